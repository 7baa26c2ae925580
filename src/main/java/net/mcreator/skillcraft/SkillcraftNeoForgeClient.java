/*
 * Client-only entry point, built by NeoForge with the mod event bus only on the client
 * distribution, alongside the common entry point. The constructor registers the config screen at
 * once and hooks three listeners: client setup and entity renderer registration on the mod bus,
 * and level rendering on the game bus. Client setup runs once during loading and prepares the
 * combat stat registry, the shared client code, optional Accessories cape renderers and cutout
 * render layers for the mod's lit and translucent-edged blocks. The render listener then runs
 * every frame for the rest of the session and draws mob detection range rings.
 */
package net.mcreator.skillcraft;

import net.mcreator.skillcraft.block.ModBlocks;
import net.mcreator.skillcraft.client.ConfigScreenProvider;
import net.mcreator.skillcraft.client.renderer.AccessoriesSkillCapeRenderer;
import net.mcreator.skillcraft.client.renderer.MobDetectionRangeRenderer;
import net.mcreator.skillcraft.client.renderer.TargetDummyRenderer;
import net.mcreator.skillcraft.init.SkillcraftModEntities;
import net.mcreator.skillcraft.init.SkillcraftModItems;
import net.mcreator.skillcraft.skill.CombatStatRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.common.NeoForge;

/**
 * NeoForge client-side entry point for the Skillcraft mod.
 */
@Mod(value = "skillcraft", dist = Dist.CLIENT)
public class SkillcraftNeoForgeClient {

    /**
     * The mod-bus listeners fire later, during mod loading, in NeoForge's order, so nothing here
     * may rely on setup having run yet; the render listener goes on NeoForge.EVENT_BUS because
     * RenderLevelStageEvent is posted there, not on the mod bus.
     */
    public SkillcraftNeoForgeClient(IEventBus modEventBus) {
        Skillcraft.LOGGER.info("Initializing Skillcraft client for NeoForge");

        // Register config screen factory
        ConfigScreenProvider.register();

        // Register client setup
        modEventBus.addListener(this::clientSetup);

        // Register entity renderers
        modEventBus.addListener(this::registerEntityRenderers);

        // Register level render handler for detection ranges
        NeoForge.EVENT_BUS.addListener(this::onRenderLevel);
    }

