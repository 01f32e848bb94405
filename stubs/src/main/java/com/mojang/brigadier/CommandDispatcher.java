/* Stand-in for Mojang's Brigadier's com.mojang.brigadier.CommandDispatcher (not the real class): only the members SpeedsCore calls.
 * Walks the command tree: at each node the literal spelled next (or else every argument) is tried with a copy of the context;
 * the branch reading the most input without error wins; the deepest command reached runs. Completions come from the children
 * of the node before the end of the input. Redirects and forks are not needed by SpeedsCore and are left out. */
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.context.CommandContextBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestion;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();

    /** Adds the command tree {@code commandIn} under the root (merged with a command of the same name). */
    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> commandIn) {
        LiteralCommandNode<S> node = commandIn.build();
        this.root.addChild(node);
        return node;
    }

    /** Stand-in only: parses {@code commandIn} for {@code sourceIn} (parse). */
    public ParseResults<S> parse(String commandIn, S sourceIn) {
        return this.parse(new StringReader(commandIn), sourceIn);
    }

    /** Stand-in only: parses from the reader's cursor for {@code sourceIn} (parse). */
    public ParseResults<S> parse(StringReader commandIn, S sourceIn) {
        return this.parseNodes(this.root, commandIn, new CommandContextBuilder<>(sourceIn, this.root, commandIn.getCursor()));
    }

    private ParseResults<S> parseNodes(CommandNode<S> nodeIn, StringReader originalReaderIn, CommandContextBuilder<S> contextSoFarIn) {
        Map<CommandNode<S>, CommandSyntaxException> errors = new LinkedHashMap<>();
        List<ParseResults<S>> potentials = new ArrayList<>();
        int cursor = originalReaderIn.getCursor();
        for (CommandNode<S> child : nodeIn.getRelevantNodes(originalReaderIn)) {
            if (!child.canUse(contextSoFarIn.getSource())) {
                continue;
            }
            CommandContextBuilder<S> context = contextSoFarIn.copy();
            StringReader reader = new StringReader(originalReaderIn);
            try {
                try {
                    child.parse(reader, context);
                } catch (RuntimeException exception) {
                    throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherParseException().createWithContext(reader, exception.getMessage());
                }
                if (reader.canRead() && reader.peek() != ' ') {
                    throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherExpectedArgumentSeparator().createWithContext(reader);
                }
            } catch (CommandSyntaxException exception) {
                errors.put(child, exception);
                reader.setCursor(cursor);
                continue;
            }
            context.withCommand(child.getCommand());
            if (reader.canRead(2)) {
                reader.skip();
                potentials.add(this.parseNodes(child, reader, context));
            } else {
                potentials.add(new ParseResults<>(context, reader, Map.of()));
            }
        }
        if (!potentials.isEmpty()) {
            return potentials.stream().min(Comparator.<ParseResults<S>, Boolean>comparing(parseIn -> parseIn.getReader().canRead())
                    .thenComparing(parseIn -> !parseIn.getExceptions().isEmpty())).get();
        }
        return new ParseResults<>(contextSoFarIn, originalReaderIn, errors);
    }

    /** Stand-in only: parses and runs {@code inputIn} for {@code sourceIn} (execute). */
    public int execute(String inputIn, S sourceIn) throws CommandSyntaxException {
        return this.execute(this.parse(inputIn, sourceIn));
    }

    /** Stand-in only: runs a parsed command line, or throws the error that stopped it (execute). */
    public int execute(ParseResults<S> parseIn) throws CommandSyntaxException {
        StringReader reader = parseIn.getReader();
        if (reader.canRead()) {
            if (parseIn.getExceptions().size() == 1) {
                throw parseIn.getExceptions().values().iterator().next();
            }
            if (parseIn.getContext().getRange().isEmpty()) {
                throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownCommand().createWithContext(reader);
            }
            throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownArgument().createWithContext(reader);
        }
        CommandContext<S> context = parseIn.getContext().build();
        if (context.getCommand() == null) {
            throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownCommand().createWithContext(reader);
        }
        return context.getCommand().run(context);
    }

    /** Stand-in only: the completions at the end of the parsed input, from every usable child of the node before it (getCompletionSuggestions). */
    public Suggestions getCompletionSuggestions(ParseResults<S> parseIn) {
        String input = parseIn.getReader().getString();
        CommandContextBuilder<S> context = parseIn.getContext();
        CommandContextBuilder.SuggestionContext<S> nodeBeforeEnd = context.findSuggestionContext(input.length());
        List<Suggestion> all = new ArrayList<>();
        for (CommandNode<S> node : nodeBeforeEnd.parent().getChildren()) {
            if (!node.canUse(context.getSource())) {
                continue;
            }
            try {
                all.addAll(node.listSuggestions(context.build(), new SuggestionsBuilder(input, nodeBeforeEnd.startPos())).join().getList());
            } catch (CommandSyntaxException | RuntimeException exception) {
                // a node that cannot complete here offers nothing
            }
        }
        return Suggestions.create(input, all);
    }
}
