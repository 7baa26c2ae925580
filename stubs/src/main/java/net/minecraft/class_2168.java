// Stand-in for Minecraft's ServerCommandSource (net.minecraft.server.command.ServerCommandSource, intermediary class_2168): who runs a command, with what permission, and where feedback goes.
package net.minecraft;

import java.util.function.Supplier;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import net.minecraft.server.MinecraftServer;

public class class_2168 implements class_2172 {
    private static final SimpleCommandExceptionType REQUIRES_PLAYER = new SimpleCommandExceptionType(new LiteralMessage("A player is required to run this command here"));
    private final MinecraftServer server;
    private final class_1297 entity;
    private final int level;
    private final String name;

    public class_2168(MinecraftServer server, class_1297 entity, int level, String name) {
        this.server = server;
        this.entity = entity;
        this.level = level;
        this.name = name;
    }

    public MinecraftServer method_9211() { return server; }
    public class_1297 method_9228() { return entity; }

    @Override
    public boolean method_9259(int level) { return this.level >= level; }

    public class_3222 method_9207() throws CommandSyntaxException {
        if (entity instanceof class_3222 player) {
            return player;
        }
        throw REQUIRES_PLAYER.create();
    }

    private void send(class_2561 message) {
        if (entity != null) {
            entity.method_43496(message);
        } else {
            server.output.accept("[" + name + "] " + message.getString());
        }
    }

    public void method_9213(class_2561 message) {
        send(class_2561.method_43473().method_10852(message).method_27692(class_124.field_1061));
    }

    /** Feedback to the source; when broadcast, the other operators online see it too, as "[Name: text]". */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        class_2561 message = feedback.get();
        send(message);
        if (broadcastToOps) {
            for (class_3222 op : server.method_3760().method_14571()) {
                // The ops get plain text from players with level 2 or more; the game sends them a
                // gray italic admin message, checks the sendCommandFeedback and logAdminCommands
                // game rules, and also logs it to the server console.
                if (op != entity && op.method_5687(2)) {
                    op.method_43496(class_2561.method_43470("[" + name + ": " + message.getString() + "]"));
                }
            }
        }
    }
}
