/* Stand-in for Minecraft's net.minecraft.commands.Commands (not the real class): only the members SpeedsCore calls.
 * Holds the server's dispatcher, with the one game command the host needs, /gamerule <rule> [value] (the rules registered
 * when it is created, so create it after the mod is loaded), and runs command lines as the game does: an error is sent to
 * the source as its message and the input up to the error followed by <--[HERE]. */
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;

import java.util.Map;

import org.slf4j.Logger;

import com.mojang.logging.LogUtils;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;

public class Commands {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static final DynamicCommandExceptionType ERROR_INVALID_VALUE = new DynamicCommandExceptionType(
            valueIn -> new LiteralMessage("Invalid boolean, expected 'true' or 'false' but found '" + valueIn + "'"));
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    /** Stand-in only: a dispatcher holding /gamerule for every rule registered so far, then the mods' commands (RegisterCommandsEvent). */
    public Commands() {
        LiteralArgumentBuilder<CommandSourceStack> gamerule = m_82127_("gamerule").requires(sourceIn -> sourceIn.m_6761_(2));
        for (Map.Entry<GameRules.Key<?>, GameRules.Type<?>> rule : GameRules.getRegisteredRules().entrySet()) {
            GameRules.Key<?> key = rule.getKey();
            gamerule.then(m_82127_(key.getId())
                    .executes(contextIn -> queryRule(contextIn, key))
                    .then(m_82129_("value", StringArgumentType.string()).executes(contextIn -> setRule(contextIn, key))));
        }
        this.dispatcher.register(gamerule);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(this.dispatcher));
    }

    private static int queryRule(CommandContext<CommandSourceStack> contextIn, GameRules.Key<?> keyIn) {
        GameRules.Value<?> value = valueOf(contextIn, keyIn);
        contextIn.getSource().sendSuccess(() -> Component.m_237113_("Gamerule " + keyIn.getId() + " is currently set to: " + value), false);
        return 1;
    }

    private static int setRule(CommandContext<CommandSourceStack> contextIn, GameRules.Key<?> keyIn) throws CommandSyntaxException {
        GameRules.Value<?> value = valueOf(contextIn, keyIn);
        String text = StringArgumentType.getString(contextIn, "value");
        if (!value.setFromString(text, contextIn.getSource().getServer())) {
            throw ERROR_INVALID_VALUE.create(text);
        }
        contextIn.getSource().sendSuccess(() -> Component.m_237113_("Gamerule " + keyIn.getId() + " is now set to: " + value), true);
        return 1;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static GameRules.Value<?> valueOf(CommandContext<CommandSourceStack> contextIn, GameRules.Key<?> keyIn) {
        return contextIn.getSource().getServer().getGameRules().m_46170_((GameRules.Key) keyIn);
    }

    /** literal(name): a node for the word {@code nameIn}. */
    public static LiteralArgumentBuilder<CommandSourceStack> m_82127_(String nameIn) {
        return LiteralArgumentBuilder.literal(nameIn);
    }

    /** argument(name, type): a node for an argument read by {@code typeIn}. */
    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> m_82129_(String nameIn, ArgumentType<T> typeIn) {
        return RequiredArgumentBuilder.argument(nameIn, typeIn);
    }

    /** Stand-in only: the dispatcher holding every command (getDispatcher). */
    public CommandDispatcher<CommandSourceStack> getDispatcher() {
        return this.dispatcher;
    }

    /** Stand-in only: runs {@code commandIn} (a leading '/' is dropped) as {@code sourceIn}; errors go to the source; the command's result or 0 (performPrefixedCommand). */
    public int performPrefixedCommand(CommandSourceStack sourceIn, String commandIn) {
        String command = commandIn.startsWith("/") ? commandIn.substring(1) : commandIn;
        try {
            return this.dispatcher.execute(command, sourceIn);
        } catch (CommandSyntaxException exception) {
            sourceIn.sendFailure(Component.m_237113_(exception.getRawMessage().getString()));
            if (exception.getInput() != null && exception.getCursor() >= 0) {
                int cursor = Math.min(exception.getInput().length(), exception.getCursor());
                MutableComponent context = Component.m_237119_().m_130944_(ChatFormatting.GRAY);
                if (cursor > 10) {
                    context.m_130946_("...");
                }
                context.m_130946_(exception.getInput().substring(Math.max(0, cursor - 10), cursor));
                if (cursor < exception.getInput().length()) {
                    context.m_7220_(Component.m_237113_(exception.getInput().substring(cursor)).m_130944_(ChatFormatting.RED, ChatFormatting.UNDERLINE));
                }
                context.m_7220_(Component.m_237113_("<--[HERE]").m_130944_(ChatFormatting.RED, ChatFormatting.ITALIC));
                sourceIn.sendFailure(context);
            }
        } catch (RuntimeException exception) {
            LOGGER.error("Command exception: /{}", command, exception);
            sourceIn.sendFailure(Component.m_237113_("An unexpected error occurred trying to execute that command"));
        }
        return 0;
    }
}
