/*
 * Binds an AccountInfo to a ConnectionObserver callback and forwards both to one of five handlers
 * in U_2, chosen by kind.
 */
package live;

import io.trtc.tuikit.atomicxcore.api.live.deprecated.LiveCoreViewDefine;
import io.trtc.tuikit.atomicxcore.impl.view.live.Q_2;
import io.trtc.tuikit.atomicxcore.impl.view.live.U_2;

import live.conference.AccountInfo;

public final class ConnectionInfoBinding implements Q_2 {

    public final int kind;
    public final AccountInfo connectionInfo;

    public ConnectionInfoBinding(AccountInfo connectionInfo, int kind) {
        this.kind = kind;
        this.connectionInfo = connectionInfo;
    }

    @Override
    public final void a(LiveCoreViewDefine.ConnectionObserver connectionObserver) {
        // Kinds 0 to 3 map to c, a, e and d in that order. Any other value, such as 4 or -1, goes
        // to U_2.b.
        switch (this.kind) {
            case 0:
                U_2.c(this.connectionInfo, connectionObserver);
                return;
            case 1:
                U_2.a(this.connectionInfo, connectionObserver);
                return;
            case 2:
                U_2.e(this.connectionInfo, connectionObserver);
                return;
            case 3:
                U_2.d(this.connectionInfo, connectionObserver);
                return;
            default:
                U_2.b(this.connectionInfo, connectionObserver);
                return;
        }
    }
}
