/*
 * Sets up the server-side half of the mod when Fabric calls onInitialize: it loads the server
 * config, registers tabs, items, entities, sounds, network packets, commands, a datapack reload
 * listener and the skill handlers, then hooks server and player events. On player join and respawn
 * it reads that player's SkillComponent and pushes each skill's level and XP, plus other synced
 * data, to the player. Hiscores are updated on join, on disconnect, every 600 ticks and at server
 * stop. A tick hook drains workQueue, a static queue that queueServerWork fills with actions
 * delayed by a tick count. clientPlayer reaches the client player through method handles looked up
 * by class name and cached in static fields.
 */
package net.mcreator.skillcraft;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerEntityWorldChangeEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.mcreator.skillcraft.block.ModBlockEntities;
import net.mcreator.skillcraft.block.ModBlocks;
import net.mcreator.skillcraft.command.HiscoresCommand;
import net.mcreator.skillcraft.command.ReloadConfigCommand;
import net.mcreator.skillcraft.command.ResetMySkillsCommand;
import net.mcreator.skillcraft.command.SetSkillLevelCommand;
import net.mcreator.skillcraft.command.SkillcraftCommand;
import net.mcreator.skillcraft.component.ModComponents;
import net.mcreator.skillcraft.component.SkillComponent;
import net.mcreator.skillcraft.config.SkillcraftServerConfig;
import net.mcreator.skillcraft.config.XpMultiplierProvider;
import net.mcreator.skillcraft.event.ElytraTrinketHandler;
import net.mcreator.skillcraft.event.handler.AlchemyPotionHandler;
import net.mcreator.skillcraft.hiscores.HiscoresManager;
import net.mcreator.skillcraft.init.SkillcraftModEntities;
import net.mcreator.skillcraft.init.SkillcraftModItems;
import net.mcreator.skillcraft.init.SkillcraftModMenus;
import net.mcreator.skillcraft.init.SkillcraftModTabs;
import net.mcreator.skillcraft.item.ModItems;
import net.mcreator.skillcraft.network.AllocateCombatStatPacket;
import net.mcreator.skillcraft.network.ClaimCapePacket;
import net.mcreator.skillcraft.network.ClaimMasterCapePacket;
import net.mcreator.skillcraft.network.DamageNumberPacket;
import net.mcreator.skillcraft.network.LevelUpPacket;
import net.mcreator.skillcraft.network.OpenSkillcraftPayload;
import net.mcreator.skillcraft.network.RequestHiscoresPacket;
import net.mcreator.skillcraft.network.SkillXpUpdatePacket;
import net.mcreator.skillcraft.network.SlayerDataSyncPacket;
import net.mcreator.skillcraft.network.SyncCustomStatsPacket;
import net.mcreator.skillcraft.network.SyncHiscoresPacket;
import net.mcreator.skillcraft.network.SyncMasterCapeStatusPacket;
import net.mcreator.skillcraft.network.SyncXpMultipliersPacket;
import net.mcreator.skillcraft.network.ToggleCombatStatPacket;
import net.mcreator.skillcraft.network.UpdateMaxPointsPacket;
import net.mcreator.skillcraft.network.UpdateXpMultiplierPacket;
import net.mcreator.skillcraft.skill.CombatStatLoader;
import net.mcreator.skillcraft.skill.CombatStatRegistry;
import net.mcreator.skillcraft.skill.MasterCapeHelper;
import net.mcreator.skillcraft.skill.SkillType;
import net.mcreator.skillcraft.skill.handler.AgilitySkillHandler;
import net.mcreator.skillcraft.skill.handler.AlchemySkillHandler;
import net.mcreator.skillcraft.skill.handler.CombatStatsHandler;
import net.mcreator.skillcraft.skill.handler.ConstructionSkillHandler;
import net.mcreator.skillcraft.skill.handler.DamageNumberHandler;
import net.mcreator.skillcraft.skill.handler.DefenceSkillHandler;
import net.mcreator.skillcraft.skill.handler.EnchantingSkillHandler;
import net.mcreator.skillcraft.skill.handler.FarmingSkillHandler;
import net.mcreator.skillcraft.skill.handler.FiremakingSkillHandler;
import net.mcreator.skillcraft.skill.handler.FishingSkillHandler;
import net.mcreator.skillcraft.skill.handler.HitpointsSkillHandler;
import net.mcreator.skillcraft.skill.handler.MagicSkillHandler;
import net.mcreator.skillcraft.skill.handler.MeleeSkillHandler;
import net.mcreator.skillcraft.skill.handler.MiningSkillHandler;
import net.mcreator.skillcraft.skill.handler.PrayerSkillHandler;
import net.mcreator.skillcraft.skill.handler.RangedSkillHandler;
import net.mcreator.skillcraft.skill.handler.SlayerSkillHandler;
import net.mcreator.skillcraft.skill.handler.SmithingSkillHandler;
import net.mcreator.skillcraft.skill.handler.SneakingSkillHandler;
import net.mcreator.skillcraft.skill.handler.WoodcuttingSkillHandler;
import net.minecraft.class_1657;
import net.minecraft.class_2378;
import net.minecraft.class_3222;
import net.minecraft.class_3264;
import net.minecraft.class_3414;
import net.minecraft.class_3545;
import net.minecraft.class_7923;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.jetbrains.annotations.Nullable;

