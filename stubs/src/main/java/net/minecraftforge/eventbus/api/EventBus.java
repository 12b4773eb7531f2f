// Stand-in for Forge's event bus. A listener added as a lambda or method reference carries no
// event type at run time, so it is offered every event; one that cannot take the event's class
// fails its cast at the call below and is not offered that class again.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

public class EventBus implements IEventBus {
    private static class Listener {
        final Consumer<Event> consumer;
        final Class<?> type;
        final Set<Class<?>> refused = new HashSet<>();

        Listener(Consumer<Event> consumer, Class<?> type) {
            this.consumer = consumer;
            this.type = type;
        }
    }

    private final List<Listener> listeners = new ArrayList<>();

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> consumer) {
        listeners.add(new Listener((Consumer<Event>) consumer, null));
    }

    @Override
    public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        Class<?> type = isClass ? (Class<?>) target : target.getClass();
        for (Method method : type.getDeclaredMethods()) {
            // Annotation priority is ignored and listeners run in the order added, while Forge
            // sorts by priority; methods without exactly one parameter are skipped here, where
            // Forge throws.
            if (!method.isAnnotationPresent(SubscribeEvent.class) || method.getParameterCount() != 1) continue;
            if (isClass != Modifier.isStatic(method.getModifiers())) continue;
            method.setAccessible(true);
            Object receiver = isClass ? null : target;
            listeners.add(new Listener(event -> {
                try {
                    method.invoke(receiver, event);
                } catch (InvocationTargetException e) {
                    if (e.getCause() instanceof RuntimeException r) throw r;
                    throw new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }, method.getParameterTypes()[0]));
        }
    }

    @Override
    public boolean post(Event event) {
        for (Listener listener : new ArrayList<>(listeners)) {
            // Stops at the first cancel, so unlike Forge no later listener sees it, not even one
            // set to receive cancelled events.
            if (event.isCanceled()) break;
            if (listener.type != null && !listener.type.isInstance(event)) continue;
            if (listener.refused.contains(event.getClass())) continue;
            try {
                deliver(listener, event);
            } catch (ClassCastException e) {
                if (listener.type != null || !thrownByDelivery(e)) throw e;
                listener.refused.add(event.getClass());
            }
        }
        return event.isCanceled();
    }

    private void deliver(Listener listener, Event event) {
        listener.consumer.accept(event);
    }

    private static boolean thrownByDelivery(ClassCastException e) {
        StackTraceElement[] trace = e.getStackTrace();
        return trace.length > 0 && trace[0].getClassName().equals(EventBus.class.getName()) && trace[0].getMethodName().equals("deliver");
    }
}
