/*
 * Tells the client, as one boolean, whether the player is marked master-cape magic exempt. send
 * reads the flag from the server-side SkillComponent. The client receiver stores it in
 * MasterCapeClientState and also copies it into the local player's SkillComponent when both the
 * player and the component exist. register sets up the server-to-client payload type, and
 * registerClient installs the receiver.
 */
package net.mcreator.skillcraft.network;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.mcreator.skillcraft.client.MasterCapeClientState;
import net.mcreator.skillcraft.component.ModComponents;
import net.mcreator.skillcraft.component.SkillComponent;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record SyncMasterCapeStatusPacket(boolean magicExempt) implements class_8710 {
    public static final class_8710.class_9154<SyncMasterCapeStatusPacket> ID = 
        new class_8710.class_9154<>(class_2960.method_60655("skillcraft", "sync_master_cape_status"));
    
    /**
     * The codec has one field, so the payload is just the magicExempt value.
     */
    public static final class_9139<class_9129, SyncMasterCapeStatusPacket> CODEC =
        class_9139.method_56434(
            class_9135.field_48547,
            SyncMasterCapeStatusPacket::magicExempt,
            SyncMasterCapeStatusPacket::new
        );
    
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
    
    public static void register() {
        PayloadTypeRegistry.playS2C().register(ID, CODEC);
    }
    
    public static void registerClient() {
        ClientPlayNetworking.registerGlobalReceiver(ID, (payload, context) -> {
            context.client().execute(() -> {
                // MasterCapeClientState is set before the player check, so the flag is kept even
                // when no local player exists yet.
                MasterCapeClientState.setMagicExempt(payload.magicExempt());
                
                // Also update component if player exists
                if (context.client().field_1724 != null) {
                    SkillComponent skillComponent = ModComponents.SKILLS().get(context.client().field_1724);
                    if (skillComponent != null) {
                        skillComponent.setMasterCapeMagicExempt(payload.magicExempt());
                    }
                }
            });
        });
    }
    
    public static void send(class_3222 player) {
        SkillComponent skillComponent = ModComponents.SKILLS().get(player);
        // A missing component counts as not exempt, so false is sent instead of skipping the
        // packet.
        boolean magicExempt = skillComponent != null && skillComponent.isMasterCapeMagicExempt();
        ServerPlayNetworking.send(player, new SyncMasterCapeStatusPacket(magicExempt));
    }
}
