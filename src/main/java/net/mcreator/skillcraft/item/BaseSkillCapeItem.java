package net.mcreator.skillcraft.item;

import java.util.List;

import net.mcreator.skillcraft.capability.SkillcraftCapabilities;
import net.mcreator.skillcraft.capability.SkillsCapability;
import net.mcreator.skillcraft.skill.SkillData;
import net.mcreator.skillcraft.skill.SkillType;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;

/**
 * Base class for all skill cape items.
 * Skill capes are EPIC rarity, stack to 1,
 * and are fireproof.
 */
public abstract class BaseSkillCapeItem extends Item {
	
	/**
	 * Every subclass gets EPIC rarity, a stack size of 1 and fire resistance, whatever properties
	 * it passes in.
	 */
	public BaseSkillCapeItem(Item.Properties properties) {
		super(properties.rarity(Rarity.EPIC).stacksTo(1).fireResistant());
	}

	/**
	 * Texture used by CuriosCapeRenderer to draw the cape, or null to skip rendering
	 */
	public abstract ResourceLocation getCapeTexture();
	
	/**
	 * Get the skill type required to obtain this cape
	 * @return The required skill, or null if no requirement
	 */
	public abstract SkillType getRequiredSkill();
	
	/**
	 * Check if a player meets the skill requirements for this cape
	 */
	public boolean meetsSkillRequirement(Player player) {
		SkillType requiredSkill = getRequiredSkill();
		if (requiredSkill == null) {
			// Capes with no required skill can be obtained and equipped by anyone.
			return true; // No requirement
		}
		
		// If the skills attachment is missing, the requirement counts as unmet instead of
		// throwing.
		SkillsCapability skillComponent = player.getData(SkillcraftCapabilities.SKILLS);
		if (skillComponent == null) {
			return false;
		}
		
		int level = skillComponent.getSkills().getLevel(requiredSkill);
		// The threshold is inclusive: level 99 passes and level 98 fails.
		return level >= SkillData.MAX_LEVEL;
	}
	
	/**
	 * Check if a player can equip this cape.
	 * For Curios, we only check skill requirement - no slot checking needed.
	 */
	public boolean canEquip(Player player) {
		// Equipping uses the same rule as obtaining the cape.
		return meetsSkillRequirement(player);
	}

	@Override
	public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
		super.appendHoverText(stack, context, tooltip, flag);
		
		// Show Curios compatibility
		tooltip.add(Component.translatable("skillcraft.cape.tooltip.curios")
			.withStyle(style -> style.withColor(0xAAAAAA)));
		
		SkillType skill = getRequiredSkill();
		if (skill != null) {
			// The "Requires" line is fixed English text, not a translation key. §7 and §e are
			// Minecraft's grey and yellow formatting codes.
			tooltip.add(Component.literal("§7Requires: §e" + skill.getDisplayName() + " Level 99"));
		}
	}
}
