package net.mcreator.skillcraft;

import net.mcreator.skillcraft.block.ModBlockEntities;
import net.mcreator.skillcraft.block.ModBlocks;
import net.mcreator.skillcraft.capability.SkillcraftCapabilities;
import net.mcreator.skillcraft.capability.SkillsCapability;
import net.mcreator.skillcraft.command.HiscoresCommand;
import net.mcreator.skillcraft.command.ReloadConfigCommand;
import net.mcreator.skillcraft.command.ResetMySkillsCommand;
import net.mcreator.skillcraft.command.SetSkillLevelCommand;
import net.mcreator.skillcraft.command.SkillcraftCommand;
import net.mcreator.skillcraft.entity.TargetDummyEntity;
import net.mcreator.skillcraft.hiscores.HiscoresManager;
import net.mcreator.skillcraft.init.SkillcraftModEntities;
import net.mcreator.skillcraft.init.SkillcraftModItems;
import net.mcreator.skillcraft.network.SkillXpUpdatePacket;
import net.mcreator.skillcraft.network.SkillcraftNetworking;
import net.mcreator.skillcraft.network.SlayerDataSyncPacket;
import net.mcreator.skillcraft.network.SyncCombatStatsPacket;
import net.mcreator.skillcraft.network.SyncCustomStatsPacket;
import net.mcreator.skillcraft.network.SyncXpMultipliersPacket;
import net.mcreator.skillcraft.skill.CombatStatLoader;
import net.mcreator.skillcraft.skill.CombatStatRegistry;
import net.mcreator.skillcraft.skill.MasterCapeHelper;
import net.mcreator.skillcraft.skill.PlayerSkills;
import net.mcreator.skillcraft.skill.SkillType;
import net.mcreator.skillcraft.skill.handler.AgilitySkillHandler;
import net.mcreator.skillcraft.skill.handler.CombatStatsHandler;
import net.mcreator.skillcraft.skill.handler.ConstructionSkillHandler;
import net.mcreator.skillcraft.skill.handler.HitpointsSkillHandler;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AddReloadListenerEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/**
 * NeoForge entry point for the Skillcraft mod.
 */
@Mod("skillcraft")
public class SkillcraftNeoForge {

    /**
     * NeoForge builds this once per mod load and passes in the mod bus. Deferred registers and
     * mod-bus listeners must be attached here, before the registry and setup events fire.
     */
    public SkillcraftNeoForge(IEventBus modEventBus) {
        Skillcraft.LOGGER.info("Initializing Skillcraft for NeoForge");

        // Initialize shared mod code
        Skillcraft.init();

        // Initialize MCreator-compatible mod code
        net.mcreator.skillcraft.SkillcraftMod.init();

        // Initialize custom combat stat registry
        CombatStatRegistry.initialize();

        // Register deferred items
        SkillcraftModItems.register(modEventBus);

        // Register deferred blocks and block entities
        ModBlocks.register(modEventBus);
        // Block entities get their own register, separate from blocks. A new block entity type
        // needs its entry there as well as here.
        ModBlockEntities.register(modEventBus);

        // Register deferred entities
        SkillcraftModEntities.register(modEventBus);

        // Register attachment types (capabilities) through ATTACHMENT_TYPES registry
        SkillcraftCapabilities.ATTACHMENT_TYPES.register(modEventBus);

        // Register network channels
        modEventBus.addListener(SkillcraftNetworking::register);

        // Register common setup
        modEventBus.addListener(this::commonSetup);

        // Register entity attributes
        modEventBus.addListener(this::registerEntityAttributes);

        // Register commands
        NeoForge.EVENT_BUS.addListener(this::onRegisterCommands);

        // Register player event handlers
        NeoForge.EVENT_BUS.addListener(this::onPlayerJoin);
        // Respawn, dimension change and logout each run a narrower subset of the join work.
        NeoForge.EVENT_BUS.addListener(this::onPlayerRespawn);
        NeoForge.EVENT_BUS.addListener(this::onPlayerChangedDimension);
        NeoForge.EVENT_BUS.addListener(this::onPlayerLogout);

        // Register datapack reload listener
        NeoForge.EVENT_BUS.addListener(this::onAddReloadListeners);

        // Register server lifecycle events for hiscores
        NeoForge.EVENT_BUS.addListener(this::onServerStarting);
        // Stopping pairs with starting. Every server start, including each singleplayer world
        // opened in one session, gets a fresh hiscores manager.
        NeoForge.EVENT_BUS.addListener(this::onServerStopping);

        // Register server tick for hiscores live updates
        NeoForge.EVENT_BUS.addListener(this::onServerTick);

        // Setup server tick handler
        SkillcraftMod.setupServerTick();
    }

