// Stand-in for the room engine's context provider (com.tencent.cloud.tuikit.engine): the application
// context the engine works with; read from the running application when nobody set it.
package com.tencent.cloud.tuikit.engine.common;

import android.content.Context;

import com.tencent.liteav.base.ContextUtils;

public final class ContextProvider {
    public static Context a;

    private ContextProvider() {}

    public static Context a() {
        if (a == null) {
            ContextUtils.initContextFromNative("engine");
            a = ContextUtils.getApplicationContext();
        }
        return a;
    }
}
