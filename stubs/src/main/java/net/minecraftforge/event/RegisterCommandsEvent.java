/* Stand-in for Forge's net.minecraftforge.event.RegisterCommandsEvent (not the real class): only the members SpeedsCore calls. Posted on the Forge bus when the server's command dispatcher is built, for mods to add their commands. */
package net.minecraftforge.event;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;

public class RegisterCommandsEvent extends net.minecraftforge.eventbus.api.Event {
    private final CommandDispatcher<CommandSourceStack> dispatcher;

    /**
     * @param dispatcherIn the server's command dispatcher
     */
    public RegisterCommandsEvent(CommandDispatcher<CommandSourceStack> dispatcherIn) {
        this.dispatcher = dispatcherIn;
    }

    /**
     * The server's command dispatcher.
     */
    public CommandDispatcher<CommandSourceStack> getDispatcher() {
        return dispatcher;
    }
}
