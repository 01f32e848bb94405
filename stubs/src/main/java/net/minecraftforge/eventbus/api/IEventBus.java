/* Stand-in for Forge's net.minecraftforge.eventbus.api.IEventBus (not the real class): only the members SpeedsCore, the stand-ins and the host call. */
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /**
     * Registers the {@link SubscribeEvent} methods of a target: the static ones of a {@code Class}, the instance ones of any other object.
     */
    void register(Object targetIn);

    /**
     * Adds one listener for the events of {@code eventTypeIn} (and its sub classes).
     */
    <T extends Event> void addListener(EventPriority priorityIn, boolean receiveCanceledIn, Class<T> eventTypeIn, Consumer<T> consumerIn);

    /**
     * Gives the event to the matching listeners by priority, then in order of registration.
     * @return true when the event is cancelable and was cancelled
     */
    boolean post(Event eventIn);
}
