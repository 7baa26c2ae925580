/*
 * Carries one floating damage number from the server to a single client. register() only records
 * the server-to-client payload type. registerClient() installs the receiver, which passes the
 * fields to DamageNumberOverlay.showDamage on the client's executor. send() builds the record and
 * sends it to one player. The codec writes entityId, damage, isCrit and damageType in that order.
 */
package net.mcreator.skillcraft.network;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.mcreator.skillcraft.client.gui.DamageNumberOverlay;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Packet sent from server to client to display floating damage numbers.
 */
public record DamageNumberPacket(int entityId, float damage, boolean isCrit, int damageType) implements class_8710 {
    
    // Damage type constants
    public static final int TYPE_MELEE = 0;
    /**
     * damageType is a plain int. The codec accepts any value, not only these three constants.
     */
    public static final int TYPE_RANGED = 1;
    public static final int TYPE_MAGIC = 2;
    
    public static final class_8710.class_9154<DamageNumberPacket> ID = 
        new class_8710.class_9154<>(class_2960.method_60655("skillcraft", "damage_number"));
    
    /**
     * field_49675 encodes both int fields, entityId and damageType.
     */
    public static final class_9139<class_9129, DamageNumberPacket> CODEC =
        class_9139.method_56905(
            class_9135.field_49675, DamageNumberPacket::entityId,
            class_9135.field_48552, DamageNumberPacket::damage,
            class_9135.field_48547, DamageNumberPacket::isCrit,
            class_9135.field_49675, DamageNumberPacket::damageType,
            DamageNumberPacket::new
        );
    
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
    
    public static void register() {
        PayloadTypeRegistry.playS2C().register(ID, CODEC);
    }
    
    /**
     * Register the client-side receiver.
     */
    public static void registerClient() {
        // This touches client-only networking and DamageNumberOverlay, so it is kept apart from
        // register().
        ClientPlayNetworking.registerGlobalReceiver(ID, (payload, context) -> {
            context.client().execute(() -> {
                try {
                    // Throwable is caught, so any failure, Errors included, drops only this one
                    // number and nothing is logged.
                    DamageNumberOverlay.showDamage(
                        payload.entityId(),
                        payload.damage(),
                        payload.isCrit(),
                        payload.damageType()
                    );
                } catch (Throwable e) {
                    // Silently ignore failures while showing damage numbers
                }
            });
        });
    }
    
    /**
     * Send a damage number packet to a player.
     */
    public static void send(class_3222 player, int entityId, float damage, boolean isCrit, int damageType) {
        // This relies on register() having already registered the payload type under ID.
        ServerPlayNetworking.send(player, new DamageNumberPacket(entityId, damage, isCrit, damageType));
    }
    
    /**
     * This overload always tags the damage as TYPE_MELEE (0).
     */
    public static void send(class_3222 player, int entityId, float damage, boolean isCrit) {
        send(player, entityId, damage, isCrit, TYPE_MELEE);
    }
}
