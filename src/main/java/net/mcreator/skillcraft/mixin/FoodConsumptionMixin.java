/*
 * Grants HitPoints XP when a server-side player eats. At the head of eat, the food's nutrition
 * times 15 goes through the skill component, then the client gets a level-up packet and a full
 * sync if the level rose, or an XP update packet if it did not.
 */
package net.mcreator.skillcraft.mixin;

import net.mcreator.skillcraft.component.ModComponents;
import net.mcreator.skillcraft.component.SkillComponent;
import net.mcreator.skillcraft.network.LevelUpPacket;
import net.mcreator.skillcraft.network.SkillXpUpdatePacket;
import net.mcreator.skillcraft.skill.SkillType;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3222;
import net.minecraft.class_4174;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Mixin to give HitPoints XP when players consume food
 */
@Mixin(class_1657.class)
public class FoodConsumptionMixin {

	@Inject(method = "eat", at = @At("HEAD"))
	private void onEatFood(class_1937 level, class_1799 food, class_4174 foodProperties, CallbackInfoReturnable<class_1799> cir) {
		class_1657 player = (class_1657) (Object) this;
		
		if (player instanceof class_3222 serverPlayer) {
			if (foodProperties == null) {
				return;
			}

			int nutrition = foodProperties.comp_2491(); // nutrition
			// For example, nutrition 6 gives 90 XP before scaling; nutrition 0 gives 0, which the
			// check below skips.
			int xpAmount = nutrition * 15; // 15 XP per nutrition point

			if (xpAmount > 0) {
				SkillComponent skillComponent = ModComponents.SKILLS().get(serverPlayer);
				// The level is read before adding XP so the comparison below can detect a
				// level-up.
				int previousLevel = skillComponent.getSkills().getLevel(SkillType.HITPOINTS);
				// The packets report this scaled amount, not xpAmount.
				int actualXpGained = skillComponent.getSkills().addExperienceScaled(SkillType.HITPOINTS, xpAmount);
				int newLevel = skillComponent.getSkills().getLevel(SkillType.HITPOINTS);
				int newExperience = skillComponent.getSkills().getExperience(SkillType.HITPOINTS);

				if (newLevel > previousLevel) {
					LevelUpPacket.send(serverPlayer, SkillType.HITPOINTS, newLevel, newExperience, actualXpGained);
					ModComponents.SKILLS().sync(serverPlayer);
				} else {
					SkillXpUpdatePacket.send(serverPlayer, SkillType.HITPOINTS, newLevel, newExperience, actualXpGained);
				}
			}
			return;
		}
	}
}
