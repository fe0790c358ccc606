package task;

import app.room.engine.RoomEngineManager;
import app.util.StringResultCallback;

import java.util.ArrayList;

/**
 * A room engine call run on the engine thread. kind 16: fetches a user's signature by the
 * experimental API and hands it to the callback.
 */
public final class ConferenceTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object arg;
    public final Object callback;

    public ConferenceTask(RoomEngineManager manager, ArrayList<Object> params, StringResultCallback callback, int kind) {
        this.kind = kind;
        this.owner = manager;
        this.arg = params;
        this.callback = callback;
    }

    @Override
    public void run() {
        switch (kind) {
            default: {
                RoomEngineManager manager = (RoomEngineManager) owner;
                String result = manager.callEngineJson("callExperimentalAPI", (ArrayList) arg, null);
                ((StringResultCallback) callback).onResult(result);
                break;
            }
        }
    }
}
