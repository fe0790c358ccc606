/*
 * Holds one list and serves two roles. As a ConnectionObserver callback it passes the list to
 * U_2.a, and as an item action it hands the same list to a PlayerListener.
 */
package live;

import player.PlayerListener;

import io.trtc.tuikit.atomicxcore.api.live.deprecated.LiveCoreViewDefine;
import io.trtc.tuikit.atomicxcore.impl.view.live.Q_2;
import io.trtc.tuikit.atomicxcore.impl.view.live.U_2;

import java.util.List;

import events.ItemAction;

public final class ConnectionListenerList implements Q_2, ItemAction {
    public final List items;

    public ConnectionListenerList(List list) {
        this.items = list;
    }

    @Override
    public void a(LiveCoreViewDefine.ConnectionObserver connectionObserver) {
        // The list is passed as it is held, without being copied here.
        U_2.a(this.items, connectionObserver);
    }

    /**
     * The argument is cast to PlayerListener, so any other type throws ClassCastException.
     */
    @Override
    public void invoke(Object obj) {
        // obj is an instance of PlayerListener
        ((PlayerListener) obj).update(this.items);
    }
}
