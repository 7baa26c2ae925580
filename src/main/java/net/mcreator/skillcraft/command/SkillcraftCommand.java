/*
 * Registers the operator-only "skillcraft reset <player>" command, which wipes one target's
 * Skillcraft progress. Skills drop to level 1 with zero XP, the Magic cape flags are cleared,
 * every allocated combat point goes to 0, and slayer kill counts are emptied. Each part is synced
 * to the client after it changes. Attributes, cape status and the hiscores entry are then
 * recomputed from the reset data. The sender is told, and so is the target if it is someone else.
 */
package net.mcreator.skillcraft.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;

import net.mcreator.skillcraft.component.CombatStatsComponent;
import net.mcreator.skillcraft.component.ModComponents;
import net.mcreator.skillcraft.component.SkillComponent;
import net.mcreator.skillcraft.component.SlayerDataComponent;
import net.mcreator.skillcraft.hiscores.HiscoresManager;
import net.mcreator.skillcraft.network.SkillXpUpdatePacket;
import net.mcreator.skillcraft.network.SlayerDataSyncPacket;
import net.mcreator.skillcraft.skill.MasterCapeHelper;
import net.mcreator.skillcraft.skill.SkillType;
import net.mcreator.skillcraft.skill.handler.CombatStatsHandler;
import net.mcreator.skillcraft.skill.handler.ConstructionSkillHandler;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/**
 * Admin command for Skillcraft management.
 * Usage: /skillcraft reset <player> - Resets ALL skillcraft data for a player
 */
public class SkillcraftCommand {
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("skillcraft")
                .requires(source -> source.method_9259(2)) // Requires op level 2
                .then(class_2170.method_9247("reset")
                        .then(class_2170.method_9244("player", class_2186.method_9305())
                                .executes(SkillcraftCommand::resetPlayer))));
    }

    private static int resetPlayer(CommandContext<class_2168> context) throws CommandSyntaxException {
        // Resolving the target is the only call here that can throw CommandSyntaxException, which
        // is why resetPlayer declares it; brigadier reports it to the sender.
        class_3222 target = class_2186.method_9315(context, "player");

        // Reset all skills
        SkillComponent skillComponent = ModComponents.SKILLS().get(target);
        for (SkillType skillType : SkillType.values()) {
            skillComponent.getSkills().getSkill(skillType).setLevel(1);
            skillComponent.getSkills().getSkill(skillType).setExperience(0);
            // Each skill also gets its own SkillXpUpdatePacket, in addition to the component sync
            // further down.
            SkillXpUpdatePacket.send(target, skillType, 1, 0);
        }

        // Clear the master cape Magic flags
        skillComponent.setMasterCapeMagicExempt(false);
        skillComponent.setMasterCapeMagicRequirementTriggered(false);

        // Sync skill component after setting all field values
        ModComponents.SKILLS().sync(target);

        // Reset combat stats
        CombatStatsComponent combatStats = ModComponents.COMBAT_STATS().get(target);
        // The keys are copied into a list first, so setAllocatedPoints can update the map while
        // the loop walks the copy.
        List<String> statIds = new ArrayList<>(combatStats.getAllAllocatedPoints().keySet());
        for (String statId : statIds) {
            combatStats.setAllocatedPoints(statId, 0);
        }
        // Sync combat stats after modifying
        ModComponents.COMBAT_STATS().sync(target);

        // Clear slayer data
        SlayerDataComponent slayerData = ModComponents.SLAYER_DATA().get(target);
        // The kill map is cleared in place, so the following packet is what pushes the empty state
        // to the client.
        slayerData.getKillCounts().clear();
        SlayerDataSyncPacket.send(target);

        // Update combat attributes
        CombatStatsHandler.updateCombatAttributes(target);
        ConstructionSkillHandler.updateAttributes(target);

        // Sync master cape status
        MasterCapeHelper.syncStatus(target);

        // Update the player's hiscores entry
        HiscoresManager.getInstance().updatePlayer(target);

        context.getSource().method_9226(() -> class_2561.method_43470(
                "§aReset all Skillcraft skills, combat points, and kills for " + target.method_5477().getString() + "."), true);

        // Also send a message to the target if they're not the same as source
        if (!target.method_5667().equals(context.getSource().method_9228() != null ? context.getSource().method_9228().method_5667() : null)) {
            target.method_43496(class_2561.method_43470(
                    "§eYour Skillcraft progress has been reset by an operator."));
        }

        // Returns 1 on success; any failure to resolve the target has already thrown.
        return 1;
    }
}
