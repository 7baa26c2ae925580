/*
 * Hooks XpGainPopup.render into the HUD render callback; each register call adds one more
 * listener.
 */
package net.mcreator.skillcraft.client.gui;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

/**
 * Registers the XP gain popup renderer.
 */
public class XpGainPopupRenderer {

    public static void register() {
        HudRenderCallback.EVENT.register((guiGraphics, tickDelta) -> {
            XpGainPopup.render(guiGraphics);
        });
    }
}
