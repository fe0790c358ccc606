/*
 * Runnable that keeps a listener's membership in two lists in step: the engine's list c and the
 * EventRegistry's listeners list. RoomEngineManager passes 0 to add and 1 to remove, always
 * through runOnMainThread, so both lists change on the main thread. It reads manager.engine and
 * manager.eventRegistry when it runs, so EngineInitTask action 2 must already have executed.
 */
package app.room.engine;

import app.call.EventRegistry;
import app.util.RoomEventListener;

import com.tencent.cloud.tuikit.engine.impl.room.TUIRoomEngineJni;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 把监听器添加到引擎和 EventRegistry（action 0），或从两者中移除（其他 action）。
 * 避免同一监听器重复注册。
 */
public final class ListenerRegistrationTask implements Runnable {
  public final int action;
  public final RoomEngineManager manager;
  public final RoomEventListener listener;

  public ListenerRegistrationTask(RoomEngineManager manager, RoomEventListener listener, int action) {
    this.action = action;
    this.manager = manager;
    this.listener = listener;
  }

  @Override
  public final void run() {
    switch (this.action) {
      case 0:
        RoomEngineManager manager = this.manager;
        TUIRoomEngineJni engineJni = manager.engine;
        RoomEventListener listener = this.listener;
        // A null listener leaves both lists unchanged; the getClass calls only dereference the
        // engine and the registry.
        if (listener != null) {
          CopyOnWriteArrayList listeners = engineJni.c;
          // The contains check keeps a listener from being added twice, so repeated adds leave a
          // single entry.
          if (!listeners.contains(listener)) {
            listeners.add(listener);
          }
        } else {
          engineJni.getClass();
        }
        EventRegistry eventRegistry = manager.eventRegistry;
        if (listener != null) {
          CopyOnWriteArrayList listeners2 = eventRegistry.listeners;
          if (!listeners2.contains(listener)) {
            listeners2.add(listener);
            return;
          }
          return;
        }
        eventRegistry.getClass();
        break;
      default:
        RoomEngineManager manager2 = this.manager;
        TUIRoomEngineJni engineJni2 = manager2.engine;
        RoomEventListener listener2 = this.listener;
        if (listener2 != null) {
          CopyOnWriteArrayList listeners3 = engineJni2.c;
          // The contains check makes removing a listener that was never added a no-op.
          if (listeners3.contains(listener2)) {
            listeners3.remove(listener2);
          }
        } else {
          engineJni2.getClass();
        }
        EventRegistry eventRegistry2 = manager2.eventRegistry;
        if (listener2 != null) {
          CopyOnWriteArrayList listeners4 = eventRegistry2.listeners;
          if (listeners4.contains(listener2)) {
            listeners4.remove(listener2);
            return;
          }
          return;
        }
        eventRegistry2.getClass();
        break;
    }
  }
}
