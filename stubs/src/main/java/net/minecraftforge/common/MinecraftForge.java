/* Stand-in for Forge's net.minecraftforge.common.MinecraftForge (not the real class): only the members SpeedsCore calls. */
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public class MinecraftForge {
    /**
     * The game's event bus (Forge bus): ticks, entities, players, levels, capabilities, commands, rendering.
     */
    public static final IEventBus EVENT_BUS = new EventBus();
}
