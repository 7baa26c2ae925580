/*
 * Tells the client that one skill's level and experience changed, and how much XP was just gained.
 * On the server, send turns the SkillType into its enum name. The client receiver maps the name
 * back with valueOf and writes level and experience into the local player's SkillComponent. For
 * Construction it reapplies the reach modifier, and it drives the XP popup and the active-skill
 * bar when the config enables display for that skill. register covers the payload type, and
 * registerClient installs the receiver through a nested class marked for the client environment.
 */
package net.mcreator.skillcraft.network;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.mcreator.skillcraft.client.SkillcraftConfig;
import net.mcreator.skillcraft.client.gui.ActiveSkillXpBar;
import net.mcreator.skillcraft.client.gui.XpGainPopup;
import net.mcreator.skillcraft.component.ModComponents;
import net.mcreator.skillcraft.component.SkillComponent;
import net.mcreator.skillcraft.skill.SkillType;
import net.mcreator.skillcraft.skill.handler.ConstructionSkillHandler;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_746;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record SkillXpUpdatePacket(String skillName, int newLevel, int newExperience, int xpGained) implements class_8710 {
    public static final class_8710.class_9154<SkillXpUpdatePacket> ID = new class_8710.class_9154<>(class_2960.method_60655("skillcraft", "skill_xp_update"));

    /**
     * Fields go on the wire in the order skillName, newLevel, newExperience, xpGained. The
     * constructor reference receives them in that same order, so this list must follow the
     * record's component order.
     */
    public static final class_9139<class_9129, SkillXpUpdatePacket> CODEC = class_9139.method_56905(
            class_9135.field_48554, SkillXpUpdatePacket::skillName,
            class_9135.field_49675, SkillXpUpdatePacket::newLevel,
            class_9135.field_49675, SkillXpUpdatePacket::newExperience,
            class_9135.field_49675, SkillXpUpdatePacket::xpGained,
            SkillXpUpdatePacket::new);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }

    public static void register() {
        PayloadTypeRegistry.playS2C().register(ID, CODEC);
    }
    
    // Initialize client-side receiver
    public static void registerClient() {
        ClientHandler.register();
    }
    
    /**
     * The receiver lives in this nested class marked for the client environment, and
     * registerClient is the only path into it.
     */
    @Environment(EnvType.CLIENT)
    private static final class ClientHandler {
        private static void register() {
            // Register the client receiver
            ClientPlayNetworking.registerGlobalReceiver(SkillXpUpdatePacket.ID, (payload, context) -> {
                // The update runs inside the client's execute, so the component and GUI state are
                // changed from that executor and not directly in the receiver callback.
                context.client().execute(() -> {
                    try {
                        // valueOf throws IllegalArgumentException for a name that matches no
                        // SkillType. The empty catch below then drops the whole update: nothing is
                        // written and no popup or bar change happens.
                        SkillType skill = SkillType.valueOf(payload.skillName);
                        
                        class_746 player = context.client().field_1724;
                        if (player == null) return;
                        SkillComponent skillComponent = ModComponents.SKILLS().get(player);
                        if (skillComponent != null) {
                            skillComponent.getSkills().getSkill(skill).setLevel(payload.newLevel);
                            // Level and experience are replaced with the server's values, not
                            // added to, so a repeated packet gives the same result.
                            skillComponent.getSkills().getSkill(skill).setExperience(payload.newExperience);
                            
                            // Apply Construction reach modifier if this is Construction
                            if (skill == SkillType.CONSTRUCTION) {
                                // This is called with the new level each time Construction
                                // changes, so reach follows the latest level.
                                ConstructionSkillHandler.applyReachModifier(player, payload.newLevel);
                            }

                            // Show XP gain popup if enabled
                            if (SkillcraftConfig.isSkillXpDisplayEnabled(skill)) {
                                // show receives 0 as the amount when the server used the
                                // four-argument send.
                                XpGainPopup.show(skill, payload.xpGained);
                            }
                            }
                            
                            // Update last gained skill for progress bar display
                            if (SkillcraftConfig.isSkillXpDisplayEnabled(skill)) {
                                // This check sits outside the skillComponent null test, so the
                                // active bar switches to this skill even when the component lookup
                                // returned null.
                                ActiveSkillXpBar.updateActiveSkill(skill);
                        }
                    } catch (IllegalArgumentException e) {
                    }
                });
            });
        }
    }

    public static void send(class_3222 player, SkillType skillType, int newLevel, int newExperience,
            int xpGained) {
        // The client feeds skillType.name() to valueOf, so enum constant names must match on both
        // sides.
        ServerPlayNetworking.send(player, new SkillXpUpdatePacket(skillType.name(), newLevel, newExperience, xpGained));
    }

    public static void send(class_3222 player, SkillType skillType, int newLevel, int newExperience) {
        // This overload is for updates with no gain to report; it forwards xpGained as 0.
        send(player, skillType, newLevel, newExperience, 0);
    }
}
