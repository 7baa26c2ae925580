// Stand-in for Brigadier (com.mojang.brigadier): fluent builder shared by literal and argument nodes.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

import java.util.Collection;
import java.util.function.Predicate;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    /** Holds the children; a root node so that two children of the same name merge. */
    private final RootCommandNode<S> arguments = new RootCommandNode<>();
    private Command<S> command;
    /**
     * Starts null here; Brigadier's starts as s -> true, so its getRequirement gives a predicate
     * even when requires() was never called.
     */
    private Predicate<S> requirement;

    protected abstract T getThis();

    public abstract CommandNode<S> build();

    public T then(ArgumentBuilder<S, ?> argument) {
        return then(argument.build());
    }

    public T then(CommandNode<S> node) {
        arguments.addChild(node);
        return getThis();
    }

    public T executes(Command<S> command) {
        this.command = command;
        return getThis();
    }

    public T requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return getThis();
    }

    public Collection<CommandNode<S>> getArguments() {
        return arguments.getChildren();
    }

    public Command<S> getCommand() {
        return command;
    }

    /** The requirement set with requires(), or null when there is none. */
    public Predicate<S> getRequirement() {
        return requirement;
    }

    /** Adds the built children to the node built by a subclass. */
    protected <N extends CommandNode<S>> N withChildren(N node) {
        for (CommandNode<S> child : getArguments()) {
            node.addChild(child);
        }
        return node;
    }
}
