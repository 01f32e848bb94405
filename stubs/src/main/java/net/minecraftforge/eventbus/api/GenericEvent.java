/* Stand-in for Forge's net.minecraftforge.eventbus.api.GenericEvent (not the real class): only the members SpeedsCore calls. Listeners declared for GenericEvent<X> only get the events whose generic type is X. */
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Type;

public class GenericEvent<T> extends Event {
    private final Class<T> type;

    /**
     * @param typeIn the generic type that listeners are matched on
     */
    public GenericEvent(Class<T> typeIn) {
        this.type = typeIn;
    }

    /**
     * The generic type that listeners are matched on.
     */
    public Type getGenericType() {
        return type;
    }
}
