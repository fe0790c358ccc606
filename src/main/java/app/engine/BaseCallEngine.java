package app.engine;

import android.content.Context;

import app.bridge.DestroyAware;
import app.call.CallEngine;

import java.util.ArrayList;

/**
 * The call engine as its users see it: one shared instance, API calls by method name.
 */
public abstract class BaseCallEngine {

    public static CallEngine getInstance(Context context) {
        synchronized (BaseCallEngine.class) {
            if (CallEngine.instance == null) {
                CallEngine.instance = new CallEngine(context);
            }
            return CallEngine.instance;
        }
    }

    public abstract void callExperimentalAPI(String jsonObject);

    public abstract void callOnHandler(String method, ArrayList<Object> args, DestroyAware bridge);
}
