/*
 * Runnable dispatching engine work by action: 0 calls L, 1 calls V, 2 builds the engine and its
 * EventRegistry, and any other value calls X. RoomEngineManager.getInstance queues action 2, and
 * the other actions and the other tasks here read manager.engine, so action 2 must run first.
 */
package app.room.engine;

import app.call.EventRegistry;

import com.tencent.cloud.tuikit.engine.impl.room.TUIRoomEngineJni;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 无参引擎任务，按 action 调用引擎对应的方法。
 * <p>
 * action 2 创建 TUIRoomEngineJni 和 EventRegistry，注册消息/座位事件的处理方法，
 * 并把 EventRegistry 挂到引擎的监听列表上。
 */
public final class EngineInitTask implements Runnable {
  public final int action;
  public final RoomEngineManager manager;

  public EngineInitTask(RoomEngineManager manager, int action) {
    this.action = action;
    this.manager = manager;
  }

  @Override
  public final void run() {
    switch (action) {
      case 0:
        manager.engine.L();
        break;
      case 1:
        manager.engine.V();
        break;
      case 2: {
        RoomEngineManager manager = this.manager;
        // Replaces any engine already held by the manager.
        manager.engine = new TUIRoomEngineJni();
        EventRegistry registry = new EventRegistry();
        // ListenerRegistrationTask later adds to and removes from this list, so it must be
        // non-null before any listener task runs.
        registry.listeners = new CopyOnWriteArrayList();
        registry.handlers = new HashMap();
        registry.register("onReceiveTextMessage", "onReceiveTextMessageHandler");
        registry.register("onReceiveCustomMessage", "onReceiveCustomMessageHandler");
        registry.register("onSeatListChanged", "onSeatListChangedHandler");
        manager.eventRegistry = registry;
        CopyOnWriteArrayList listeners = manager.engine.b.b;
        // The contains check attaches the registry only once, even if this action runs again.
        if (!listeners.contains(registry)) {
          listeners.add(registry);
        }
        break;
      }
      default:
        manager.engine.X();
        break;
    }
  }
}
