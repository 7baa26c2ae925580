// Stand-in for Brigadier (com.mojang.brigadier): holds the command tree; parses, executes and completes input.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.context.CommandContextBuilder;
import com.mojang.brigadier.exceptions.BuiltInExceptions;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final RootCommandNode<S> root;

    public CommandDispatcher() {
        this(new RootCommandNode<>());
    }

    public CommandDispatcher(RootCommandNode<S> root) {
        this.root = root;
    }

    /** Adds the command to the root (merging with an existing one of the same name) and returns its node. */
    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        // Returns the node the root now holds, which is the older node when names merge; Brigadier
        // returns the newly built node.
        return (LiteralCommandNode<S>) root.getChild(node.getName());
    }

    public ParseResults<S> parse(String command, S source) {
        return parse(new StringReader(command), source);
    }

    public ParseResults<S> parse(StringReader command, S source) {
        return parseNodes(root, command, new CommandContextBuilder<>(source, root, command.getCursor()));
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        return execute(parse(input, source));
    }

    /**
     * Runs the parsed command. Fails with the single argument error if there was one, else with
     * "Unknown command" (nothing matched), "Incorrect argument for command" (input left over) or
     * "Unknown or incomplete command" (the last matched node has no command).
     */
    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        StringReader reader = parse.getReader();
        if (reader.canRead()) {
            if (parse.getExceptions().size() == 1) {
                throw parse.getExceptions().values().iterator().next();
            }
            throw (parse.getContext().getRange().isEmpty()
                    ? BuiltInExceptions.DISPATCHER_UNKNOWN_COMMAND
                    : BuiltInExceptions.DISPATCHER_UNKNOWN_ARGUMENT).createWithContext(reader);
        }
        CommandContext<S> context = parse.getContext().build(reader.getString());
        // Brigadier always throws its unknown-command error here; this picks the
        // incomplete-command error when something matched, and runs no redirects, forks or result
        // consumer.
        if (context.getCommand() == null) {
            throw (context.getRange().isEmpty()
                    ? BuiltInExceptions.DISPATCHER_UNKNOWN_COMMAND
                    : BuiltInExceptions.DISPATCHER_INCOMPLETE_COMMAND).createWithContext(reader);
        }
        return context.getCommand().run(context);
    }

    /**
     * Tries every child the source may use at this point (the literal named by the next word if
     * there is one, else the argument children) and keeps the best result: one that used up the
     * input without errors if possible.
     */
    private ParseResults<S> parseNodes(CommandNode<S> node, StringReader original, CommandContextBuilder<S> contextSoFar) {
        Map<CommandNode<S>, CommandSyntaxException> errors = new LinkedHashMap<>();
        ParseResults<S> best = null;
        for (CommandNode<S> child : candidates(node, original, contextSoFar.getSource())) {
            CommandContextBuilder<S> context = contextSoFar.copy();
            StringReader reader = new StringReader(original);
            try {
                // Only CommandSyntaxException is caught; Brigadier also turns a child's
                // RuntimeException into a parse error, while here it escapes.
                child.parse(reader, context);
                if (reader.canRead() && reader.peek() != ' ') {
                    throw BuiltInExceptions.DISPATCHER_EXPECTED_ARGUMENT_SEPARATOR.createWithContext(reader);
                }
            } catch (CommandSyntaxException e) {
                errors.put(child, e);
                continue;
            }
            context.withCommand(child.getCommand());
            ParseResults<S> result;
            if (reader.canRead(2)) {
                reader.skip();
                result = parseNodes(child, reader, context);
            } else {
                result = new ParseResults<>(context, reader, Map.of());
            }
            if (best == null || rank(result) < rank(best)) {
                best = result;
            }
        }
        return best != null ? best : new ParseResults<>(contextSoFar, new StringReader(original), errors);
    }

    private List<CommandNode<S>> candidates(CommandNode<S> node, StringReader reader, S source) {
        String remaining = reader.getRemaining();
        int space = remaining.indexOf(' ');
        CommandNode<S> literal = node.getChild(space < 0 ? remaining : remaining.substring(0, space));
        // A matching literal the source may not use falls through to the argument children here;
        // Brigadier keeps the literal alone, skips it and tries no arguments.
        if (literal instanceof LiteralCommandNode && literal.canUse(source)) {
            return List.of(literal);
        }
        List<CommandNode<S>> arguments = new ArrayList<>();
        for (CommandNode<S> child : node.getChildren()) {
            if (child instanceof ArgumentCommandNode && child.canUse(source)) {
                arguments.add(child);
            }
        }
        return arguments;
    }

    /** Lower is better: input fully used beats input left over, and no errors beats errors. */
    private static int rank(ParseResults<?> result) {
        return (result.getReader().canRead() ? 2 : 0) + (result.getExceptions().isEmpty() ? 0 : 1);
    }
}
