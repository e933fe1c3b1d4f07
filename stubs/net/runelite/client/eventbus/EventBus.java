// Stand-in for the game client's API (not the real client): only what this plug-in calls.
package net.runelite.client.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EventBus {
    private static final Logger log = LoggerFactory.getLogger(EventBus.class);

    private final List<Object> subscribers = new CopyOnWriteArrayList<>();

    public void register(Object subscriber) {
        subscribers.add(subscriber);
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    /** Hands the event to every @Subscribe method that takes it; one that throws is logged and the rest go on. */
    public void post(Object event) {
        for (Object subscriber : subscribers) {
            // Only public methods from getMethods are found, so a non-public @Subscribe method is
            // never called; RuneLite's bus also finds declared non-public ones.
            for (Method method : subscriber.getClass().getMethods()) {
                if (method.isAnnotationPresent(Subscribe.class) && method.getParameterCount() == 1
                        && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.setAccessible(true);
                        method.invoke(subscriber, event);
                    } catch (InvocationTargetException e) {
                        log.warn("{}.{} failed: {}", subscriber.getClass().getSimpleName(), method.getName(), e.getCause().toString());
                    } catch (IllegalAccessException e) {
                        log.warn("{}.{} can't be called: {}", subscriber.getClass().getSimpleName(), method.getName(), e.toString());
                    }
                }
            }
        }
    }
}
