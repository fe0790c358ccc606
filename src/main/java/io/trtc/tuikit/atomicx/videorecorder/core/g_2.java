package io.trtc.tuikit.atomicx.videorecorder.core;

import app.bridge.DestroyAware;
import app.call.CallEngine;
import app.room.LiveVideoView;
import app.room.engine.RoomEngineManager;
import app.util.StreamType;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * An engine call run on the engine's handler thread. kind 0: a call engine API call by method name
 * with its arguments as a JSON array, answered to the bridge callback. kind 8: plays a user's stream
 * of the room engine into a view.
 */
public final class g_2 implements Runnable {
    public final int kind;
    public final Object engine;
    public final Object args;
    public final Object method;
    public final Object callback;

    public g_2(CallEngine engine, ArrayList<Object> args, String method, DestroyAware callback) {
        this.kind = 0;
        this.engine = engine;
        this.args = args;
        this.method = method;
        this.callback = callback;
    }

    public g_2(RoomEngineManager manager, String userId, StreamType streamType, LiveVideoView view, int kind) {
        this.kind = kind;
        this.engine = manager;
        this.args = userId;
        this.method = streamType;
        this.callback = view;
    }

    @Override
    public void run() {
        switch (kind) {
            case 8:
                ((RoomEngineManager) engine).engine.startPlayStream((String) args, ((StreamType) method).value, callback);
                break;
            default: {
                CallEngine callEngine = (CallEngine) engine;
                callEngine.engine.a.a((String) method, new JSONArray((ArrayList<?>) args).toString(), callback);
                break;
            }
        }
    }
}
