package net.mcreator.skillcraft.mixin;

import net.mcreator.skillcraft.skill.handler.FarmingSkillHandler;
import net.mcreator.skillcraft.skill.handler.FishingSkillHandler;
import net.mcreator.skillcraft.skill.handler.MeleeSkillHandler;
import net.mcreator.skillcraft.skill.handler.MiningSkillHandler;
import net.mcreator.skillcraft.skill.handler.WoodcuttingSkillHandler;
import net.minecraft.class_1309;
import net.minecraft.class_1743;
import net.minecraft.class_1787;
import net.minecraft.class_1792;
import net.minecraft.class_1794;
import net.minecraft.class_1799;
import net.minecraft.class_1810;
import net.minecraft.class_1829;
import net.minecraft.class_1835;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Rewrites the first int argument of hurtAndBreak at HEAD. originalAmount and entity are the
 * target method's own arguments and are passed through for reading.
 */
@Mixin(class_1799.class)
public class ItemDurabilityMixin {

	/**
	 * Reduce durability damage based on player skills
	 */
	@ModifyVariable(
		method = "hurtAndBreak(ILnet/minecraft/world/entity/LivingEntity;Lnet/minecraft/world/entity/EquipmentSlot;)V",
		at = @At("HEAD"),
		ordinal = 0,
		argsOnly = true
	)
	private int modifyDurabilityDamage(int amount, int originalAmount, class_1309 entity) {
		// Entities that are not server players take the unmodified damage.
		if (!(entity instanceof class_3222 player)) {
			return amount;
		}

		class_1799 stack = (class_1799) (Object) this;
		// The first matching branch wins. Swords and tridents share the Melee reduction.
		class_1792 item = stack.method_7909();

		// Apply different durability reductions based on item type and skill
		if (item instanceof class_1810) {
			// Pickaxes - reduced by Mining
			float reduction = MiningSkillHandler.getDurabilityReduction(player);
			// The fraction of the product is kept as a chance of one more point, with the player's
			// random: 3 × 0.7 gives 2 or, 1 time in 10, 3, and 1 × 0.5 gives 0 or 1, half each.
			return (int) (amount * reduction + player.method_59922().method_43057());
		} else if (item instanceof class_1743) {
			// Axes - reduced by Woodcutting
			float reduction = WoodcuttingSkillHandler.getDurabilityReduction(player);
			return (int) (amount * reduction + player.method_59922().method_43057());
		} else if (item instanceof class_1794) {
			// Hoes - reduced by Farming
			float reduction = FarmingSkillHandler.getDurabilityReduction(player);
			return (int) (amount * reduction + player.method_59922().method_43057());
		} else if (item instanceof class_1787) {
			// Fishing Rods - reduced by Fishing
			float reduction = FishingSkillHandler.getDurabilityReduction(player);
			return (int) (amount * reduction + player.method_59922().method_43057());
		} else if (item instanceof class_1829 || item instanceof class_1835) {
			// Swords AND Tridents - reduced by Melee
			float reduction = MeleeSkillHandler.getDurabilityReduction(player);
			return (int) (amount * reduction + player.method_59922().method_43057());
		}

		// No reduction for other items (shovels, armor, etc.)
		return amount;
	}
}
