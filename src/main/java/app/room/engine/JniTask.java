/*
 * Runnable bound to a TUIRoomEngineJni captured at construction rather than to the manager; run
 * calls i for action 0 and h for any other action.
 */
package app.room.engine;

import com.tencent.cloud.tuikit.engine.impl.room.TUIRoomEngineJni;

/**
 * 无参无返回值的引擎任务，按 action 调用 TUIRoomEngineJni 对应的方法。
 */
public final class JniTask implements Runnable {
  public final int action;
  public final TUIRoomEngineJni engine;

  public JniTask(TUIRoomEngineJni engine, int action) {
    this.action = action;
    this.engine = engine;
  }

  @Override
  public final void run() {
    switch (action) {
      case 0:
        engine.i();
        break;
      default:
        engine.h();
        break;
    }
  }
}
