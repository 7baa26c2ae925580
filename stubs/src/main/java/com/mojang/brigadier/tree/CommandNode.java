// Stand-in for Brigadier (com.mojang.brigadier): a node of the command tree, with named children.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContextBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

public abstract class CommandNode<S> {
    private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
    private Command<S> command;
    private Predicate<S> requirement;

    /** Either argument may be null: no command to run, or no requirement on the source. */
    protected CommandNode(Command<S> command, Predicate<S> requirement) {
        this.command = command;
        this.requirement = requirement;
    }

    public abstract String getName();

    /** Consumes this node's part of the input and records it in the context. */
    public abstract void parse(StringReader reader, CommandContextBuilder<S> contextBuilder) throws CommandSyntaxException;

    public Command<S> getCommand() {
        return command;
    }

    public boolean canUse(S source) {
        return requirement == null || requirement.test(source);
    }

    public Collection<CommandNode<S>> getChildren() {
        return Collections.unmodifiableCollection(children.values());
    }

    public CommandNode<S> getChild(String name) {
        return children.get(name);
    }

    /**
     * Adds a child, or merges it into the existing child of the same name: that node keeps its
     * own command and requirement unless it had none, and gains the new node's children
     * (merged the same way, recursively).
     */
    public void addChild(CommandNode<S> node) {
        // Unlike Brigadier, which rejects adding a RootCommandNode as a child, this stub accepts
        // one.
        CommandNode<S> existing = children.get(node.getName());
        if (existing == null) {
            children.put(node.getName(), node);
            return;
        }
        // Brigadier merges the other way for commands: a non-null command on the added node
        // replaces the existing one. It also never copies the requirement, which this stub fills
        // in when missing.
        if (existing.command == null) {
            existing.command = node.command;
        }
        if (existing.requirement == null) {
            existing.requirement = node.requirement;
        }
        for (CommandNode<S> grandchild : node.children.values()) {
            existing.addChild(grandchild);
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "<" + getName() + ">";
    }
}
