/*
 * Runnable holding a manager and a completion callback; run reads manager.engine when it executes
 * and passes the callback to b for action 0, to H for action 1 and to Z for any other value.
 */
package app.room.engine;

import io.trtc.tuikit.atomicxcore.impl.common.CompletionAdapter;

/**
 * 带回调的轻量线程任务，按 action 调用引擎对应的方法。
 */
public final class CallbackTask implements Runnable {
  public final int action;
  public final RoomEngineManager manager;
  public final CompletionAdapter callback;

  public CallbackTask(RoomEngineManager manager, CompletionAdapter callback, int action) {
    this.action = action;
    this.manager = manager;
    this.callback = callback;
  }

  @Override
  public final void run() {
    switch (action) {
      case 0:
        manager.engine.b(callback);
        break;
      case 1:
        manager.engine.H(callback);
        break;
      default:
        manager.engine.Z(callback);
        break;
    }
  }
}
