/*
 * Keeps the flows of LiveListStoreImpl in step with room-info change events. The converted event
 * is merged, using the list of changed fields, into the current live info when the IDs match, and
 * into the matching entry of the live list.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import kotlinx.coroutines.flow.update
import live.conference.RoomInfoField
import live.conference.LiveRoomInfo
import live.conference.LiveRoomListener

internal class LiveInfoChangeObserver(private val store: LiveListStoreImpl) : LiveRoomListener() {
    override fun onLiveInfoChanged(liveInfo: LiveRoomInfo, modifyFlagList: List<RoomInfoField>) {
        store.logger.log(0, "onLiveInfoChanged: $liveInfo, $modifyFlagList")

        val modifiedLiveInfo = LiveInfoConverter.toLiveInfo(liveInfo)

        // The two checks run independently, so one event can update both the current live info and
        // its list entry.
        if (modifiedLiveInfo.liveID == store.liveInfoFlow.value.liveID) {
            store.liveInfoFlow.update { currentLiveInfo ->
                LiveListStoreImpl.mergeLiveInfo(currentLiveInfo, modifiedLiveInfo, modifyFlagList)
            }
        }

        val index = store.liveListFlow.value.indexOfFirst { it.liveID == modifiedLiveInfo.liveID }
        // indexOfFirst gives -1 when the ID is not listed, and then the list is left untouched.
        // For example, a match at index 1 of three entries replaces only that element in a new
        // list copy, which is then assigned back to the flow.
        if (index != -1) {
            val newLiveList = store.liveListFlow.value.toMutableList()
            val originalLiveInfo = newLiveList[index]
            val mergedLiveInfo = LiveListStoreImpl.mergeLiveInfo(originalLiveInfo, modifiedLiveInfo, modifyFlagList)
            newLiveList[index] = mergedLiveInfo
            store.liveListFlow.value = newLiveList
        }
    }
}
