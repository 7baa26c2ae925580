// Stand-in for Brigadier (com.mojang.brigadier): collects nodes and arguments while the dispatcher parses.
package com.mojang.brigadier.context;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class CommandContextBuilder<S> {
    private final S source;
    private final CommandNode<S> rootNode;
    private final Map<String, ParsedArgument<S, ?>> arguments = new LinkedHashMap<>();
    /**
     * Keyed by node here, so re-adding a node replaces its range in place; Brigadier keeps a list
     * of parsed nodes with one entry per add.
     */
    private final Map<CommandNode<S>, StringRange> nodes = new LinkedHashMap<>();
    private Command<S> command;
    private StringRange range;

    /**
     * Brigadier's constructor also takes the dispatcher.
     */
    public CommandContextBuilder(S source, CommandNode<S> rootNode, int start) {
        this.source = source;
        this.rootNode = rootNode;
        this.range = StringRange.at(start);
    }

    public CommandContextBuilder<S> withArgument(String name, ParsedArgument<S, ?> argument) {
        arguments.put(name, argument);
        return this;
    }

    public CommandContextBuilder<S> withNode(CommandNode<S> node, StringRange nodeRange) {
        nodes.put(node, nodeRange);
        range = StringRange.encompassing(range, nodeRange);
        return this;
    }

    public CommandContextBuilder<S> withCommand(Command<S> command) {
        this.command = command;
        return this;
    }

    public CommandContextBuilder<S> copy() {
        CommandContextBuilder<S> copy = new CommandContextBuilder<>(source, rootNode, range.getStart());
        copy.arguments.putAll(arguments);
        copy.nodes.putAll(nodes);
        copy.command = command;
        copy.range = range;
        return copy;
    }

    public S getSource() {
        return source;
    }

    public StringRange getRange() {
        return range;
    }

    public CommandContext<S> build(String input) {
        return new CommandContext<>(source, input, Collections.unmodifiableMap(new LinkedHashMap<>(arguments)),
                Collections.unmodifiableMap(new LinkedHashMap<>(nodes)), command, rootNode, range);
    }
}
