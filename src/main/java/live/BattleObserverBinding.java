/*
 * Binds a room id and a config to a BattleObserver callback and forwards both, together with the
 * observer, to one of two handlers in S, chosen by kind.
 */
package live;

import io.trtc.tuikit.atomicxcore.api.live.deprecated.LiveCoreViewDefine;
import io.trtc.tuikit.atomicxcore.impl.view.live.P_2;
import io.trtc.tuikit.atomicxcore.impl.view.live.S;

import live.conference.UserInfo2;

public final class BattleObserverBinding implements P_2 {

    public final int kind;
    public final String roomId;
    public final UserInfo2 config;

    public BattleObserverBinding(String roomId, UserInfo2 config, int kind) {
        this.kind = kind;
        this.roomId = roomId;
        this.config = config;
    }

    @Override
    public final void a(LiveCoreViewDefine.BattleObserver battleObserver) {
        // Kind 0 goes to S.a. Every other value, including negative ones, goes to S.b.
        switch (this.kind) {
            case 0:
                S.a(this.roomId, this.config, battleObserver);
                return;
            default:
                S.b(this.roomId, this.config, battleObserver);
                return;
        }
    }
}
