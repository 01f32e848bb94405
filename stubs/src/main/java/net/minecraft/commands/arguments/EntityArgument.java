/* Stand-in for Minecraft's net.minecraft.commands.arguments.EntityArgument (not the real class): only the members SpeedsCore calls.
 * Reads @s @p @r @a @e, a player name (16 characters at most) or an entity UUID into an EntitySelector, with the game's errors. */
package net.minecraft.commands.arguments;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.arguments.selector.EntitySelector;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class EntityArgument implements com.mojang.brigadier.arguments.ArgumentType<net.minecraft.commands.arguments.selector.EntitySelector> {
    private static final SimpleCommandExceptionType ERROR_INVALID_NAME_OR_UUID = new SimpleCommandExceptionType(new LiteralMessage("Invalid name or UUID"));
    private static final SimpleCommandExceptionType ERROR_MISSING_SELECTOR_TYPE = new SimpleCommandExceptionType(new LiteralMessage("Missing selector type"));
    private static final DynamicCommandExceptionType ERROR_UNKNOWN_SELECTOR_TYPE = new DynamicCommandExceptionType(
            typeIn -> new LiteralMessage("Unknown selector type '" + typeIn + "'"));
    private final boolean single;

    private EntityArgument(boolean singleIn) {
        this.single = singleIn;
    }

    /** entity(): one entity. */
    public static EntityArgument m_91449_() {
        return new EntityArgument(true);
    }

    /** entities(): any number of entities. */
    public static EntityArgument m_91460_() {
        return new EntityArgument(false);
    }

    /** getEntity(context, name): the one entity selected by argument {@code nameIn}. */
    public static Entity m_91452_(CommandContext<CommandSourceStack> contextIn, String nameIn) throws CommandSyntaxException {
        return contextIn.getArgument(nameIn, EntitySelector.class).findSingleEntity(contextIn.getSource());
    }

    /** getEntities(context, name): the entities selected by argument {@code nameIn}; an error when there is none. */
    public static Collection<? extends Entity> m_91461_(CommandContext<CommandSourceStack> contextIn, String nameIn) throws CommandSyntaxException {
        Collection<? extends Entity> entities = contextIn.getArgument(nameIn, EntitySelector.class).findEntities(contextIn.getSource());
        if (entities.isEmpty()) {
            throw EntitySelector.NO_ENTITIES_FOUND.create();
        }
        return entities;
    }

    /** Reads a selector, a player name or a UUID. */
    public EntitySelector parse(StringReader readerIn) throws CommandSyntaxException {
        int start = readerIn.getCursor();
        EntitySelector selector;
        if (readerIn.canRead() && readerIn.peek() == '@') {
            readerIn.skip();
            if (!readerIn.canRead()) {
                throw ERROR_MISSING_SELECTOR_TYPE.createWithContext(readerIn);
            }
            char kind = readerIn.read();
            if ("psaer".indexOf(kind) < 0) {
                readerIn.setCursor(start);
                throw ERROR_UNKNOWN_SELECTOR_TYPE.createWithContext(readerIn, "@" + kind);
            }
            // Nothing after the selector letter is read here, so a bracketed option list such as
            // [limit=1], which the game's parser accepts, stays unread in this stub.
            selector = new EntitySelector(kind, null, null);
        } else {
            String text = readerIn.readString();
            try {
                selector = new EntitySelector((char) 0, null, UUID.fromString(text));
            } catch (IllegalArgumentException exception) {
                if (text.isEmpty() || text.length() > 16) {
                    readerIn.setCursor(start);
                    throw ERROR_INVALID_NAME_OR_UUID.createWithContext(readerIn);
                }
                selector = new EntitySelector((char) 0, text, null);
            }
        }
        if (this.single && selector.allowsMany()) {
            readerIn.setCursor(start);
            throw EntitySelector.ERROR_NOT_SINGLE_ENTITY.createWithContext(readerIn);
        }
        return selector;
    }

    /** The selectors and the names of the players on the source's server. */
    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> contextIn, SuggestionsBuilder builderIn) {
        // All five selectors are offered whatever the source's permission level, whereas the game
        // offers selectors only to sources with permission level 2.
        List<String> candidates = new ArrayList<>(List.of("@a", "@e", "@p", "@r", "@s"));
        if (contextIn.getSource() instanceof CommandSourceStack source) {
            for (ServerLevel level : source.getServer().m_129785_()) {
                for (Player player : level.m_6907_()) {
                    candidates.add(player.m_36316_().getName());
                }
            }
        }
        return SharedSuggestionProvider.m_82970_(candidates, builderIn);
    }
}
