/*
 * Runnable carrying a string and a completion callback, forwarded on run to an engine method
 * chosen by action: 0 calls G, 1 calls a0, 2 runs a native kick, and any other value calls b0.
 */
package app.room.engine;

import com.tencent.cloud.tuikit.engine.impl.room.TUIRoomEngineJni;

import io.trtc.tuikit.atomicxcore.impl.common.CompletionAdapter;

/**
 * String 参数 + 回调的轻量线程任务，按 action 调用引擎对应的方法。
 */
public final class StringCallbackTask implements Runnable {
  public final int action;
  public final RoomEngineManager manager;
  public final String text;
  public final CompletionAdapter callback;

  public StringCallbackTask(RoomEngineManager manager, String text, CompletionAdapter callback, int action) {
    this.action = action;
    this.manager = manager;
    this.text = text;
    this.callback = callback;
  }

  @Override
  public final void run() {
    switch (this.action) {
      case 0:
        RoomEngineManager manager = this.manager;
        manager.engine.G(this.text, this.callback);
        break;
      case 1:
        RoomEngineManager manager2 = this.manager;
        manager2.engine.a0(this.text, this.callback);
        break;
      case 2:
        RoomEngineManager manager3 = this.manager;
        TUIRoomEngineJni engine = manager3.engine;
        // Action 2 calls the native kick only when f accepts the callback; otherwise nothing is
        // called and this code never invokes the callback.
        if (engine.f(this.callback)) {
          TUIRoomEngineJni.ActionCallback actionCallback = new TUIRoomEngineJni.ActionCallback(this.callback);
          // The text goes in as the user id, alongside engine field a, the fixed value -1 and an
          // empty string; the callback is wrapped in ActionCallback.
          TUIRoomEngineJni.nativeKickUserOffSeatByAdmin(engine.a, -1, this.text, "", actionCallback);
          break;
        }
        break;
      default:
        RoomEngineManager manager4 = this.manager;
        manager4.engine.b0(this.text, this.callback);
        break;
    }
  }
}
