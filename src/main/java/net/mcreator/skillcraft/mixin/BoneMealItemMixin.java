/*
 * Grants Prayer XP, plus Farming XP chosen by the targeted block, each time bone meal is used by a
 * player on the server. It runs after useOn has returned, only if the returned result passes the
 * method_23665 check. Each skill follows the same steps: read the level, add scaled XP, read the
 * new level and XP, then send either a level-up packet with a full component sync or a lighter XP
 * update packet.
 */
package net.mcreator.skillcraft.mixin;

import net.mcreator.skillcraft.component.ModComponents;
import net.mcreator.skillcraft.component.SkillComponent;
import net.mcreator.skillcraft.network.LevelUpPacket;
import net.mcreator.skillcraft.network.SkillXpUpdatePacket;
import net.mcreator.skillcraft.skill.SkillType;
import net.minecraft.class_1269;
import net.minecraft.class_1752;
import net.minecraft.class_1838;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Server-side Mixin that intercepts Bone Meal usage and grants Prayer XP
 */
@Mixin(class_1752.class)
public abstract class BoneMealItemMixin {

	/**
	 * Inject at return to check if bone meal was successfully used
	 */
	@Inject(method = "useOn", at = @At("RETURN"))
	private void onBonemealUsed(class_1838 context, CallbackInfoReturnable<class_1269> cir) {

		class_1269 result = cir.getReturnValue();
		// Uses that the result check rejects grant nothing, so the player only earns XP when the
		// item actually did something.
		if (!result.method_23665()) {
			return;
		}

		// Check if on server
		if (!(context.method_8045() instanceof class_3218) || !(context.method_8036() instanceof class_3222 serverPlayer)) {
			return;
		}

		// Check what block was targeted using the world from context
		class_2680 targetState = context.method_8045().method_8320(context.method_8037());

		// Give Prayer XP for using bonemeal
		int prayerXp = 30;
		// Prayer and Farming both change this single component, so the Farming step starts from
		// the state left by the Prayer grant.
		SkillComponent skillComponent = ModComponents.SKILLS().get(serverPlayer);
		// The level must be read before adding XP, because a level-up is detected by comparing it
		// with the level afterwards.
		int prevPrayer = skillComponent.getSkills().getLevel(SkillType.PRAYER);
		// The raw 30 is passed through addExperienceScaled, and the amount it returns, not 30, is
		// what the packets report.
		int actualPrayerXp = skillComponent.getSkills().addExperienceScaled(SkillType.PRAYER, prayerXp);
		int newPrayerLevel = skillComponent.getSkills().getLevel(SkillType.PRAYER);
		int newPrayerExp = skillComponent.getSkills().getExperience(SkillType.PRAYER);

		// A level-up also triggers a full component sync. A plain gain only sends the new level,
		// total XP and amount gained.
		if (newPrayerLevel > prevPrayer) {
			LevelUpPacket.send(serverPlayer, SkillType.PRAYER, newPrayerLevel, newPrayerExp, actualPrayerXp);
			ModComponents.SKILLS().sync(serverPlayer);
		} else {
			SkillXpUpdatePacket.send(serverPlayer, SkillType.PRAYER, newPrayerLevel, newPrayerExp, actualPrayerXp);
		}

		// Also give Farming XP based on the targeted block
		int farmingXp = calculateFarmingXP(targetState);
		if (farmingXp > 0) {
			int prevFarm = skillComponent.getSkills().getLevel(SkillType.FARMING);
			int actualFarmingXp = skillComponent.getSkills().addExperienceScaled(SkillType.FARMING, farmingXp);
			int newFarmLevel = skillComponent.getSkills().getLevel(SkillType.FARMING);
			int newFarmExp = skillComponent.getSkills().getExperience(SkillType.FARMING);

			if (newFarmLevel > prevFarm) {
				LevelUpPacket.send(serverPlayer, SkillType.FARMING, newFarmLevel, newFarmExp, actualFarmingXp);
				ModComponents.SKILLS().sync(serverPlayer);
			} else {
				SkillXpUpdatePacket.send(serverPlayer, SkillType.FARMING, newFarmLevel, newFarmExp, actualFarmingXp);
			}
		}
	}

	/**
	 * Gives Farming XP by substring match on the block name. The first listed match wins, so order
	 * matters: "sunflower" contains "flower" and gets 5, and any name containing "melon" gets 25.
	 * The state is read after useOn has returned, so it is the block as it stands after the bone
	 * meal.
	 */
	private static int calculateFarmingXP(class_2680 state) {
		String blockName = state.method_26204().method_9539();

		if (blockName.contains("wheat")) return 15;
		if (blockName.contains("carrot")) return 15;
		if (blockName.contains("potato")) return 15;
		if (blockName.contains("beetroot")) return 20;
		if (blockName.contains("melon")) return 25;
		if (blockName.contains("pumpkin")) return 25;
		if (blockName.contains("cocoa")) return 30;
		if (blockName.contains("nether_wart")) return 35;
		if (blockName.contains("sweet_berry")) return 20;
		if (blockName.contains("bamboo")) return 15;
		if (blockName.contains("sugar_cane")) return 15;
		if (blockName.contains("cactus")) return 15;
		if (blockName.contains("kelp")) return 10;
		if (blockName.contains("sea_pickle")) return 10;
		if (blockName.contains("sapling")) return 10;
		if (blockName.contains("grass")) return 5;
		if (blockName.contains("flower")) return 5;
		if (blockName.contains("mushroom")) return 10;

		// Any name that matches none of the substrings, such as "moss_block", still earns 10.
		return 10;
	}
}
