/*
 * Holds a room engine manager, a seat index, a config and a completion callback. When run, it asks
 * the manager's engine to lock that seat, passing the config's lockFlags.
 */
package app.backdispatch;

import app.room.engine.RoomEngineManager;
import executor.ExecutorConfig;
import io.trtc.tuikit.atomicxcore.impl.common.CompletionAdapter;

/**
 * Locks or unlocks a seat on the engine thread.
 */
public final class SeatActionTask implements Runnable {
    public final RoomEngineManager manager;
    public final int seatIndex;
    public final ExecutorConfig config;
    public final CompletionAdapter callback;

    public SeatActionTask(RoomEngineManager manager, int seatIndex, ExecutorConfig config, CompletionAdapter callback) {
        this.manager = manager;
        this.seatIndex = seatIndex;
        this.config = config;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Any result reaches the callback through the engine; run itself returns nothing.
        manager.engine.lockSeat(seatIndex, config.lockFlags, callback);
    }
}
