/*
 * Binds a LiveUserInfo to a ConnectionObserver callback and forwards both to T.a or T.b, chosen by
 * kind.
 */
package live;

import io.trtc.tuikit.atomicxcore.api.live.LiveUserInfo;
import io.trtc.tuikit.atomicxcore.api.live.deprecated.LiveCoreViewDefine;
import io.trtc.tuikit.atomicxcore.impl.view.live.Q_2;
import io.trtc.tuikit.atomicxcore.impl.view.live.T;

public final class ConnectionUserBinding implements Q_2 {

    public final int kind;
    public final LiveUserInfo userInfo;

    public ConnectionUserBinding(int kind, LiveUserInfo userInfo) {
        this.kind = kind;
        this.userInfo = userInfo;
    }

    @Override
    public final void a(LiveCoreViewDefine.ConnectionObserver connectionObserver) {
        // Kind 0 goes to T.a. Any other value goes to T.b.
        switch (this.kind) {
            case 0:
                T.a(this.userInfo, connectionObserver);
                return;
            default:
                T.b(this.userInfo, connectionObserver);
                return;
        }
    }
}
