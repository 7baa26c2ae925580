/*
 * Lets a client ask the server to change either one skill's XP multiplier or the global
 * multiplier. The isGlobal flag picks the target. The server receiver ignores senders who fail the
 * method_5687(2) check. Otherwise, on the server executor, it stores the value in
 * SkillcraftServerConfig, saves it, and sends every online player a fresh SyncXpMultipliersPacket.
 */
package net.mcreator.skillcraft.network;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.mcreator.skillcraft.SkillcraftMod;
import net.mcreator.skillcraft.config.SkillcraftServerConfig;
import net.mcreator.skillcraft.skill.SkillType;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

/**
 * Packet sent from client to server when operator updates an XP multiplier.
 * Server validates operator permissions before accepting this packet.
 */
public record UpdateXpMultiplierPacket(
    String skillName,  // SkillType name or "GLOBAL" for global multiplier
    double multiplier,
    boolean isGlobal
) implements class_8710 {
    
    public static final class_8710.class_9154<UpdateXpMultiplierPacket> TYPE = new class_8710.class_9154<>(
        class_2960.method_60655("skillcraft", "update_xp_multiplier")
    );
    
    public static final class_9139<class_2540, UpdateXpMultiplierPacket> CODEC = 
        class_9139.method_56437(
            (buf, packet) -> {
                // Fields are written as name, multiplier, flag, and the decoder reads a string, a
                // double and a boolean in that same order.
                buf.method_10814(packet.skillName);
                buf.method_52940(packet.multiplier);
                buf.method_52964(packet.isGlobal);
            },
            buf -> new UpdateXpMultiplierPacket(
                buf.method_19772(),
                buf.readDouble(),
                buf.readBoolean()
            )
        );
    
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
    
    public static void register() {
        PayloadTypeRegistry.playC2S().register(TYPE, CODEC);
        
        ServerPlayNetworking.registerGlobalReceiver(TYPE, (payload, context) -> {
            class_3222 player = context.player();
            
            // Validate operator permissions
            if (!player.method_5687(2)) {
                // Rejected senders are only logged; no multiplier is changed, saved or synced.
                SkillcraftMod.LOGGER.warn("Player {} tried to modify XP multipliers without permission!", 
                    player.method_5477().getString());
                return;
            }
            
            // Update multiplier
            context.server().execute(() -> {
                // The flag alone decides the target. sendGlobalUpdate(2.0) sends ("GLOBAL", 2.0,
                // true), so the global multiplier becomes 2.0 and skillName is never looked up.
                if (payload.isGlobal) {
                    SkillcraftServerConfig.setGlobalXpMultiplier(payload.multiplier);
                    SkillcraftMod.LOGGER.info("Operator {} set global XP multiplier to {}x", 
                        player.method_5477().getString(), payload.multiplier);
                } else {
                    try {
                        // valueOf needs the exact constant name; anything else throws
                        // IllegalArgumentException.
                        SkillType skill = SkillType.valueOf(payload.skillName);
                        SkillcraftServerConfig.setSkillXpMultiplier(skill, payload.multiplier);
                        SkillcraftMod.LOGGER.info("Operator {} set {} XP multiplier to {}x", 
                            player.method_5477().getString(), skill.getDisplayName(), payload.multiplier);
                    } catch (IllegalArgumentException e) {
                        // Unlike the other update packets, an unknown skill name is only logged
                        // here and there is no return. Save and the sync to all players still run,
                        // with the config unchanged.
                        SkillcraftMod.LOGGER.warn("Invalid skill name in XP multiplier packet: {}", payload.skillName);
                    }
                }
                
                // Save config
                SkillcraftServerConfig.save();
                
                // Sync to all clients
                for (class_3222 onlinePlayer : context.server().method_3760().method_14571()) {
                    // Every online player receives the full snapshot, so each client cache gets
                    // the new multiplier.
                    SyncXpMultipliersPacket.sendToPlayer(onlinePlayer);
                }
            });
        });
    }
    
    /**
     * Helper method to send packet from client to server.
     */
    public static void sendSkillUpdate(SkillType skill, double multiplier) {
        // Sends the enum constant name with isGlobal false, so the server resolves it as a skill.
        ClientPlayNetworking.send(new UpdateXpMultiplierPacket(skill.name(), multiplier, false));
    }
    
    public static void sendGlobalUpdate(double multiplier) {
        // The name "GLOBAL" is just carried along; the server uses the true flag, not the name, to
        // pick the global multiplier.
        ClientPlayNetworking.send(new UpdateXpMultiplierPacket("GLOBAL", multiplier, true));
    }
}
