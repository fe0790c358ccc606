/*
 * Replaces the store's audience list with the engine's user list result, then reports to the
 * optional caller handler.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import app.room.ErrorCode
import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine

import io.trtc.tuikit.atomicxcore.api.CompletionHandler

internal class FetchAudienceListCallback(
    private val store: LiveAudienceStoreImpl,
    private val handler: CompletionHandler?
) : TUICommonDefine.ValueCallback<TUIRoomDefine.UserInfoListResult> {
    override fun onSuccess(result: TUIRoomDefine.UserInfoListResult?) {
        store.logger.log(0, "Response: fetchAudienceList success")
        // A null result or null list yields an empty list, which clears the previous audience;
        // audienceCount is not touched here.
        store.audienceList.value = result?.userInfoList.orEmpty().map { LiveUserInfoMapper.toLiveUserInfo(it) }
        handler?.onSuccess()
    }

    override fun onError(error: ErrorCode?, message: String?) {
        store.logger.log(2, "Response: fetchAudienceList failed code=${error?.code}, message=$message")
        // On failure the previous audience list stays; a missing error maps to -1 and a missing
        // message to "".
        handler?.onFailure(error?.code ?: -1, message ?: "")
    }
}
