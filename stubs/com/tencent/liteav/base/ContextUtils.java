// Stand-in for the real-time SDK's context holder (com.tencent.liteav): keeps the application context;
// "from native" it reads the running application, as the engine's native side does.
package com.tencent.liteav.base;

import android.content.Context;

public final class ContextUtils {
    private static Context applicationContext;

    private ContextUtils() {}

    public static Context getApplicationContext() {
        return applicationContext;
    }

    public static void initContextFromNative(String name) {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app instanceof Context) applicationContext = ((Context) app).getApplicationContext();
        } catch (ReflectiveOperationException ignored) {
        }
    }
}
