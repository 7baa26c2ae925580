// Stand-in for Minecraft's AbstractInventoryScreen (net.minecraft.client.gui.screen.ingame.AbstractInventoryScreen, intermediary class_485): a container screen of the player's own inventory (the game also lists status effects beside it; the stand-in draws none).
package net.minecraft;

public abstract class class_485<T extends class_1703> extends class_465<T> {
    public class_485(T handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
    }
}
