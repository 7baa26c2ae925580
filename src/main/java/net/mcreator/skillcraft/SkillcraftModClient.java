/*
 * Sets up the client side when Fabric calls onInitializeClient: it loads client and sound config,
 * registers the target dummy renderers, registers client receivers for the packets the server
 * sends, and adds HUD overlays, keybindings, tooltips and combat handlers. An AFTER_ENTITIES world
 * render hook then draws mob detection ranges and passes every living entity of the client world
 * to the health bar renderer, positioned relative to the camera. It uses SkillcraftMod's logger
 * and calls CombatStatRegistry.initialize, which the server-side initializer also calls.
 */
package net.mcreator.skillcraft;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.mcreator.skillcraft.client.ElytraTrinketClientHandler;
import net.mcreator.skillcraft.client.RangedTooltipHandler;
import net.mcreator.skillcraft.client.SkillcraftConfig;
import net.mcreator.skillcraft.client.SkillcraftSoundConfig;
import net.mcreator.skillcraft.client.SmithingTooltipHandler;
import net.mcreator.skillcraft.client.combat.CombatEnhancer;
import net.mcreator.skillcraft.client.gui.ActiveSkillXpBar;
import net.mcreator.skillcraft.client.gui.DamageNumberOverlay;
import net.mcreator.skillcraft.client.gui.LevelUpOverlay;
import net.mcreator.skillcraft.client.gui.SkillsHudOverlay;
import net.mcreator.skillcraft.client.gui.XpGainPopupRenderer;
import net.mcreator.skillcraft.client.keybinding.ModKeybindings;
import net.mcreator.skillcraft.client.renderer.EntityHealthBarRenderer;
import net.mcreator.skillcraft.client.renderer.MobDetectionRangeRenderer;
import net.mcreator.skillcraft.client.renderer.TargetDummyItemRenderer;
import net.mcreator.skillcraft.client.renderer.TargetDummyRenderer;
import net.mcreator.skillcraft.init.SkillcraftModEntities;
import net.mcreator.skillcraft.network.DamageNumberPacket;
import net.mcreator.skillcraft.network.LevelUpPacket;
import net.mcreator.skillcraft.network.SkillXpUpdatePacket;
import net.mcreator.skillcraft.network.SlayerDataSyncPacket;
import net.mcreator.skillcraft.network.SyncCustomStatsPacket;
import net.mcreator.skillcraft.network.SyncHiscoresPacket;
import net.mcreator.skillcraft.network.SyncMasterCapeStatusPacket;
import net.mcreator.skillcraft.network.SyncXpMultipliersPacket;
import net.mcreator.skillcraft.skill.CombatStatRegistry;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public class SkillcraftModClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        SkillcraftMod.LOGGER.info("Initializing SkillCraft client");

        // Load client configuration
        SkillcraftConfig.load();
        SkillcraftSoundConfig.load();
        SkillcraftMod.LOGGER.debug("Configuration loaded");

        // Initialize custom combat stat registry
        CombatStatRegistry.initialize();

        // Register entity renderer
        EntityRendererRegistry.register(SkillcraftModEntities.TARGET_DUMMY, TargetDummyRenderer::new);

        // Register target dummy item renderer
        TargetDummyItemRenderer.register();

        // Register level-up packet
        LevelUpPacket.registerClient();
        
        // Register skill XP update packet
        SkillXpUpdatePacket.registerClient();
        // Each registerClient here pairs with a register() in SkillcraftMod, adding the client
        // side for packets the server sends.
        SyncMasterCapeStatusPacket.registerClient();
        DamageNumberPacket.registerClient();
        
        // Register custom XP system packets
        SyncXpMultipliersPacket.registerClient();
        // Multiplier sync is registered before custom stats, the same order the server uses when
        // sending them on join.
        SyncCustomStatsPacket.registerClient();
        
        // Register Slayer data sync
        SlayerDataSyncPacket.registerClient();
        
        // Register hiscores packet
        SyncHiscoresPacket.registerClient();

        // Register HUD overlay
        SkillsHudOverlay.register();
        
        // Register Active Skill XP bar
        ActiveSkillXpBar.register();
        
        // Register level-up overlay
        LevelUpOverlay.register();
        
        // Register XP gain popup overlay
        XpGainPopupRenderer.register();
        
        // Register damage numbers overlay
        DamageNumberOverlay.register();

        // Register keybindings
        ModKeybindings.register();

        // Register tooltip handlers
        RangedTooltipHandler.register();
        // Tooltip handlers for ranged and smithing items are registered after the keybindings.
        SmithingTooltipHandler.register();

        // Register elytra trinket and combat enhancer handlers
        ElytraTrinketClientHandler.register();

        // Registered after the elytra trinket client handler.
        CombatEnhancer.register();
        
        // Register world render event for detection radius visualization
        WorldRenderEvents.AFTER_ENTITIES.register(context -> {
            // The partial-tick value from method_60637(true) is read again below as delta, so
            // detection ranges and health bars use the same frame interpolation.
            MobDetectionRangeRenderer.renderDetectionRanges(
                context.matrixStack(),
                context.consumers(),
                context.tickCounter().method_60637(true)
            );
            // Every living entity of the client world goes to the health-bar renderer, from its
            // camera-relative position; the renderer decides which get a bar.
            class_310 mc = class_310.method_1551();
            // delta is used both to interpolate entity positions and as the renderer's argument.
            float delta = context.tickCounter().method_60637(true);
            // cameraPos is read once per frame and subtracted from every entity's position.
            class_243 cameraPos = mc.field_1773.method_19418().method_19326();
            // Non-living entities are skipped by the instanceof check below.
            for (class_1297 e : mc.field_1687.method_18112()) {
                if (e instanceof class_1309 entity) {
                    // pos is the entity position minus the camera position; for example, an entity
                    // at x 105.5 with the camera at x 100 gives x 5.5.
                    class_243 pos = entity.method_30950(delta).method_1020(cameraPos);
                    // The call before the translation and the one after renderHealthBar bracket
                    // each entity, so one entity's offset does not carry into the next.
                    context.matrixStack().method_22903();
                    context.matrixStack().method_22904(pos.field_1352, pos.field_1351, pos.field_1350);
                    EntityHealthBarRenderer.renderHealthBar(entity, context.matrixStack(), context.consumers(), delta);
                    context.matrixStack().method_22909();
                }
            }
        });

        // Logged only after every registration above returns without throwing.
        SkillcraftMod.LOGGER.info("SkillCraft client initialized");
    }
}
