// Stands in for AndroidEventBus (org.simple:androideventbus) EventBus: register finds the
// @Subscriber methods of an object's class, post(event, tag) calls every registered
// method with that tag whose parameter type accepts the event, on the main looper.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EventBus {
    private static final EventBus DEFAULT = new EventBus();
    private final Map<Object, List<Method>> subscribers = new LinkedHashMap<>();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    /**
     * Only the methods declared on the object's own class are found here, whereas AndroidEventBus
     * also searches its superclasses.
     */
    public synchronized void register(Object subscriber) {
        List<Method> methods = new ArrayList<>();
        for (Method m : subscriber.getClass().getDeclaredMethods()) {
            if (m.isAnnotationPresent(Subscriber.class) && m.getParameterTypes().length == 1) {
                m.setAccessible(true);
                methods.add(m);
            }
        }
        subscribers.put(subscriber, methods);
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(Object event, String tag) {
        List<Runnable> calls = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<Object, List<Method>> e : subscribers.entrySet()) {
                for (Method m : e.getValue()) {
                    if (m.getAnnotation(Subscriber.class).tag().equals(tag)
                            && m.getParameterTypes()[0].isInstance(event)) {
                        Object target = e.getKey();
                        calls.add(() -> invoke(m, target, event));
                    }
                }
            }
        }
        for (Runnable call : calls) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                call.run();
            } else {
                new Handler(Looper.getMainLooper()).post(call);
            }
        }
    }

    private static void invoke(Method m, Object target, Object event) {
        try {
            m.invoke(target, event);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
