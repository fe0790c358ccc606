/*
 * Mirrors each emitted applicant list into the co-guest applicant LiveData of the binder's room
 * state.
 */
package io.trtc.tuikit.atomicxcore.impl.view.live

import androidx.lifecycle.MutableLiveData
import app.util.UserInfo2
import io.trtc.tuikit.atomicxcore.api.live.LiveUserInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * 开始同步 LiveStoreBinder 的直播室状态。
 *
 * 说明：连麦申请列表。
 */
class ApplicantListCollector(
    private val binder: LiveStoreBinder,
) : FlowCollector<List<LiveUserInfo>> {
    /**
     * Converts each entry with UserInfoConverter and stores a set, so converted users that are
     * equal collapse into one entry.
     */
    override suspend fun emit(value: List<LiveUserInfo>) {
        (binder.roomState.coGuestState.applicantList as MutableLiveData<Set<UserInfo2>>).value =
            value.map { info -> UserInfoConverter.toUserInfo(info) }.toSet()
    }
}
