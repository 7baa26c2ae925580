// Stand-in for Minecraft's ClientPlayerEntity (net.minecraft.client.network.ClientPlayerEntity, intermediary class_746): the client's copy of the local player, with its movement input (read from the keys each tick), the permission level the server told it, and local chat lines.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import com.mojang.authlib.GameProfile;

public class class_746 extends class_742 {
    /** input: the movement keys held. */
    public final class_744 field_3913 = new class_744();
    /** Chat lines shown to this player by the client itself, in order. */
    public final List<String> messages = new ArrayList<>();
    private int clientPermissionLevel;

    public class_746(class_638 world, GameProfile profile) {
        super(world, profile);
    }

    /** tick: the movement input is read from the keys held (KeyboardInput.tick, as tickMovement does), then the player ticks. */
    @Override
    public void method_5773() {
        // Only the jump key is copied; the game's keyboard input also reads the movement and sneak
        // keys.
        field_3913.field_3904 = class_310.method_1551().field_1690.field_1903.method_1434();
        super.method_5773();
    }

    /** setClientPermissionLevel: what the server's status packet sets (0-4). */
    public void setClientPermissionLevel(int level) {
        this.clientPermissionLevel = level;
    }

    /** hasPermissionLevel */
    @Override
    public boolean method_5687(int level) {
        return clientPermissionLevel >= level;
    }

    /** sendMessage(Text): a line in this player's chat, printed as "[chat] text". */
    @Override
    public void method_43496(class_2561 message) {
        messages.add(message.getString());
        method_37908().output.accept("[chat] " + message.getString());
    }
}
