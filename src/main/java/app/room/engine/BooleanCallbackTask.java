/*
 * Runnable that carries a manager, a boolean flag and a completion callback, and on run forwards
 * the flag and callback to one engine method chosen by action: 0 calls o, and any other value
 * calls P.
 */
package app.room.engine;

import io.trtc.tuikit.atomicxcore.impl.common.CompletionAdapter;

/**
 * 布尔值+回调的轻量线程任务，按 action 调用引擎对应的方法。
 */
public final class BooleanCallbackTask implements Runnable {
  public final int action;
  public final RoomEngineManager manager;
  public final boolean enabled;
  public final CompletionAdapter callback;

  public BooleanCallbackTask(RoomEngineManager manager, boolean enabled, CompletionAdapter callback, int action) {
    this.action = action;
    this.manager = manager;
    this.enabled = enabled;
    this.callback = callback;
  }

  @Override
  public final void run() {
    // The engine is read from the manager at run time, so it must already be set by EngineInitTask
    // action 2.
    switch (action) {
      case 0:
        manager.engine.o(enabled, callback);
        break;
      case 1:
        manager.engine.P(enabled, callback);
        break;
      default:
        manager.engine.P(enabled, callback);
        break;
    }
  }
}
