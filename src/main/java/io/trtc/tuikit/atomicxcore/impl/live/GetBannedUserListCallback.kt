/*
 * Receives the banned users fetched when a room is entered and replaces the store's banned list;
 * there is no caller handler, so a failure is only logged.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import app.room.ErrorCode
import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine

import kotlinx.coroutines.flow.update

internal class GetBannedUserListCallback(
    private val store: LiveAudienceStoreImpl
) : TUICommonDefine.ValueCallback<TUIRoomDefine.UserInfoListResult> {
    override fun onSuccess(result: TUIRoomDefine.UserInfoListResult?) {
        store.logger.log(0, "Response: getBannedUserList success")
        // The whole list is replaced, not merged, and a null result leaves it empty.
        store.bannedUserList.update { result?.userInfoList.orEmpty().map { LiveUserInfoMapper.toLiveUserInfo(it) } }
    }

    override fun onError(error: ErrorCode?, message: String?) {
        store.logger.log(2, "Response: getBannedUserList failed code=${error?.code}, message=$message")
    }
}
