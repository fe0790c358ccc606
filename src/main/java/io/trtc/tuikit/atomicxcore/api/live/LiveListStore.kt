/*
 * Declares the room-list API. State is read as flows in liveState, and room events go to
 * registered LiveListListener objects. Each action reports through its own callback type:
 * LiveInfoCompletionHandler for creating, fetching and joining, StopLiveCompletionHandler for
 * endLive, MetaDataCompletionHandler for queryMetaData, and CompletionHandler for the rest.
 */
package io.trtc.tuikit.atomicxcore.api.live

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.impl.live.LiveListStoreImpl

/**
 * The live rooms: the list, the room the user is in, and creating, joining, leaving and ending one.
 * One shared instance, from shared().
 */
abstract class LiveListStore {
    abstract val liveState: LiveListState

    abstract fun addLiveListListener(listener: LiveListListener)

    abstract fun removeLiveListListener(listener: LiveListListener)

    abstract fun createLive(liveInfo: LiveInfo, callback: LiveInfoCompletionHandler?)

    abstract fun endLive(callback: StopLiveCompletionHandler?)

    /**
     * cursor may be null; the cursor for the next page appears in liveState.liveListCursor.
     */
    abstract fun fetchLiveList(cursor: String?, count: Int, callback: CompletionHandler?)

    abstract fun fetchLiveInfo(liveID: String, callback: LiveInfoCompletionHandler?)

    abstract fun joinLive(liveID: String?, callback: LiveInfoCompletionHandler?)

    abstract fun leaveLive(callback: CompletionHandler?)

    abstract fun queryMetaData(keys: List<String>, callback: MetaDataCompletionHandler?)

    abstract fun reset()

    abstract fun updateLiveInfo(liveInfo: LiveInfo, modifyFlagList: List<LiveInfo.ModifyFlag>, callback: CompletionHandler?)

    abstract fun updateLiveMetaData(metaData: HashMap<String, String>, callback: CompletionHandler?)

    companion object {
        // Returns LiveListStoreImpl.lazyInstance.value on each call, so every caller shares that
        // one object.
        @JvmStatic
        fun shared(): LiveListStore = LiveListStoreImpl.lazyInstance.value
    }
}
