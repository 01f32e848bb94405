/* Stand-in for Mojang's Brigadier's com.mojang.brigadier.context.CommandContext (not the real class): only the members SpeedsCore calls.
 * What a parsed command line hands to its command: the source, the parsed arguments by name and the command. */
package com.mojang.brigadier.context;

import com.google.common.primitives.Primitives;
import com.mojang.brigadier.Command;

import java.util.Map;

public class CommandContext<S> {
    private final S source;
    private final Map<String, ParsedArgument<S, ?>> arguments;
    private final Command<S> command;

    /** Stand-in only: the context run by {@code sourceIn}, with these arguments and this command. */
    public CommandContext(S sourceIn, Map<String, ParsedArgument<S, ?>> argumentsIn, Command<S> commandIn) {
        this.source = sourceIn;
        this.arguments = argumentsIn;
        this.command = commandIn;
    }

    /** The source running the command. */
    public S getSource() {
        return this.source;
    }

    /** The value of argument {@code nameIn}, of class {@code classIn} (primitive classes match their boxes); null when the type read null. */
    public <V> V getArgument(String nameIn, Class<V> classIn) {
        ParsedArgument<S, ?> argument = this.arguments.get(nameIn);
        if (argument == null) {
            throw new IllegalArgumentException("No such argument '" + nameIn + "' exists on this command");
        }
        Object result = argument.result();
        // A null result passes this check and comes back as null; Brigadier's getArgument calls
        // result.getClass() there and throws.
        if (result != null && !Primitives.wrap(classIn).isInstance(result)) {
            throw new IllegalArgumentException("Argument '" + nameIn + "' is defined as " + result.getClass().getSimpleName() + ", not " + classIn);
        }
        @SuppressWarnings("unchecked")
        V value = (V) result;
        return value;
    }

    /** Stand-in only: the command to run, or null (getCommand). */
    public Command<S> getCommand() {
        return this.command;
    }
}