    /**
     * Register datapack reload listener for custom combat stats.
     */
    private void onAddReloadListeners(AddReloadListenerEvent event) {
        // This fires on every server start and every /reload, so a new loader is added each time
        // and re-reads the combat stat datapack files.
        event.addListener(new CombatStatLoader());
        Skillcraft.LOGGER.info("Registered combat stat datapack loader");
    }

    /**
     * Register default attributes for custom entities.
     * This is done via an event for NeoForge.
     */
    private void registerEntityAttributes(EntityAttributeCreationEvent event) {
        // The target dummy's entity type is registered by this point, so get() resolves. Default
        // attributes for each custom living entity type must be registered here.
        event.put(SkillcraftModEntities.TARGET_DUMMY.get(), TargetDummyEntity.createAttributes().build());
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        // Enqueued work runs on the main thread after the parallel setup phase. Work here is
        // currently limited to logging.
        event.enqueueWork(() -> {
            Skillcraft.LOGGER.info("Running common setup");
            // Common setup tasks (network registration is done via event listener)
            Skillcraft.LOGGER.info("Common setup complete");
        });
    }

    /**
     * Register commands when they are being registered.
     */
    private void onRegisterCommands(RegisterCommandsEvent event) {
        // The dispatcher is rebuilt on server start and /reload, so all commands are registered
        // again each time this event fires.
        SkillcraftCommand.register(event.getDispatcher());
        SetSkillLevelCommand.register(event.getDispatcher());
        ReloadConfigCommand.register(event.getDispatcher());
        ResetMySkillsCommand.register(event.getDispatcher());
        HiscoresCommand.register(event.getDispatcher());
    }

