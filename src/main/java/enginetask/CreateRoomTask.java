package enginetask;

import app.call.CallEngine;

/**
 * A call engine task run on the engine's handler thread. kind 4: adds an observer to the engine's
 * event registry, once.
 */
public final class CreateRoomTask implements Runnable {
    public final int kind;
    public final CallEngine engine;
    public final Object observer;

    public CreateRoomTask(int kind, CallEngine engine, Object observer) {
        this.kind = kind;
        this.engine = engine;
        this.observer = observer;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                if (observer != null && !engine.registry.listeners.contains(observer)) {
                    engine.registry.listeners.add(observer);
                }
                break;
        }
    }
}
