/* Stand-in for Forge's net.minecraftforge.eventbus.EventBus (not the real class): a real event bus. Listeners come from @SubscribeEvent methods or addListener; an event reaches the listeners of its class and of its super classes, generic events only those of their generic type, by priority and then in order of registration. */
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.GenericEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private final List<Listener> listeners = new ArrayList<>();
    private final Map<Class<?>, List<Listener>> byEventClass = new ConcurrentHashMap<>();

    /**
     * Registers the {@link SubscribeEvent} methods of a target: the public static ones of a {@code Class}, the public
     * instance ones of any other object; each has one parameter, the event type.
     */
    @Override
    public void register(Object targetIn) {
        // Registering the same target again adds its listeners a second time, so each then runs
        // twice for every event; Forge's bus skips a target that is already registered.
        boolean isClass = targetIn instanceof Class<?>;
        Class<?> type = isClass ? (Class<?>) targetIn : targetIn.getClass();
        List<Listener> found = new ArrayList<>();
        for (Method method : type.getMethods()) {
            SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
            if (subscribe == null) {
                continue;
            }
            if (Modifier.isStatic(method.getModifiers()) != isClass) {
                throw new IllegalArgumentException("@SubscribeEvent method " + method + (isClass ? " must be static: register() was given a class" : " must not be static: register() was given an object"));
            }
            Class<?>[] parameters = method.getParameterTypes();
            if (parameters.length != 1 || !Event.class.isAssignableFrom(parameters[0])) {
                throw new IllegalArgumentException("@SubscribeEvent method " + method + " must take exactly one Event parameter");
            }
            method.setAccessible(true);
            Object instance = isClass ? null : targetIn;
            found.add(new Listener(subscribe.priority(), subscribe.receiveCanceled(), parameters[0],
                    GenericEvent.class.isAssignableFrom(parameters[0]) ? genericFilter(method.getGenericParameterTypes()[0]) : null, eventIn -> invoke(method, instance, eventIn)));
        }
        addAll(found);
    }

    @Override
    public <T extends Event> void addListener(EventPriority priorityIn, boolean receiveCanceledIn, Class<T> eventTypeIn, Consumer<T> consumerIn) {
        addAll(List.of(new Listener(priorityIn, receiveCanceledIn, eventTypeIn, null, eventIn -> consumerIn.accept(eventTypeIn.cast(eventIn)))));
    }

    @Override
    public boolean post(Event eventIn) {
        Type generic = eventIn instanceof GenericEvent<?> ? ((GenericEvent<?>) eventIn).getGenericType() : null;
        for (Listener listener : listenersFor(eventIn.getClass())) {
            if (listener.generic != null && !listener.generic.equals(generic)) {
                continue;
            }
            if (!eventIn.isCanceled() || listener.receiveCanceled) {
                listener.action.accept(eventIn);
            }
        }
        return eventIn.isCancelable() && eventIn.isCanceled();
    }

    private synchronized void addAll(List<Listener> listenersIn) {
        listeners.addAll(listenersIn);
        byEventClass.clear();
    }

    private synchronized List<Listener> listenersFor(Class<?> eventClassIn) {
        return byEventClass.computeIfAbsent(eventClassIn, classIn -> listeners.stream()
                .filter(listenerIn -> listenerIn.eventType.isAssignableFrom(classIn))
                .sorted(Comparator.comparing(listenerIn -> listenerIn.priority))
                .toList());
    }

    /**
     * The generic type a listener parameter asks for ({@code AttachCapabilitiesEvent<Entity>} gives {@code Entity}), or null for any.
     */
    private static Type genericFilter(Type parameterIn) {
        if (parameterIn instanceof ParameterizedType parameterized) {
            Type argument = parameterized.getActualTypeArguments()[0];
            if (argument instanceof ParameterizedType inner) {
                return inner.getRawType();
            }
            return argument instanceof Class<?> ? argument : null;
        }
        return null;
    }

    private static void invoke(Method methodIn, Object instanceIn, Event eventIn) {
        try {
            methodIn.invoke(instanceIn, eventIn);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            EventBus.<RuntimeException>rethrow(e.getCause());
        }
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> void rethrow(Throwable throwableIn) throws E {
        throw (E) throwableIn;
    }

    private record Listener(EventPriority priority, boolean receiveCanceled, Class<?> eventType, Type generic, Consumer<Event> action) {
    }
}
