/* Stand-in for Forge's net.minecraftforge.eventbus.api.SubscribeEvent (not the real class): only the members SpeedsCore calls. Marks a listener method; its one parameter is the event type. */
package net.minecraftforge.eventbus.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SubscribeEvent {
    /**
     * When the listener runs among the others.
     */
    EventPriority priority() default EventPriority.NORMAL;

    /**
     * Whether the listener also runs for an event that an earlier listener cancelled.
     */
    boolean receiveCanceled() default false;
}
