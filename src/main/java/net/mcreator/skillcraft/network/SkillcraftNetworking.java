/*
 * Registers the mod's custom payload types with NeoForge. Each type id is bound to its stream
 * codec and to a handler for one direction: playToClient for payloads the server sends, and
 * playToServer for those the client sends. Most handlers forward to a static handleClient or
 * handleServer on the payload record, and two client-bound payloads are applied inline here.
 */
package net.mcreator.skillcraft.network;

import net.mcreator.skillcraft.capability.SlayerDataCapability;
import net.mcreator.skillcraft.skill.CombatStatRegistry;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class SkillcraftNetworking {
    public static void register(RegisterPayloadHandlersEvent event) {
        // Every registration in this method goes through this one registrar, created with version
        // "1", so they are all versioned together.
        PayloadRegistrar registrar = event.registrar("1");
        registrar.playToClient(DamageNumberPacket.ID, DamageNumberPacket.CODEC, (payload, context) -> DamageNumberPacket.handleClient(payload, context));
        registrar.playToClient(LevelUpPacket.ID, LevelUpPacket.CODEC, (payload, context) -> LevelUpPacket.handleClient(payload, context));
        registrar.playToClient(SkillXpUpdatePacket.ID, SkillXpUpdatePacket.CODEC, (payload, context) -> SkillXpUpdatePacket.handleClient(payload, context));
        registrar.playToClient(SyncMasterCapeStatusPacket.ID, SyncMasterCapeStatusPacket.CODEC, (payload, context) -> SyncMasterCapeStatusPacket.handleClient(payload, context));
        // SlayerDataSyncPacket and SyncCustomStatsPacket declare no handleClient, so their handlers
        // apply the payload here, on the main thread through enqueueWork.
        registrar.playToClient(SlayerDataSyncPacket.ID, SlayerDataSyncPacket.CODEC, (payload, context) -> context.enqueueWork(() -> {
            // A context with no player has no capability to update, so the payload is dropped.
            if (context.player() == null) return;
            SlayerDataCapability slayerData = SlayerDataCapability.getSlayerDataOrCreate(context.player());
            // Clearing before putAll makes the client map an exact copy of the payload. A key that
            // is absent from the payload loses its old client entry instead of keeping a stale
            // count.
            slayerData.getKillCounts().clear();
            slayerData.getKillCounts().putAll(payload.killCounts());
        }));
        registrar.playToClient(SyncXpMultipliersPacket.TYPE, SyncXpMultipliersPacket.CODEC, (payload, context) -> SyncXpMultipliersPacket.handleClient(payload, context));
        registrar.playToClient(SyncCombatStatsPacket.ID, SyncCombatStatsPacket.CODEC, (payload, context) -> SyncCombatStatsPacket.handleClient(payload, context));
        // Custom stat definitions travel as one JSON string rather than through a field-by-field
        // codec. CombatStatRegistry parses that string inside enqueueWork.
        registrar.playToClient(SyncCustomStatsPacket.TYPE, SyncCustomStatsPacket.CODEC, (payload, context) -> context.enqueueWork(() -> CombatStatRegistry.deserializeCustomStats(payload.customStatsJson())));

        // Server bound packets
        registrar.playToServer(AllocateCombatStatPacket.ID, AllocateCombatStatPacket.CODEC, (payload, context) -> AllocateCombatStatPacket.handleServer(payload, context));
        registrar.playToServer(ClaimCapePacket.ID, ClaimCapePacket.CODEC, (payload, context) -> ClaimCapePacket.handleServer(payload, context));
        registrar.playToServer(ClaimMasterCapePacket.ID, ClaimMasterCapePacket.CODEC, (payload, context) -> ClaimMasterCapePacket.handleServer(payload, context));
        registrar.playToServer(OpenSkillcraftPayload.ID, OpenSkillcraftPayload.CODEC,
                (payload, context) -> OpenSkillcraftPayload.handleServer(payload, context));
        registrar.playToServer(UpdateXpMultiplierPacket.TYPE, UpdateXpMultiplierPacket.CODEC, (payload, context) -> UpdateXpMultiplierPacket.handleServer(payload, context));
        registrar.playToServer(UpdateMaxPointsPacket.TYPE, UpdateMaxPointsPacket.CODEC, (payload, context) -> UpdateMaxPointsPacket.handleServer(payload, context));
        registrar.playToServer(ToggleCombatStatPacket.TYPE, ToggleCombatStatPacket.CODEC, (payload, context) -> ToggleCombatStatPacket.handleServer(payload, context));
        registrar.playToServer(RequestHiscoresPacket.ID, RequestHiscoresPacket.CODEC, (payload, context) -> RequestHiscoresPacket.handleServer(payload, context));
        // This payload sits after the server-bound heading, but playToClient registers it as
        // client-bound, so its handler runs on the receiving client.
        registrar.playToClient(SyncHiscoresPacket.ID, SyncHiscoresPacket.CODEC, (payload, context) -> SyncHiscoresPacket.handleClient(payload, context));
    }
}
