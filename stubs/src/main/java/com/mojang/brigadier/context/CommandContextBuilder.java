/* Stand-in for Mojang's Brigadier's com.mojang.brigadier.context.CommandContextBuilder (not the real class): the context as it
 * grows while the dispatcher walks the command tree; also finds the node whose children complete the text at its end. */
package com.mojang.brigadier.context;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CommandContextBuilder<S> {
    private final Map<String, ParsedArgument<S, ?>> arguments = new LinkedHashMap<>();
    private final List<CommandNode<S>> nodes = new ArrayList<>();
    private final List<StringRange> nodeRanges = new ArrayList<>();
    private final CommandNode<S> rootNode;
    private final S source;
    private Command<S> command;
    private StringRange range;

    /** A context for {@code sourceIn}, starting at {@code startIn} from the root node. */
    public CommandContextBuilder(S sourceIn, CommandNode<S> rootNodeIn, int startIn) {
        this.source = sourceIn;
        this.rootNode = rootNodeIn;
        this.range = StringRange.at(startIn);
    }

    /** The source running the command. */
    public S getSource() {
        return this.source;
    }

    /** Adds a parsed argument. */
    public CommandContextBuilder<S> withArgument(String nameIn, ParsedArgument<S, ?> argumentIn) {
        this.arguments.put(nameIn, argumentIn);
        return this;
    }

    /** Sets the command of the deepest node reached. */
    public CommandContextBuilder<S> withCommand(Command<S> commandIn) {
        this.command = commandIn;
        return this;
    }

    /** Adds a node read over {@code rangeIn}. */
    public CommandContextBuilder<S> withNode(CommandNode<S> nodeIn, StringRange rangeIn) {
        this.nodes.add(nodeIn);
        this.nodeRanges.add(rangeIn);
        this.range = new StringRange(Math.min(this.range.start(), rangeIn.start()), Math.max(this.range.end(), rangeIn.end()));
        return this;
    }

    /** The part of the input read so far. */
    public StringRange getRange() {
        return this.range;
    }

    /** A copy to try one branch with. */
    public CommandContextBuilder<S> copy() {
        CommandContextBuilder<S> copy = new CommandContextBuilder<>(this.source, this.rootNode, this.range.start());
        copy.arguments.putAll(this.arguments);
        copy.nodes.addAll(this.nodes);
        copy.nodeRanges.addAll(this.nodeRanges);
        copy.command = this.command;
        copy.range = this.range;
        return copy;
    }

    /** The context handed to the command. */
    public CommandContext<S> build() {
        return new CommandContext<>(this.source, new LinkedHashMap<>(this.arguments), this.command);
    }

    /** The node whose children complete the text up to {@code endIn} (the end of the input), and where that text starts. */
    public SuggestionContext<S> findSuggestionContext(int endIn) {
        int last = this.nodes.size() - 1;
        if (last < 0) {
            return new SuggestionContext<>(this.rootNode, this.range.start());
        }
        if (this.range.end() < endIn) {
            return new SuggestionContext<>(this.nodes.get(last), this.nodeRanges.get(last).end() + 1);
        }
        return new SuggestionContext<>(last == 0 ? this.rootNode : this.nodes.get(last - 1), this.nodeRanges.get(last).start());
    }

    /** The parent node of the text being completed and that text's start. */
    public record SuggestionContext<S>(CommandNode<S> parent, int startPos) {
    }
}