    /**
     * Called when a player joins the world.
     * Resets tracking data and syncs skills to the client.
     */
    private void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event) {
        // The event carries a plain Player. The pattern match limits this work to the server-side
        // player and binds the subtype the handlers need.
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            // Reset agility tracking
            AgilitySkillHandler.onPlayerJoin(serverPlayer);
            // Reset hitpoints tracking
            HitpointsSkillHandler.resetHealthTracking(serverPlayer);
            // Sync all skills to client
            syncAllSkillsToClient(serverPlayer);
            // Sync XP multipliers to client
            SyncXpMultipliersPacket.sendToPlayer(serverPlayer);
            // Record player in hiscores
            HiscoresManager.getInstance().updatePlayer(serverPlayer);
        }
    }

    /**
     * Called when a player logs out.
     * Updates hiscores with final stats.
     */
    private void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        // This records the final stats at logout, so progress since the last 600-tick sweep is not
        // lost.
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            // Update hiscores with final stats
            HiscoresManager.getInstance().updatePlayer(serverPlayer);
        }
    }

    /**
     * Called when a player respawns (e.g., after death).
     * Resets tracking data and syncs skills to the client.
     */
    private void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        // Respawn creates a fresh player entity, so tracking is reset and attributes are
        // re-applied through the full sync. XP multipliers and hiscores are not sent again here.
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            // Reset agility tracking
            AgilitySkillHandler.onPlayerJoin(serverPlayer);
            // Reset hitpoints tracking
            HitpointsSkillHandler.resetHealthTracking(serverPlayer);
            // Sync all skills to client
            syncAllSkillsToClient(serverPlayer);
        }
    }

    /**
     * Called when a player changes dimension (e.g., Nether portal, End portal).
     * Re-syncs skill data to the client after dimension transfer.
     */
    private void onPlayerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        // Only agility tracking is reset here. Hitpoints tracking carries across a dimension
        // change.
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            // Reset agility tracking after dimension change
            AgilitySkillHandler.onPlayerJoin(serverPlayer);
            // Re-sync all skills to client
            syncAllSkillsToClient(serverPlayer);
            // Uses debug level here, while the sync itself logs at info.
            Skillcraft.LOGGER.debug("Synced skills after dimension change for player: {}", serverPlayer.getName().getString());
        }
    }

    /**
     * Sync all skill data to a player's client.
     */
    private void syncAllSkillsToClient(ServerPlayer player) {
        // If no skills attachment is found, only the per-skill packets are skipped. Combat,
        // custom, slayer and cape data are still synced below.
        SkillsCapability skillComponent = player.getData(SkillcraftCapabilities.SKILLS);
        if (skillComponent != null) {
            PlayerSkills skills = skillComponent.getSkills();

            // Sync all skill levels and XP
            for (SkillType skillType : SkillType.values()) {
                // One packet is sent per SkillType value. Adding a skill to the enum automatically
                // adds a packet to every sync.
                int level = skills.getLevel(skillType);
                int xp = skills.getExperience(skillType);
                SkillXpUpdatePacket.send(player, skillType, level, xp);
            }
        }

        // Sync combat stats
        SyncCombatStatsPacket.sendToPlayer(player);

        // Sync custom stats
        SyncCustomStatsPacket.sendToPlayer(player);

        // Update combat attributes
        CombatStatsHandler.updateCombatAttributes(player);

        // Update construction skill attributes
        ConstructionSkillHandler.updateAttributes(player);

        // Sync slayer data
        SlayerDataSyncPacket.send(player);

        // Sync master cape status to player
        MasterCapeHelper.syncStatus(player);

        // This logs once for every join, respawn and dimension change.
        Skillcraft.LOGGER.info("Synced all skills to client for player: {}", player.getName().getString());
    }

    /**
     * Called when the server starts.
     * Initializes the hiscores manager.
     */
    private void onServerStarting(ServerStartingEvent event) {
        // Every other lifecycle handler here calls getInstance(), so init must run before players
        // can join.
        HiscoresManager.getInstance().init(event.getServer());
        Skillcraft.LOGGER.info("Hiscores manager initialized");
    }

    /**
     * Called when the server stops.
     * Saves hiscores data and resets the manager.
     */
    private void onServerStopping(ServerStoppingEvent event) {
        // Saving must come before reset. Resetting first would drop the in-memory data before it
        // is written. Players still online log out only after this, so their final stats are
        // recorded here.
        for (ServerPlayer player : event.getServer().getPlayerList().getPlayers()) {
            HiscoresManager.getInstance().updatePlayer(player);
        }
        HiscoresManager.getInstance().save();
        HiscoresManager.reset();
        Skillcraft.LOGGER.info("Hiscores data saved");
    }

    /**
     * Called every server tick.
     * Handles live hiscores updates.
     */
    private void onServerTick(ServerTickEvent.Post event) {
        // Tick the hiscores manager for live updates
        HiscoresManager.getInstance().tick();

        // Every 600 ticks, update all online players in hiscores
        if (event.getServer().getTickCount() % 600 == 0) {
            // At 20 ticks per second, 600 ticks is one sweep of all online players every 30
            // seconds.
            for (ServerPlayer player : event.getServer().getPlayerList().getPlayers()) {
                HiscoresManager.getInstance().updatePlayer(player);
            }
        }
    }
}
