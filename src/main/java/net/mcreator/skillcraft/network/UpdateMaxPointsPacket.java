/*
 * Lets a client ask the server to change one combat stat's max points. send encodes the stat's
 * enum name and the number. The server receiver ignores senders who fail the method_5687(2) check.
 * Otherwise it resolves the name on the server executor, stores the value in
 * SkillcraftServerConfig, saves it, and sends every online player a fresh SyncXpMultipliersPacket.
 */
package net.mcreator.skillcraft.network;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.mcreator.skillcraft.SkillcraftMod;
import net.mcreator.skillcraft.config.SkillcraftServerConfig;
import net.mcreator.skillcraft.skill.CombatStat;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

/**
 * Packet sent from client to server to update the max points of a combat stat.
 * Server validates operator permissions before accepting.
 */
public record UpdateMaxPointsPacket(
    String statName,
    int maxPoints
) implements class_8710 {
    
    public static final class_8710.class_9154<UpdateMaxPointsPacket> TYPE = new class_8710.class_9154<>(
        class_2960.method_60655("skillcraft", "update_max_points")
    );
    
    public static final class_9139<class_2540, UpdateMaxPointsPacket> CODEC = 
        class_9139.method_56437(
            (buf, packet) -> {
                // Name first, then the number; decode reads a string and then readInt in the same
                // order.
                buf.method_10814(packet.statName);
                buf.method_53002(packet.maxPoints);
            },
            buf -> new UpdateMaxPointsPacket(
                buf.method_19772(),
                buf.readInt()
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
                // Rejected senders are only logged; the config is neither changed nor saved.
                SkillcraftMod.LOGGER.warn("Player {} tried to modify max points per stat without permission!", 
                    player.method_5477().getString());
                return;
            }
            
            // Apply on the server thread
            context.server().execute(() -> {
                try {
                    // An unknown or wrongly cased name makes valueOf throw
                    // IllegalArgumentException, caught below before anything is stored.
                    CombatStat stat = CombatStat.valueOf(payload.statName);
                    SkillcraftServerConfig.setMaxPointsPerStat(stat, payload.maxPoints);
                    
                    // A value of 0 is logged as Unlimited; any other value, negative or not, is
                    // logged and passed to the config exactly as received.
                    SkillcraftMod.LOGGER.info("Operator {} set {} max points to {}", 
                        player.method_5477().getString(), 
                        stat.getDisplayName(),
                        payload.maxPoints == 0 ? "Unlimited" : payload.maxPoints
                    );
                } catch (IllegalArgumentException e) {
                    SkillcraftMod.LOGGER.warn("Invalid stat name in max points packet: {}", payload.statName);
                    // Returning skips save and sync, so an invalid name leaves the config file and
                    // clients unchanged.
                    return;
                }
                
                // Save config
                SkillcraftServerConfig.save();
                
                // Sync to all clients
                for (class_3222 onlinePlayer : context.server().method_3760().method_14571()) {
                    // Resending to all online players keeps each client's max points map current,
                    // because the client cache replaces that map wholesale.
                    SyncXpMultipliersPacket.sendToPlayer(onlinePlayer);
                }
            });
        });
    }
    
    /**
     * Helper method to send packet from client to server.
     */
    public static void send(CombatStat stat, int maxPoints) {
        // The server maps this name back with CombatStat.valueOf.
        ClientPlayNetworking.send(new UpdateMaxPointsPacket(
            stat.name(),
            maxPoints
        ));
    }
}