    /**
     * enqueueWork moves the body onto the main thread instead of the parallel mod-loading worker
     * that delivers FMLClientSetupEvent, so the registry and render-layer calls below are not made
     * at the same time as other mods' setup code.
     */
    private void clientSetup(final FMLClientSetupEvent event) {
        event.enqueueWork(() -> {
            // The common entry point's constructor also calls CombatStatRegistry.initialize, so in
            // a client game it is invoked a second time here, after that constructor has run.
            Skillcraft.LOGGER.info("Running client setup");

            // Initialize custom combat stat registry
            CombatStatRegistry.initialize();

            // Initialize shared client-side code
            SkillcraftModClient.init();

            // Register Accessories renderers if Accessories is present
            registerAccessoriesRenderers();

            // Register block render layers (cutout for transparent textures)
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.ENHANCED_TORCH.get(), RenderType.cutout());
            // Each block that needs cutout must be listed here; a block left out keeps the render
            // type from its model, which without a model override is the solid layer, so
            // transparent texture pixels would not be cut away.
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.ENHANCED_WALL_TORCH.get(), RenderType.cutout());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.ENHANCED_SOUL_TORCH.get(), RenderType.cutout());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.ENHANCED_SOUL_WALL_TORCH.get(), RenderType.cutout());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.ENHANCED_LANTERN.get(), RenderType.cutout());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.ENHANCED_SOUL_LANTERN.get(), RenderType.cutout());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.ENHANCED_CAMPFIRE.get(), RenderType.cutout());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.ENHANCED_SOUL_CAMPFIRE.get(), RenderType.cutout());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.ENHANCED_END_ROD.get(), RenderType.cutout());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.ENHANCED_GLOW_LICHEN.get(), RenderType.cutout());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.ENHANCED_AMETHYST_CLUSTER.get(), RenderType.cutout());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.ENHANCED_LARGE_AMETHYST_BUD.get(), RenderType.cutout());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.ENHANCED_MEDIUM_AMETHYST_BUD.get(), RenderType.cutout());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.ENHANCED_SMALL_AMETHYST_BUD.get(), RenderType.cutout());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.ENHANCED_CANDLE.get(), RenderType.cutout());

            Skillcraft.LOGGER.info("Client setup complete");
        });
    }

    /**
     * Register Accessories renderers for skill capes.
     * Checks that Accessories is present before registering.
     */
    private void registerAccessoriesRenderers() {
        // Class.forName probes for the Accessories API by name, so when that mod is absent a
        // ClassNotFoundException lands in the first catch before any direct reference to
        // io.wispforest classes below is reached and linked by the JVM.
        try {
            // Check if Accessories is present
            Class.forName("io.wispforest.accessories.api.client.AccessoriesRendererRegistry");

            // Reached only when the probe succeeds, meaning the Accessories client registry class
            // could be loaded.
            Skillcraft.LOGGER.info("Registering Accessories renderers for skill capes");

            // Register the shared renderer for all skill capes
            io.wispforest.accessories.api.client.AccessoriesRendererRegistry.registerRenderer(
                    SkillcraftModItems.MELEE_CAPE.get(), AccessoriesSkillCapeRenderer::new);
            // Every call pairs one cape item with the same renderer constructor reference; the
            // calls are independent of each other, but if any item get or registration throws, all
            // calls after it are skipped while those before it stay registered.
            io.wispforest.accessories.api.client.AccessoriesRendererRegistry.registerRenderer(
                    SkillcraftModItems.STRENGTH_CAPE.get(), AccessoriesSkillCapeRenderer::new);
            io.wispforest.accessories.api.client.AccessoriesRendererRegistry.registerRenderer(
                    SkillcraftModItems.DEFENCE_CAPE.get(), AccessoriesSkillCapeRenderer::new);
            io.wispforest.accessories.api.client.AccessoriesRendererRegistry.registerRenderer(
                    SkillcraftModItems.RANGING_CAPE.get(), AccessoriesSkillCapeRenderer::new);
            io.wispforest.accessories.api.client.AccessoriesRendererRegistry.registerRenderer(
                    SkillcraftModItems.AGILITY_CAPE.get(), AccessoriesSkillCapeRenderer::new);
            io.wispforest.accessories.api.client.AccessoriesRendererRegistry.registerRenderer(
                    SkillcraftModItems.CONSTRUCTION_CAPE.get(), AccessoriesSkillCapeRenderer::new);
            io.wispforest.accessories.api.client.AccessoriesRendererRegistry.registerRenderer(
                    SkillcraftModItems.FISHING_CAPE.get(), AccessoriesSkillCapeRenderer::new);
            io.wispforest.accessories.api.client.AccessoriesRendererRegistry.registerRenderer(
                    SkillcraftModItems.MINING_CAPE.get(), AccessoriesSkillCapeRenderer::new);
            io.wispforest.accessories.api.client.AccessoriesRendererRegistry.registerRenderer(
                    SkillcraftModItems.FARMING_CAPE.get(), AccessoriesSkillCapeRenderer::new);
            io.wispforest.accessories.api.client.AccessoriesRendererRegistry.registerRenderer(
                    SkillcraftModItems.HITPOINTS_CAPE.get(), AccessoriesSkillCapeRenderer::new);
            io.wispforest.accessories.api.client.AccessoriesRendererRegistry.registerRenderer(
                    SkillcraftModItems.ENCHANTING_CAPE.get(), AccessoriesSkillCapeRenderer::new);
            io.wispforest.accessories.api.client.AccessoriesRendererRegistry.registerRenderer(
                    SkillcraftModItems.ALCHEMY_CAPE.get(), AccessoriesSkillCapeRenderer::new);
            io.wispforest.accessories.api.client.AccessoriesRendererRegistry.registerRenderer(
                    SkillcraftModItems.SLAYER_CAPE.get(), AccessoriesSkillCapeRenderer::new);
            io.wispforest.accessories.api.client.AccessoriesRendererRegistry.registerRenderer(
                    SkillcraftModItems.SMITHING_CAPE.get(), AccessoriesSkillCapeRenderer::new);
            io.wispforest.accessories.api.client.AccessoriesRendererRegistry.registerRenderer(
                    SkillcraftModItems.SNEAKING_CAPE.get(), AccessoriesSkillCapeRenderer::new);
            io.wispforest.accessories.api.client.AccessoriesRendererRegistry.registerRenderer(
                    SkillcraftModItems.WOODCUTTING_CAPE.get(), AccessoriesSkillCapeRenderer::new);
            io.wispforest.accessories.api.client.AccessoriesRendererRegistry.registerRenderer(
                    SkillcraftModItems.PRAYER_CAPE.get(), AccessoriesSkillCapeRenderer::new);
            io.wispforest.accessories.api.client.AccessoriesRendererRegistry.registerRenderer(
                    SkillcraftModItems.FIREMAKING_CAPE.get(), AccessoriesSkillCapeRenderer::new);
            io.wispforest.accessories.api.client.AccessoriesRendererRegistry.registerRenderer(
                    SkillcraftModItems.MAGIC_CAPE.get(), AccessoriesSkillCapeRenderer::new);
            io.wispforest.accessories.api.client.AccessoriesRendererRegistry.registerRenderer(
                    SkillcraftModItems.RUNECRAFTING_CAPE.get(), AccessoriesSkillCapeRenderer::new);
            io.wispforest.accessories.api.client.AccessoriesRendererRegistry.registerRenderer(
                    SkillcraftModItems.FLETCHING_CAPE.get(), AccessoriesSkillCapeRenderer::new);
            io.wispforest.accessories.api.client.AccessoriesRendererRegistry.registerRenderer(
                    SkillcraftModItems.CRAFTING_CAPE.get(), AccessoriesSkillCapeRenderer::new);

            // Sailing & Cooking capes
            io.wispforest.accessories.api.client.AccessoriesRendererRegistry.registerRenderer(
                    SkillcraftModItems.SAILING_CAPE.get(), AccessoriesSkillCapeRenderer::new);
            // A cape item not named in this list gets no AccessoriesSkillCapeRenderer, so adding a
            // new cape item means adding a matching call here.
            io.wispforest.accessories.api.client.AccessoriesRendererRegistry.registerRenderer(
                    SkillcraftModItems.COOKING_CAPE.get(), AccessoriesSkillCapeRenderer::new);

            // Hunter & Herblore capes
            io.wispforest.accessories.api.client.AccessoriesRendererRegistry.registerRenderer(
                    SkillcraftModItems.HUNTER_CAPE.get(), AccessoriesSkillCapeRenderer::new);
            io.wispforest.accessories.api.client.AccessoriesRendererRegistry.registerRenderer(
                    SkillcraftModItems.HERBLORE_CAPE.get(), AccessoriesSkillCapeRenderer::new);

            // Master capes
            io.wispforest.accessories.api.client.AccessoriesRendererRegistry.registerRenderer(
                    SkillcraftModItems.MASTER_CAPE.get(), AccessoriesSkillCapeRenderer::new);
            // The master items are registered exactly like the skill capes, so any difference in
            // how they look must come from AccessoriesSkillCapeRenderer or the items themselves,
            // not from this registration.
            io.wispforest.accessories.api.client.AccessoriesRendererRegistry.registerRenderer(
                    SkillcraftModItems.MASTER_BLACK.get(), AccessoriesSkillCapeRenderer::new);
            io.wispforest.accessories.api.client.AccessoriesRendererRegistry.registerRenderer(
                    SkillcraftModItems.MASTER_BLUE.get(), AccessoriesSkillCapeRenderer::new);
            io.wispforest.accessories.api.client.AccessoriesRendererRegistry.registerRenderer(
                    SkillcraftModItems.MASTER_BROWN.get(), AccessoriesSkillCapeRenderer::new);
            io.wispforest.accessories.api.client.AccessoriesRendererRegistry.registerRenderer(
                    SkillcraftModItems.MASTER_CYAN.get(), AccessoriesSkillCapeRenderer::new);
            io.wispforest.accessories.api.client.AccessoriesRendererRegistry.registerRenderer(
                    SkillcraftModItems.MASTER_GREEN.get(), AccessoriesSkillCapeRenderer::new);
            io.wispforest.accessories.api.client.AccessoriesRendererRegistry.registerRenderer(
                    SkillcraftModItems.MASTER_GREY.get(), AccessoriesSkillCapeRenderer::new);
            io.wispforest.accessories.api.client.AccessoriesRendererRegistry.registerRenderer(
                    SkillcraftModItems.MASTER_LIGHTBLUE.get(), AccessoriesSkillCapeRenderer::new);
            io.wispforest.accessories.api.client.AccessoriesRendererRegistry.registerRenderer(
                    SkillcraftModItems.MASTER_LIGHTGREY.get(), AccessoriesSkillCapeRenderer::new);
            io.wispforest.accessories.api.client.AccessoriesRendererRegistry.registerRenderer(
                    SkillcraftModItems.MASTER_LIME.get(), AccessoriesSkillCapeRenderer::new);
            io.wispforest.accessories.api.client.AccessoriesRendererRegistry.registerRenderer(
                    SkillcraftModItems.MASTER_MAGENTA.get(), AccessoriesSkillCapeRenderer::new);
            io.wispforest.accessories.api.client.AccessoriesRendererRegistry.registerRenderer(
                    SkillcraftModItems.MASTER_ORANGE.get(), AccessoriesSkillCapeRenderer::new);
            io.wispforest.accessories.api.client.AccessoriesRendererRegistry.registerRenderer(
                    SkillcraftModItems.MASTER_PINK.get(), AccessoriesSkillCapeRenderer::new);
            io.wispforest.accessories.api.client.AccessoriesRendererRegistry.registerRenderer(
                    SkillcraftModItems.MASTER_PURPLE.get(), AccessoriesSkillCapeRenderer::new);
            io.wispforest.accessories.api.client.AccessoriesRendererRegistry.registerRenderer(
                    SkillcraftModItems.MASTER_WHITE.get(), AccessoriesSkillCapeRenderer::new);
            io.wispforest.accessories.api.client.AccessoriesRendererRegistry.registerRenderer(
                    SkillcraftModItems.MASTER_YELLOW.get(), AccessoriesSkillCapeRenderer::new);

            // Logged only when every registerRenderer call above returned without throwing.
            Skillcraft.LOGGER.info("Accessories renderers registered successfully");
        } catch (ClassNotFoundException e) {
            // Accessories mod is not present, skip renderer registration
            Skillcraft.LOGGER.debug("Accessories mod not present, skipping renderer registration");
        } catch (Exception e) {
            // Catches any other Exception from the registrations and logs only its message,
            // without the stack trace; setup continues, so the render layers below are still set
            // and the client keeps loading with whichever cape renderers were registered before
            // the failure.
            Skillcraft.LOGGER.warn("Failed to register Accessories renderers: " + e.getMessage());
        }
    }

    /**
     * Register entity renderers for custom entities.
     */
    private void registerEntityRenderers(final EntityRenderersEvent.RegisterRenderers event) {
        // TARGET_DUMMY.get() is safe here because entity types are registered before
        // RegisterRenderers fires; the constructor reference serves as the renderer provider that
        // receives the renderer context.
        event.registerEntityRenderer(SkillcraftModEntities.TARGET_DUMMY.get(), TargetDummyRenderer::new);
    }

    /**
     * Render event handler for mob detection ranges.
     */
    private void onRenderLevel(RenderLevelStageEvent event) {
        // Render detection range rings after entities
        if (event.getStage() == RenderLevelStageEvent.Stage.AFTER_ENTITIES) {
            // RenderLevelStageEvent fires once for each stage in every frame, so this check limits
            // drawing to a single pass, after entities are drawn, with the event's pose stack
            // already set up for the level camera.
            Minecraft mc = Minecraft.getInstance();
            // The partial tick passed as the last argument is the fraction of time between the
            // last two game ticks, letting the renderer place rings between mobs' previous and
            // current positions so they follow moving mobs smoothly instead of stepping once per
            // tick.
            MobDetectionRangeRenderer.renderDetectionRanges(
                    event.getPoseStack(),
                    mc.renderBuffers().bufferSource(),
                    event.getPartialTick().getGameTimeDeltaPartialTick(true)
            );
        }
    }
}
