package net.mcreator.skillcraft.network;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.mcreator.skillcraft.client.SkillcraftConfig;
import net.mcreator.skillcraft.client.gui.ActiveSkillXpBar;
import net.mcreator.skillcraft.client.gui.LevelUpOverlay;
import net.mcreator.skillcraft.client.gui.XpGainPopup;
import net.mcreator.skillcraft.component.ModComponents;
import net.mcreator.skillcraft.component.SkillComponent;
import net.mcreator.skillcraft.skill.MasterCapeHelper;
import net.mcreator.skillcraft.skill.SkillData;
import net.mcreator.skillcraft.skill.SkillType;
import net.mcreator.skillcraft.skill.handler.ConstructionSkillHandler;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_746;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Server-to-client notice that carries the skill's absolute level and experience. xpGained only
 * feeds the popup.
 */
public record LevelUpPacket(String skillName, int newLevel, int newExperience, int xpGained) implements class_8710 {

    public static final class_8710.class_9154<LevelUpPacket> ID = new class_8710.class_9154<>(
        class_2960.method_60655("skillcraft", "level_up")
    );
    /**
     * Field order must match the record's components. Three of the fields share the same int
     * codec.
     */
    public static final class_9139<class_9129, LevelUpPacket> CODEC = class_9139.method_56905(
        class_9135.field_48554,
        LevelUpPacket::skillName,
        class_9135.field_49675,
        LevelUpPacket::newLevel,
        class_9135.field_49675,
        LevelUpPacket::newExperience,
        class_9135.field_49675,
        LevelUpPacket::xpGained,
        LevelUpPacket::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }

    /**
     * Register the packet payload type.
     * This should be called from common code.
     */
    public static void register() {
        PayloadTypeRegistry.playS2C().register(ID, CODEC);
    }
    
    /**
     * Register the client-side receiver. Separated so it's not loaded on dedicated servers.
     */
    public static void registerClient() {
        ClientHandler.register();
    }
    
    /**
     * Client-side handler - completely separated to avoid any server-side class loading.
     */
    @Environment(EnvType.CLIENT)
    private static final class ClientHandler {
        private static void register() {
            ClientPlayNetworking.registerGlobalReceiver(
                ID,
                (payload, context) ->
                    context
                        .client()
                        .execute(() -> {
                            try {
                                // A skill name the client's SkillType does not know is dropped
                                // silently.
                                SkillType skill = SkillType.valueOf(payload.skillName);
                                class_746 player = context.client().field_1724;
                                
                                // No local player exists before a world is joined, so the packet
                                // is ignored then.
                                if (player == null) {
                                    return;
                                }
                                
                                // Update component on client side
                                SkillComponent skillComponent = ModComponents.SKILLS().get(player);
                                if (skillComponent != null) {
                                    // The server's values replace the client copy rather than
                                    // being added to it, so a repeated packet leaves the same
                                    // state.
                                    skillComponent.getSkills().getSkill(skill).setLevel(payload.newLevel);
                                    skillComponent.getSkills().getSkill(skill).setExperience(payload.newExperience);
                                    
                                    // Apply reach modifier if Construction level changed
                                    if (skill == SkillType.CONSTRUCTION) {
                                        // The reach modifier is reapplied on the client from the
                                        // new Construction level.
                                        ConstructionSkillHandler.applyReachModifier(player, payload.newLevel);
                                    }
                                    
                                    // Show level-up notification
                                    LevelUpOverlay.showLevelUp(skill, payload.newLevel);
                                    
                                    // Show XP gain popup only if enabled for this skill
                                    if (SkillcraftConfig.isSkillXpDisplayEnabled(skill)) {
                                        XpGainPopup.show(skill, payload.xpGained);
                                    }
                                }
                                
                                // Update active skill XP bar only if enabled for this skill
                                if (SkillcraftConfig.isSkillXpDisplayEnabled(skill)) {
                                    ActiveSkillXpBar.updateActiveSkill(skill);
                                }
                            } catch (IllegalArgumentException e) {
                                // Invalid skill name
                            }
                        })
            );
        }
    }

    /**
     * Send level up packet to player.
     *
     * @param player The player
     * @param skill The skill that leveled up
     * @param newLevel The new level
     * @param newExperience The new experience
     * @param xpGained The amount of XP gained
     */
    public static void send(class_3222 player, SkillType skill, int newLevel, int newExperience, int xpGained) {
        ServerPlayNetworking.send(player, new LevelUpPacket(skill.name(), newLevel, newExperience, xpGained));
        // Only a level of exactly 99 triggers the master cape check, and only after the level-up
        // packet has gone out.
        if (newLevel == SkillData.MAX_LEVEL) {
            MasterCapeHelper.checkAndGrantMasterCape(player);
        }
    }

    /**
     * Send level up packet to player without xpGained.
     *
     * @param player The player
     * @param skill The skill that leveled up
     * @param newLevel The new level
     * @param newExperience The new experience
     */
    public static void send(class_3222 player, SkillType skill, int newLevel, int newExperience) {
        // xpGained is sent as 0.
        send(player, skill, newLevel, newExperience, 0);
    }
}
