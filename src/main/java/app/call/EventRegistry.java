package app.call;

import com.tencent.cloud.tuikit.engine.common.NativeBridge;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Sits on an engine's bridge and hands each registered engine event to the listeners, calling the
 * listener method of the event's name with the event's arguments. Unregistered events are dropped.
 */
public final class EventRegistry implements NativeBridge.EventSink {
    public CopyOnWriteArrayList listeners;
    public HashMap handlers;

    /** Cubic ease-in-out from 0 to [end] over [duration], at [time] (the crop view's zoom animations). */
    public static float interpolate(float time, float end, float duration) {
        if ((time /= duration / 2f) < 1f) {
            return end / 2f * time * time * time;
        }
        return end / 2f * ((time -= 2f) * time * time + 2f);
    }

    public void register(String event, String handler) {
        handlers.put(event, handler);
    }

    @Override
    public void onEvent(String event, Object[] args) {
        if (!handlers.containsKey(event)) return;
        for (Object listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.getName().equals(event) && method.getParameterCount() == args.length) {
                    try {
                        method.invoke(listener, args);
                    } catch (ReflectiveOperationException e) {
                        throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
                    }
                    break;
                }
            }
        }
    }
}
