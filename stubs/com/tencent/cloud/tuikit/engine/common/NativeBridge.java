// Stand-in for the engines' native JSON bridge (com.tencent.cloud.tuikit.engine): an API call names a method
// and passes its arguments as a JSON array; the answer goes back to the callback holder's target
// (onSuccess / onError, looked up by name as the native side does), events go to the sinks in b.
package com.tencent.cloud.tuikit.engine.common;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public final class NativeBridge {
    /** What the engine does with one API call; throws ApiException to fail it. */
    public interface Api {
        Object handle(String method, JSONArray args) throws ApiException;
    }

    /** Receives the engine's events by name. */
    public interface EventSink {
        void onEvent(String event, Object[] args);
    }

    public static final class ApiException extends Exception {
        public final int code;

        public ApiException(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public final CopyOnWriteArrayList<Object> b = new CopyOnWriteArrayList<>();
    private final Api api;

    public NativeBridge(Api api) {
        this.api = api;
    }

    /** Runs method with the JSON array argsJson; the result (or "") is returned and handed to callback. */
    public String a(String method, String argsJson, Object callback) {
        int code = 0;
        String message = "";
        Object data = null;
        try {
            data = api.handle(method, new JSONArray(argsJson == null || argsJson.isEmpty() ? "[]" : argsJson));
        } catch (ApiException e) {
            code = e.code;
            message = e.getMessage();
        } catch (JSONException e) {
            code = -1001;
            message = "invalid parameter: " + e.getMessage();
        }
        deliver(callback, code, message, data);
        return data == null ? "" : String.valueOf(data);
    }

    /** Whether method (first element of the JSON array) answers at once. */
    public boolean b(String argsJson) {
        return true;
    }

    public void emit(String event, Object... args) {
        for (Object sink : b) {
            if (sink instanceof EventSink) ((EventSink) sink).onEvent(event, args);
        }
    }

    /** Calls onSuccess(data) / onSuccess() or onError(code, message) on the holder's target, or on the holder. */
    public static void deliver(Object holder, int code, String message, Object data) {
        if (holder == null) return;
        Object target = holder;
        try {
            Field field = holder.getClass().getField("target");
            target = field.get(holder);
        } catch (ReflectiveOperationException ignored) {
        }
        if (target == null) return;
        if (code == 0) {
            if (!invoke(target, "onSuccess", data)) invoke(target, "onSuccess");
        } else {
            invoke(target, "onError", code, message);
        }
    }

    /** An error code as the callback's own error enum, through its static fromCode(int). */
    private static Object toEnum(Class<?> type, int code) {
        try {
            return type.getMethod("fromCode", int.class).invoke(null, code);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    private static boolean invoke(Object target, String name, Object... args) {
        for (Method m : target.getClass().getMethods()) {
            if (!m.getName().equals(name) || m.getParameterCount() != args.length) continue;
            Class<?>[] types = m.getParameterTypes();
            boolean fits = true;
            for (int i = 0; i < args.length; i++) {
                Class<?> t = types[i];
                if (t == int.class) fits &= args[i] instanceof Integer;
                else if (t.isPrimitive()) fits = false;
                else if (t.isEnum() && args[i] instanceof Integer) fits &= toEnum(t, (Integer) args[i]) != null;
                else fits &= args[i] == null || t.isInstance(args[i]);
            }
            if (!fits) continue;
            for (int i = 0; i < args.length; i++) {
                if (types[i].isEnum() && args[i] instanceof Integer) args[i] = toEnum(types[i], (Integer) args[i]);
            }
            try {
                m.setAccessible(true);
                m.invoke(target, args);
                return true;
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
            }
        }
        return false;
    }
}
