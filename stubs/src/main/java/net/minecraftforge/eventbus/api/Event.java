/* Stand-in for Forge's net.minecraftforge.eventbus.api.Event (not the real class): only the members SpeedsCore calls. Cancelling and results follow the @Cancelable and @HasResult marks of the event's class or its super classes. */
package net.minecraftforge.eventbus.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class Event {
    private boolean canceled;
    private Result result = Result.DEFAULT;

    /**
     * Whether this event can be cancelled: its class or a super class is marked {@link Cancelable}.
     */
    public boolean isCancelable() {
        return isMarked(Cancelable.class);
    }

    /**
     * Whether this event was cancelled.
     */
    public boolean isCanceled() {
        return canceled;
    }

    /**
     * Cancels the event or takes the cancellation back; only for {@link Cancelable} events.
     */
    public void setCanceled(boolean canceledIn) {
        if (!isCancelable()) {
            throw new UnsupportedOperationException("Attempted to call Event#setCanceled() on a non-cancelable event of type: " + getClass().getName());
        }
        canceled = canceledIn;
    }

    /**
     * The result set by the listeners, {@link Result#DEFAULT} until one sets it.
     */
    public Result getResult() {
        return result;
    }

    private boolean isMarked(Class<? extends java.lang.annotation.Annotation> markIn) {
        for (Class<?> type = getClass(); type != null; type = type.getSuperclass()) {
            if (type.isAnnotationPresent(markIn)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The outcome that listeners give an event marked {@link HasResult}.
     */
    public enum Result {
        DEFAULT,
        ALLOW
    }

    /**
     * Marks an event class whose listeners can set a {@link Result}.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface HasResult {
    }
}
