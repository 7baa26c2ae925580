/*
 * Client-side receiver for SyncHiscoresPacket, run on the client executor. If a HiscoresScreen is
 * already open, it refreshes that screen in place. Otherwise it opens a new HiscoresScreen built
 * from the received entries and rank, so every reply ends with the data on screen.
 */
package net.mcreator.skillcraft.network;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.mcreator.skillcraft.client.gui.HiscoresScreen;
import net.minecraft.class_310;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class SyncHiscoresPacketClient {
    public static void register() {
        ClientPlayNetworking.registerGlobalReceiver(SyncHiscoresPacket.ID, (payload, context) -> {
            context.client().execute(() -> {
                class_310 mc = context.client();
                class_437 current = mc.field_1755;
                
                // Updating in place keeps the open screen instance instead of replacing it with a
                // new one.
                if (current instanceof HiscoresScreen hiscoresScreen) {
                    hiscoresScreen.updateData(payload.entries(), payload.playerRank());
                } else {
                    // Open the hiscores screen with the received data
                    mc.method_1507(new HiscoresScreen(payload.entries(), payload.playerRank()));
                }
            });
        });
    }
}
