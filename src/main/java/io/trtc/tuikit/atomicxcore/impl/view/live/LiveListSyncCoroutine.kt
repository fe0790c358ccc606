package io.trtc.tuikit.atomicxcore.impl.view.live

import io.trtc.tuikit.atomicxcore.api.live.LiveListStore
import kotlinx.coroutines.CoroutineScope

/**
 * 开始同步 LiveStoreBinder 的直播室信息。
 */
internal fun startLiveListSync(
    binder: LiveStoreBinder,
    store: LiveListStore,
): suspend CoroutineScope.() -> Unit = {
    binder.syncLiveList(store)
}