public class SkillcraftMod implements ModInitializer {
    public static final Logger LOGGER = LogManager.getLogger(SkillcraftMod.class);
    public static final String MODID = "skillcraft";

    @Override
    public void onInitialize() {
        LOGGER.info("Initializing SkillcraftMod");
        
        // Load server config and setup XP multiplier provider
        SkillcraftServerConfig.load();
        // The object that SkillcraftServerConfig.get() returns right after load() is installed as
        // the XP multiplier provider, so this line has to stay after load().
        XpMultiplierProvider.Holder.setInstance(SkillcraftServerConfig.get());
        LOGGER.info("Loaded server config - XP multipliers are server-controlled");
        
        SkillcraftModTabs.load();
        SkillcraftModItems.load();
        SkillcraftModEntities.load();
        // The level-up sound events LevelUpOverlay looks up, skillcraft:levelup.<skill>
        for (SkillType skill : SkillType.values()) {
            // Runs once per SkillType constant, registering a sound event under the skill's
            // level-up location, so a new skill constant gets its sound registered here with no
            // extra code.
            class_2378.method_10230(class_7923.field_41172, skill.getLevelUpSoundLocation(), class_3414.method_47908(skill.getLevelUpSoundLocation()));
        }
        try {
            // Any Throwable from menu loading is swallowed without logging, so startup carries on
            // even if menus fail to register.
            SkillcraftModMenus.load();
        } catch (Throwable ignored) {
        }
        try {
        // Open Skillcraft panel networking
            try {
                // This inner try stops a failure in payload type registration from skipping
                // OpenSkillcraftPayload.register() below, while the outer try swallows a failure
                // in register() itself.
                PayloadTypeRegistry.playC2S().register(OpenSkillcraftPayload.ID, OpenSkillcraftPayload.CODEC);
            } catch (Throwable ignored) {
            }
            
            OpenSkillcraftPayload.register();
        } catch (Throwable ignored) {
        }
        
        // Register network packets
        LevelUpPacket.register();
        // These register() calls run during mod initialization, before any server starts, so the
        // packets the JOIN and respawn handlers below send are already registered by then.
        SkillXpUpdatePacket.register();
        SyncMasterCapeStatusPacket.register();
        DamageNumberPacket.register();
        SlayerDataSyncPacket.register();
        ClaimCapePacket.register();
        ClaimMasterCapePacket.register();
        AllocateCombatStatPacket.register();
        
        // Custom XP system packets
        UpdateXpMultiplierPacket.register();
        UpdateMaxPointsPacket.register();
        ToggleCombatStatPacket.register();
        SyncXpMultipliersPacket.register();
        SyncCustomStatsPacket.register();
        
        // Initialize custom combat stat registry
        CombatStatRegistry.initialize();
        
        // JSON Datapack Loading
        ResourceManagerHelper.get(class_3264.field_14190).registerReloadListener(new CombatStatLoader()    );
        
        // The lambda runs whenever Fabric fires command registration, and all five commands are
        // added to the same dispatcher it receives.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            SkillcraftCommand.register(dispatcher);
            SetSkillLevelCommand.register(dispatcher);
            ReloadConfigCommand.register(dispatcher);
            ResetMySkillsCommand.register(dispatcher);
            HiscoresCommand.register(dispatcher);
        });
        
        // Hiscores packets
        RequestHiscoresPacket.register();
        SyncHiscoresPacket.register();
        
        // Hiscores lifecycle hooks
        ServerLifecycleEvents.SERVER_STARTING.register(server -> {
            // init receives the server on SERVER_STARTING, before players can connect, so the
            // updatePlayer calls in the join, disconnect and tick hooks run after it.
            HiscoresManager.getInstance().init(server);
            LOGGER.info("Hiscores manager initialized");
        });
        ServerLifecycleEvents.SERVER_STOPPING.register(server -> {
            // Save runs before reset so the current data is written before the manager is reset
            // for the next server start. Players still online disconnect only after this, so their
            // final stats are recorded here.
            for (class_3222 player : server.method_3760().method_14571()) {
                // Each player in the listed collection gets a final updatePlayer before save(), so
                // stats earned since the last 600-tick pass are included.
                HiscoresManager.getInstance().updatePlayer(player);
            }
            HiscoresManager.getInstance().save();
            HiscoresManager.reset();
            LOGGER.info("Hiscores data saved");
        });
        
        // Registers the END_SERVER_TICK listener once; it both drains workQueue and drives the
        // hiscores tick.
        setupServerTick();
        
        LOGGER.info("Registering enhanced light blocks...");
        // Runs after the packet, command and lifecycle registrations above; ModBlocks goes before
        // ModBlockEntities and ModItems in this sequence.
        ModBlocks.initialize();
        ModBlockEntities.initialize();
        ModItems.initialize();
        
        // Register all skill event handlers
        MiningSkillHandler.register();
        WoodcuttingSkillHandler.register();
        MeleeSkillHandler.register();
        DefenceSkillHandler.register();
        RangedSkillHandler.register();
        EnchantingSkillHandler.register();
        AlchemySkillHandler.register();
        AgilitySkillHandler.register();
        HitpointsSkillHandler.register();
        ConstructionSkillHandler.register();
        FarmingSkillHandler.register();
        FishingSkillHandler.register();
        MagicSkillHandler.register();
        DamageNumberHandler.register();
        SneakingSkillHandler.register();
        PrayerSkillHandler.register();
        SlayerSkillHandler.register();
        FiremakingSkillHandler.register();
        SmithingSkillHandler.register();
        CombatStatsHandler.register();
        
        // Register custom handlers
        AlchemyPotionHandler.register();
        ElytraTrinketHandler.register(); // Elytra support for trinket-equipped elytra
        
        // Sync skills on player join
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            // The same player object is passed to every step below, from tracking resets through
            // skill sync to hiscores.
            class_3222 player = handler.method_32311();

            // The component is fetched once and reused for every skill in the loop, so all packets
            // come from one snapshot of this player's skills.
            SkillComponent skillComponent = ModComponents.SKILLS().get(player);
            
            // Initialize agility tracking
            AgilitySkillHandler.onPlayerJoin(player);
            
            // Initialize hitpoints tracking
            HitpointsSkillHandler.resetHealthTracking(player);

            // Sends one SkillXpUpdatePacket per SkillType, each carrying that skill's current
            // level and total experience, so the client gets the full skill table before
            // attributes are applied.
            for (SkillType type : SkillType.values()) {
                int level = skillComponent.getSkills().getLevel(type);
                int xp = skillComponent.getSkills().getExperience(type);
                SkillXpUpdatePacket.send(player, type, level, xp);
            }

            // Apply combat attributes based on synced levels
            CombatStatsHandler.updateCombatAttributes(player);
            
            // Apply construction attributes
            ConstructionSkillHandler.updateAttributes(player);
            
            // Sync custom XP multiplier and combat stats
            SyncXpMultipliersPacket.sendToPlayer(player);
            // Multipliers go out before custom stats, the same order in which
            // SyncXpMultipliersPacket and SyncCustomStatsPacket were registered above.
            SyncCustomStatsPacket.sendToPlayer(player);
            
            // Sync slayer data
            SlayerDataSyncPacket.send(player);
            
            // Sync combat stats component
            ModComponents.COMBAT_STATS().sync(player);
            
            // Sync master cape status
            MasterCapeHelper.syncStatus(player);
            
            // Update hiscores
            HiscoresManager.getInstance().updatePlayer(player);

            // Logged only after every sync step has run, so an exception in an earlier step leaves
            // this line unwritten for that player.
            LOGGER.info("Synced all skill data for player {} on join", player.method_5477().getString());
        });
        
        // Update hiscores on player disconnect
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            class_3222 player = handler.method_32311();
            // Records the leaving player's stats; players still online at shutdown are covered
            // separately by the SERVER_STOPPING hook.
            HiscoresManager.getInstance().updatePlayer(player);
        });
        
        // Re-apply stats on respawn (no level-up effects)
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
            // Reads newPlayer, the entity created for the respawn; oldPlayer is not used by this
            // handler.
            SkillComponent skillComponent = ModComponents.SKILLS().get(newPlayer);

            // Re-initialize tracking
            AgilitySkillHandler.onPlayerJoin(newPlayer);

            // Re-sync skills to client (without triggering level-up effects)
            for (SkillType type : SkillType.values()) {
                int level = skillComponent.getSkills().getLevel(type);
                int xp = skillComponent.getSkills().getExperience(type);
                // This is the same per-skill level and XP sync as on join, sent to newPlayer.
                SkillXpUpdatePacket.send(newPlayer, type, level, xp);
            }

            // Re-apply all stat bonuses
            CombatStatsHandler.updateCombatAttributes(newPlayer);
            ConstructionSkillHandler.updateAttributes(newPlayer);
            HitpointsSkillHandler.resetHealthTracking(newPlayer);
            // The respawn path also calls resetPositionTracking, which the join path does not; it
            // does not resend XP multipliers or custom stats, and it does not update hiscores.
            AgilitySkillHandler.resetPositionTracking(newPlayer);
            
            // Sync combat stats
            ModComponents.COMBAT_STATS().sync(newPlayer);

            SlayerDataSyncPacket.send(newPlayer);

            MasterCapeHelper.syncStatus(newPlayer);

            LOGGER.info("Synced all skill data for player {} on respawn (no level-up effects)", newPlayer.method_5477().getString());
        });

        ServerEntityWorldChangeEvents.AFTER_PLAYER_CHANGE_WORLD.register((player, origin, destination) -> {
            // Only slayer data is resent on a dimension change; skills and other stats are not
            // resynced here.
            SlayerDataSyncPacket.send(player);
        });
        
        LOGGER.info("All skill handlers registered successfully");
    }

    /**
     * Each entry pairs an action with its remaining tick count; a ConcurrentLinkedQueue lets
     * queueServerWork add entries while the tick listener is iterating, since its iterator does
     * not throw on concurrent change.
     */
    private static final Collection<class_3545<Runnable, Integer>> workQueue = new ConcurrentLinkedQueue<>();

    public static void queueServerWork(int tick, Runnable action) {
        // tick is the delay in server ticks: with tick 1 the action runs at the end of the next
        // server tick. Only values of 1 or more count down to exactly zero, so a start of 0 or
        // less never triggers.
        workQueue.add(new class_3545<>(action, tick));
    }

    private void setupServerTick() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Due entries are gathered first and run only after the forEach ends, so work an
            // action queues while running is not counted down until the following tick.
            List<class_3545<Runnable, Integer>> actions = new ArrayList<>();
            workQueue.forEach(work -> {
                // Every entry loses one tick on each pass; for example, tick 3 becomes 2, then 1,
                // then 0, and the action runs at the end of the third tick after queuing.
                work.method_34965(work.method_15441() - 1);
                if (work.method_15441() == 0) {
                    actions.add(work);
                }
            });
            actions.forEach(e -> e.method_15442().run());
            // Removal happens after the actions run, so each due entry runs once and is then
            // dropped; entries not yet due stay queued with their lowered counts.
            workQueue.removeAll(actions);
            
            // Tick hiscores
            HiscoresManager.getInstance().tick();
            
            // Update hiscores for all players periodically (every 30 seconds)
            if (server.method_3780() % 600 == 0) {
                // With the standard 20 ticks per second, the modulus of 600 fires once every 30
                // seconds, on ticks 600, 1200 and so on.
                for (class_3222 player : server.method_3760().method_14571()) {
                    HiscoresManager.getInstance().updatePlayer(player);
                }
            }
        });
    }
    
    /**
     * Returns null in any environment other than the client, and also when the lookup or the call
     * throws, after logging the error.
     */
    @Nullable
    public static class_1657 clientPlayer() {
        // Only available on client
        if (FabricLoader.getInstance().getEnvironmentType() == EnvType.CLIENT) {
            try {
                // This will only be called on the client
                if (minecraft == null || playerHandle == null) {
                    // Classes are loaded by name, so this class never refers to client-only types
                    // directly and can still load on a dedicated server.
                    Class<?> minecraftClass = Class.forName("net.minecraft.class_310");
                    // The static method handle is invoked once, and its result is cached in
                    // minecraft as a plain Object.
                    minecraft = MethodHandles.publicLookup().findStatic(minecraftClass, "method_1551", MethodType.methodType(minecraftClass)).invoke();
                    // The getter handle is cached in playerHandle; if either field is still null,
                    // the next call redoes both lookups.
                    playerHandle = MethodHandles.publicLookup().findGetter(minecraftClass, "field_1724", Class.forName("net.minecraft.class_746"));
                }
                // The cached getter is read on every call, so the result follows the current
                // client player and can be null when that field is empty.
                return (class_1657) playerHandle.invoke(minecraft);
            } catch (Throwable e) {
                LOGGER.error("Failed to get client player", e);
            }
        }
        return null;
    }
    
    private static Object minecraft;
    private static MethodHandle playerHandle;

    /**
     * Has the same value as MODID; both constants exist in this class.
     */
    public static final String MOD_ID = "skillcraft";
}
