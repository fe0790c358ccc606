/*
 * Converts each emitted LiveUserInfo with UserInfoConverter and publishes the result as a set in
 * the invitee LiveData, so equal converted entries appear once.
 */
package io.trtc.tuikit.atomicxcore.impl.view.live

import androidx.lifecycle.MutableLiveData
import app.util.UserInfo2
import io.trtc.tuikit.atomicxcore.api.live.LiveUserInfo
import kotlinx.coroutines.flow.FlowCollector

internal class InviteeListCollector(private val owner: LiveStoreBinder) : FlowCollector<List<LiveUserInfo>> {
    override suspend fun emit(value: List<LiveUserInfo>) {
        (owner.roomState.coGuestState.inviteeList as MutableLiveData<Set<UserInfo2>>).setValue(value.map { UserInfoConverter.toUserInfo(it) }.toSet())
    }
}
