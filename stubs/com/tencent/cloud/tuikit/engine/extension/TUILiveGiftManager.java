// Stand-in for the room engine's gift extension (com.tencent.cloud.tuikit.engine.extension): no server,
// no payment. The type the stores hold; the work is in internal.TUILiveGiftManagerImpl, whose observers
// are live.conference.LiveInteractionListener and whose gifts are live.conference.GiftInfo.
package com.tencent.cloud.tuikit.engine.extension;

public abstract class TUILiveGiftManager {
}
