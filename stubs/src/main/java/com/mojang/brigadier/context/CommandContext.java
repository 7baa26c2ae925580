// Stand-in for Brigadier (com.mojang.brigadier): what a running command sees: source, input and parsed arguments.
package com.mojang.brigadier.context;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;

import java.lang.invoke.MethodType;
import java.util.Map;

public class CommandContext<S> {
    private final S source;
    private final String input;
    private final Map<String, ParsedArgument<S, ?>> arguments;
    /**
     * There are no getters for input, nodes or rootNode here, unlike Brigadier's getInput,
     * getNodes and getRootNode.
     */
    private final Map<CommandNode<S>, StringRange> nodes;
    private final Command<S> command;
    private final CommandNode<S> rootNode;
    private final StringRange range;

    public CommandContext(S source, String input, Map<String, ParsedArgument<S, ?>> arguments,
                          Map<CommandNode<S>, StringRange> nodes, Command<S> command,
                          CommandNode<S> rootNode, StringRange range) {
        this.source = source;
        this.input = input;
        this.arguments = arguments;
        this.nodes = nodes;
        this.command = command;
        this.rootNode = rootNode;
        this.range = range;
    }

    public S getSource() {
        return source;
    }

    /**
     * Returns the value parsed for the named argument. Primitive classes such as int.class match
     * their wrapper. Throws IllegalArgumentException when there is no such argument or it has
     * another type.
     */
    public <V> V getArgument(String name, Class<V> clazz) {
        ParsedArgument<S, ?> argument = arguments.get(name);
        if (argument == null) {
            throw new IllegalArgumentException("No such argument '" + name + "' exists on this command");
        }
        Object result = argument.getResult();
        @SuppressWarnings("unchecked")
        Class<V> boxed = (Class<V>) MethodType.methodType(clazz).wrap().returnType();
        // A null result throws IllegalArgumentException here; Brigadier's check calls getClass()
        // on it and throws NullPointerException, and its message text differs.
        if (!boxed.isInstance(result)) {
            throw new IllegalArgumentException("No such argument '" + name + "' of type " + clazz.getSimpleName()
                    + " (it is " + (result == null ? "null" : result.getClass().getSimpleName()) + ")");
        }
        return boxed.cast(result);
    }

    public Command<S> getCommand() {
        return command;
    }

    public StringRange getRange() {
        return range;
    }
}
