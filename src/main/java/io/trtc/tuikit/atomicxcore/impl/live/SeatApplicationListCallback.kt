package io.trtc.tuikit.atomicxcore.impl.live

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import app.room.ErrorCode

internal class SeatApplicationListCallback(
    val manager: CoGuestStoreImpl
) {

    fun onError(code: ErrorCode, message: String) {
    }

    fun onSuccess(requestList: List<TUIRoomDefine.Request>) {
        requestList.forEach {
            // Appends applicants not yet stored to the existing list, and entries already there are kept.
            if (!manager.applicationRequests.containsKey(it.userId)) {
                manager._applicantList.value = manager._applicantList.value.toMutableList().apply {
                    add(LiveUserInfoMapper.toLiveUserInfo(it))
                }
            }
            // Keyed by userId, so a repeated userId replaces the stored request.
            manager.applicationRequests[it.userId] = it
        }
    }
}
