/* Stand-in for Minecraft's net.minecraft.commands.arguments.selector.EntitySelector (not the real class): only the members SpeedsCore calls.
 * A parsed @s, @p, @r, @a or @e (without [options]), a player name or an entity UUID, resolved against the levels of the
 * source's server: @s the source's entity, @p the living player nearest the source, @r a random living player, @a every
 * player, @e every living entity. */
package net.minecraft.commands.arguments.selector;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class EntitySelector {
    /** Stand-in only: the error of a single-entity selector that finds none (NO_ENTITIES_FOUND). */
    public static final SimpleCommandExceptionType NO_ENTITIES_FOUND = new SimpleCommandExceptionType(new LiteralMessage("No entity was found"));
    /** Stand-in only: the error of a single-entity argument given several (ERROR_NOT_SINGLE_ENTITY). */
    public static final SimpleCommandExceptionType ERROR_NOT_SINGLE_ENTITY = new SimpleCommandExceptionType(
            new LiteralMessage("Only one entity is allowed, but the provided selector allows more than one"));
    /** playerName: the player name typed, or null. */
    @Nullable
    public final String f_121120_;
    /** entityUUID: the entity UUID typed, or null. */
    @Nullable
    public final UUID f_121121_;
    private final char kind;

    /** Stand-in only: the selector {@code @kindIn}, or (kind 0) the player {@code playerNameIn} or entity {@code entityUUIDIn}. */
    public EntitySelector(char kindIn, @Nullable String playerNameIn, @Nullable UUID entityUUIDIn) {
        this.kind = kindIn;
        this.f_121120_ = playerNameIn;
        this.f_121121_ = entityUUIDIn;
    }

    /** Stand-in only: whether this selector can find more than one entity, as @a and @e can (getMaxResults() > 1). */
    public boolean allowsMany() {
        return this.kind == 'a' || this.kind == 'e';
    }

    /** Stand-in only: the entities selected for {@code sourceIn}, possibly none (findEntities). */
    public List<? extends Entity> findEntities(CommandSourceStack sourceIn) {
        MinecraftServer server = sourceIn.getServer();
        if (this.f_121120_ != null) {
            return players(server).stream().filter(playerIn -> playerIn.m_36316_().getName().equalsIgnoreCase(this.f_121120_)).limit(1).toList();
        }
        if (this.f_121121_ != null) {
            for (ServerLevel level : server.m_129785_()) {
                Entity entity = level.m_8791_(this.f_121121_);
                if (entity != null) {
                    return List.of(entity);
                }
            }
            return List.of();
        }
        switch (this.kind) {
            case 's':
                return sourceIn.getEntity() == null ? List.of() : List.of(sourceIn.getEntity());
            case 'a':
                return players(server);
            case 'p':
                return players(server).stream().filter(Entity::m_6084_)
                        .min(Comparator.comparingDouble(playerIn -> playerIn.m_20238_(sourceIn.getPosition()))).stream().toList();
            case 'r': {
                List<ServerPlayer> alive = new ArrayList<>(players(server).stream().filter(Entity::m_6084_).toList());
                Collections.shuffle(alive);
                return alive.stream().limit(1).toList();
            }
            default: {
                Set<Entity> entities = new LinkedHashSet<>();
                for (ServerLevel level : server.m_129785_()) {
                    entities.addAll(level.getAllEntities());
                }
                return entities.stream().filter(Entity::m_6084_).toList();
            }
        }
    }

    private static List<ServerPlayer> players(MinecraftServer serverIn) {
        List<ServerPlayer> players = new ArrayList<>();
        for (ServerLevel level : serverIn.m_129785_()) {
            players.addAll(level.m_6907_());
        }
        return players;
    }

    /** Stand-in only: the one entity selected; an error when there is none or more than one (findSingleEntity). */
    public Entity findSingleEntity(CommandSourceStack sourceIn) throws CommandSyntaxException {
        List<? extends Entity> entities = this.findEntities(sourceIn);
        if (entities.isEmpty()) {
            throw NO_ENTITIES_FOUND.create();
        }
        if (entities.size() > 1) {
            throw ERROR_NOT_SINGLE_ENTITY.create();
        }
        return entities.get(0);
    }
}
