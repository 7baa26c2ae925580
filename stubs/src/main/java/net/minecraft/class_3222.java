// Stand-in for Minecraft's ServerPlayerEntity (net.minecraft.server.network.ServerPlayerEntity, intermediary class_3222): the player on the integrated server.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public final MinecraftServer field_13995;
    public class_3244 field_13987;
    public final class_3225 field_13974 = new class_3225(this);
    private int permissionLevel;
    /** Chat lines this player has received, in order (also printed by the start). */
    public final List<String> messages = new ArrayList<>();

    public class_3222(MinecraftServer server, class_3218 world, GameProfile profile, int permissionLevel) {
        super(world, profile);
        this.field_13995 = server;
        this.permissionLevel = permissionLevel;
    }

    public class_3218 method_51469() { return (class_3218) method_37908(); }

    @Override
    public boolean method_5687(int level) { return permissionLevel >= level; }

    @Override
    public void method_43496(class_2561 message) {
        messages.add(message.getString());
        field_13995.output.accept("[chat to " + method_7334().getName() + "] " + message.getString());
    }

    @Override
    public java.util.OptionalInt method_17355(class_3908 factory) {
        if (factory == null) {
            return java.util.OptionalInt.empty();
        }
        // The sync id is always 1 and an open handler is not closed, while the game's
        // openHandledScreen closes it first and counts ids from 1 to 100.
        currentScreenHandler = factory.createMenu(1, method_31548(), this);
        return currentScreenHandler == null ? java.util.OptionalInt.empty() : java.util.OptionalInt.of(1);
    }
}
