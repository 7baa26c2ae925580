/*
 * Asks the server to open the Skillcraft menu for a block position sent by the client. send() runs
 * on the client and encodes the position. register() installs a server receiver that, on the
 * server's executor, opens an ExtendedScreenHandlerFactory. That factory uses the same position
 * for its opening data, its written buffer and the SkillcraftGUIMenu it creates.
 */
package net.mcreator.skillcraft.network;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.mcreator.skillcraft.SkillcraftMod;
import net.mcreator.skillcraft.world.inventory.SkillcraftGUIMenu;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public record OpenSkillcraftPayload(class_2338 pos) implements class_8710 {

    public static final class_8710.class_9154<OpenSkillcraftPayload> ID =
        new class_8710.class_9154<>(class_2960.method_60655("skillcraft", "open_skillcraft"));

    /**
     * The position is the only field. It is written with method_10807 and read back with
     * method_10811, and the two must stay paired.
     */
    public static final class_9139<class_2540, OpenSkillcraftPayload> CODEC =
        class_9139.method_56437(
            (buffer, payload) -> buffer.method_10807(payload.pos),
            buffer -> new OpenSkillcraftPayload(buffer.method_10811())
        );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }

    public static void send(class_2338 pos) {
    // An exception from sending is logged; an Error is not caught.
    try { ClientPlayNetworking.send(new OpenSkillcraftPayload(pos)); } catch (Exception e) { SkillcraftMod.LOGGER.error("Failed to send open_skillcraft", e); }
}

    public static void register() {
        ServerPlayNetworking.registerGlobalReceiver(ID, (payload, context) -> {
            // The position is taken from the payload before the work is queued. The anonymous
            // factory's methods all use this one captured value.
            class_2338 pos = payload.pos();
            context.server().execute(() -> {
                // Any Exception thrown while opening the menu is logged, and the player gets no
                // screen.
                try { context.player().method_17355(new ExtendedScreenHandlerFactory() {
                        @Override
                        public class_2338 getScreenOpeningData(class_3222 player) { return pos; }
                        // Anything thrown while writing the position into the buffer is discarded
                        // without logging.
                        public void writeScreenOpeningData(class_3222 player, class_2540 buf) { try { buf.method_10807(pos); } catch (Throwable e) {} }
                        @Override
                        public class_2561 method_5476() { return class_2561.method_43470("Skillcraft"); }
                        @Override
                        public class_1703 createMenu(int menuId, class_1661 inventory, class_1657 player) {
                            // The player argument is not used. The menu is built from the window
                            // id, the inventory and the position from the packet.
                            return new SkillcraftGUIMenu(menuId, inventory, pos);
                        }
                    }); } catch (Exception e) { SkillcraftMod.LOGGER.error("Failed to open the Skillcraft menu", e); }
            });
        });
    }

}
