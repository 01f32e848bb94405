/* Stand-in for Minecraft's net.minecraft.commands.CommandSourceStack (not the real class): only the members SpeedsCore calls.
 * Who runs a command: an entity (or none), a position and level, a permission level and a name. The messages it is sent
 * (system, success and failure) are kept in order in a list the host prints. */
package net.minecraft.commands;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack implements SharedSuggestionProvider {
    private static final SimpleCommandExceptionType ERROR_NOT_ENTITY = new SimpleCommandExceptionType(new LiteralMessage("An entity is required to run this command here"));
    private final Entity entity;
    private final Vec3 position;
    private final ServerLevel level;
    private final int permissionLevel;
    private final List<Component> messages = new ArrayList<>();

    /** Stand-in only: a source that is {@code entityIn} (or null) at {@code positionIn} in {@code levelIn}, with that permission level. */
    public CommandSourceStack(Entity entityIn, Vec3 positionIn, ServerLevel levelIn, int permissionLevelIn) {
        this.entity = entityIn;
        this.position = positionIn;
        this.level = levelIn;
        this.permissionLevel = permissionLevelIn;
    }

    /** hasPermission(level): whether this source's permission level reaches {@code levelIn}. */
    public boolean m_6761_(int levelIn) {
        return this.permissionLevel >= levelIn;
    }

    /** Stand-in only: the entity running the command, or null (getEntity). */
    public Entity getEntity() {
        return this.entity;
    }

    /** getEntityOrException(): the entity running the command; an error when there is none. */
    public Entity m_81374_() throws CommandSyntaxException {
        if (this.entity == null) {
            throw ERROR_NOT_ENTITY.create();
        }
        return this.entity;
    }

    /** Stand-in only: where the command runs (getPosition). */
    public Vec3 getPosition() {
        return this.position;
    }

    /** Stand-in only: the server of that level (getServer). */
    public MinecraftServer getServer() {
        return this.level.getServer();
    }

    /** sendSystemMessage(message): tells the source {@code messageIn}. */
    public void m_243053_(Component messageIn) {
        // Every message is kept here, while the game drops messages sent to a silent source.
        this.messages.add(messageIn);
    }

    /** Stand-in only: tells the source of a success (sendSuccess; there are no operators to tell). */
    public void sendSuccess(Supplier<Component> messageIn, boolean broadcastToOpsIn) {
        // The supplier is always called here, while the game skips it for a silent source.
        this.m_243053_(messageIn.get());
    }

    /** Stand-in only: tells the source of a failure, in red (sendFailure). */
    public void sendFailure(Component messageIn) {
        this.m_243053_(Component.m_237119_().m_7220_(messageIn).m_130940_(ChatFormatting.RED));
    }

    /** Stand-in only: every message sent to this source so far, oldest first; the host prints and clears it. */
    public List<Component> getMessages() {
        return this.messages;
    }
}
