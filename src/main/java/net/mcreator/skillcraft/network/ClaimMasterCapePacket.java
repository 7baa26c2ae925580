/*
 * Handles a data-free client request to claim the Master Cape. The receiver refreshes the status
 * through MasterCapeHelper.syncStatus and then tests eligibility. If the player is not eligible,
 * it sends either a Magic-specific message or a generic one. It refuses if hasAnyMasterCape finds
 * one, and otherwise calls giveMasterCape.
 */
package net.mcreator.skillcraft.network;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.mcreator.skillcraft.component.ModComponents;
import net.mcreator.skillcraft.skill.MasterCapeHelper;
import net.mcreator.skillcraft.skill.SkillData;
import net.mcreator.skillcraft.skill.SkillType;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record ClaimMasterCapePacket() implements class_8710 {

    public static final class_8710.class_9154<ClaimMasterCapePacket> ID =
        new class_8710.class_9154<>(class_2960.method_60655("skillcraft", "claim_master_cape"));

    /**
     * The record has no components, so the codec is built from one fixed instance and has no
     * fields to encode.
     */
    public static final class_9139<class_9129, ClaimMasterCapePacket> CODEC =
        class_9139.method_56431(new ClaimMasterCapePacket());

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }

    public static void register() {
        PayloadTypeRegistry.playC2S().register(ID, CODEC);
        ServerPlayNetworking.registerGlobalReceiver(
            ID,
            (payload, context) ->
                context
                    .player()
                    .field_13995
                    .execute(() -> {
                        class_3222 player = context.player();

                        // syncStatus runs before every check below, so those checks see whatever
                        // status it leaves behind.
                        MasterCapeHelper.syncStatus(player);
                        if (!MasterCapeHelper.canClaimMasterCape(player)) {
                            // The Magic message is sent only when the Magic requirement has been
                            // triggered and Magic is still below MAX_LEVEL. Every other failure
                            // gets the generic message.
                            if (MasterCapeHelper.isMagicRequirementTriggered(player)
                                && ModComponents.SKILLS().get(player).getSkills().getLevel(SkillType.MAGIC) < SkillData.MAX_LEVEL) {
                                player.method_43496(class_2561.method_43470("§cMagic is still required for your Master Cape because it was leveled before the rest of your skills were maxed."));
                            } else {
                                player.method_43496(class_2561.method_43470("§cYou have not met the Master Cape requirements yet."));
                            }
                            return;
                        }

                        if (MasterCapeHelper.hasAnyMasterCape(player)) {
                            player.method_43496(class_2561.method_43470("§eYou already have a Master Cape somewhere in your inventory or equipped."));
                            return;
                        }

                        MasterCapeHelper.giveMasterCape(player, false);
                    })
        );
    }
}
