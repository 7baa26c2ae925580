/*
 * Lets the running player put every skill back to level 1 with zero experience and clear the two
 * Magic master-cape flags. No permission level is required. A source without a player entity gets
 * an error and result 0. All fields are changed first, then the skill component is synced once,
 * and then the cape status.
 */
package net.mcreator.skillcraft.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import net.mcreator.skillcraft.component.ModComponents;
import net.mcreator.skillcraft.component.SkillComponent;
import net.mcreator.skillcraft.skill.MasterCapeHelper;
import net.mcreator.skillcraft.skill.SkillType;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/**
 * Command to reset the executing player's own skill levels back to level 1.
 * Usage: /resetmyskills
 */
public class ResetMySkillsCommand {
    
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("resetmyskills")
            .executes(ResetMySkillsCommand::execute));
    }
    
    private static int execute(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        
        // Check if sender is a player
        if (!(source.method_9228() instanceof class_3222 sender)) {
            source.method_9213(class_2561.method_43470("§cThis command can only be used by players!"));
            // Returning 0 reports the command as failed, so nothing is reset.
            return 0;
        }
        
        // Reset all skills
        SkillComponent skillComponent = ModComponents.SKILLS().get(sender);
        // Loops over every SkillType constant, so a newly added skill is reset with no change
        // here.
        for (SkillType skillType : SkillType.values()) {
            skillComponent.getSkills().getSkill(skillType).setLevel(1);
            skillComponent.getSkills().getSkill(skillType).setExperience(0);
        }
        
        // Clear the master cape Magic flags
        skillComponent.setMasterCapeMagicExempt(false);
        skillComponent.setMasterCapeMagicRequirementTriggered(false);
        
        // The sync runs after both the skill loop and the flag changes, so the client receives the
        // final values in one sync.
        ModComponents.SKILLS().sync(sender);
        MasterCapeHelper.syncStatus(sender);
        
        source.method_9226(() -> class_2561.method_43470("§aAll your skills have been reset to level 1!"), false);
        return 1;
    }
}
