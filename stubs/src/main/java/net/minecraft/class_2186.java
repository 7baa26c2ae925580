// Stand-in for Minecraft's EntityArgumentType (net.minecraft.command.argument.EntityArgumentType, intermediary class_2186), for player names and the @s, @p, @a, @r selectors.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

public class class_2186 implements ArgumentType<String> {
    private static final SimpleCommandExceptionType NOT_FOUND = new SimpleCommandExceptionType(new LiteralMessage("No player was found"));
    private static final SimpleCommandExceptionType TOO_MANY = new SimpleCommandExceptionType(new LiteralMessage("Only one player is allowed, but the provided selector allows more than one"));
    private final boolean single;

    private class_2186(boolean single) {
        this.single = single;
    }

    public static class_2186 method_9305() { return new class_2186(true); }
    public static class_2186 method_9308() { return new class_2186(false); }

    @Override
    public String parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        // The reader takes everything up to the next space and parses no selector syntax, so
        // bracketed arguments such as @a[limit=1] are not read as the game's selector reader reads
        // them.
        while (reader.canRead() && reader.peek() != ' ') {
            reader.skip();
        }
        String selector = reader.getString().substring(start, reader.getCursor());
        if (single && (selector.equals("@a") || selector.equals("@e"))) {
            reader.setCursor(start);
            throw TOO_MANY.createWithContext(reader);
        }
        return selector;
    }

    @Override
    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        if (context.getSource() instanceof class_2168 source) {
            List<String> names = new ArrayList<>(List.of("@s", "@p", "@a", "@r"));
            source.method_9211().method_3760().method_14571().forEach(p -> names.add(p.method_7334().getName()));
            return class_2172.method_9265(names, builder);
        }
        return Suggestions.empty();
    }

    public static Collection<class_3222> method_9312(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        class_2168 source = context.getSource();
        String selector = context.getArgument(name, String.class);
        List<class_3222> online = source.method_9211().method_3760().method_14571();
        List<class_3222> found = new ArrayList<>();
        switch (selector) {
            case "@a" -> found.addAll(online);
            case "@s" -> {
                if (source.method_9228() instanceof class_3222 self) found.add(self);
            }
            // These give the source itself when it is a player, else the first online player; the
            // game picks the player nearest the source for @p and a random one for @r.
            case "@p", "@r" -> {
                if (!online.isEmpty()) found.add(source.method_9228() instanceof class_3222 self ? self : online.get(0));
            }
            default -> {
                class_3222 player = source.method_9211().method_3760().method_14566(selector);
                if (player != null) found.add(player);
            }
        }
        if (found.isEmpty()) {
            throw NOT_FOUND.create();
        }
        return found;
    }

    public static class_3222 method_9315(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        return method_9312(context, name).iterator().next();
    }
}
