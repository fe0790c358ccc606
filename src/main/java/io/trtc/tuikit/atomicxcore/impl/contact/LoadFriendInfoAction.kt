/*
 * Loads what is shown for a one-to-one contact and writes profile fields, friend remark and friend
 * status into the store. Receive option and pin state are requested through callbacks that are
 * given the store. The profile and friend lookups are awaited in sequence; the other two requests
 * start between them and are not awaited, so they may finish after the handler hears of success.
 * Any ApiError resets friend state and reports failure.
 */
package io.trtc.tuikit.atomicxcore.impl.contact

import com.tencent.imsdk.v2.V2TIMFriendInfoResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.impl.common.ApiError
import kotlinx.coroutines.suspendCancellableCoroutine

internal class LoadFriendInfoAction(
    private val store: C2CSettingStoreImpl,
    private val handler: CompletionHandler?
) {
    suspend fun execute() {
        try {
            val userInfo = suspendCancellableCoroutine<V2TIMUserFullInfo?> { cont ->
                V2TIMManager.getInstance().getUsersInfo(
                    listOf(store.userID),
                    UserFullInfoCallback(cont)
                )
            }

            // Issued only after the profile lookup succeeds; execute does not wait for this
            // request or the next one.
            V2TIMManager.getMessageManager().getC2CReceiveMessageOpt(
                listOf(store.userID),
                ReceiveMessageOptCallback(store)
            )

            V2TIMManager.getConversationManager().getConversation(
                "c2c_${store.userID}",
                ConversationPinCallback(store)
            )

            // A null profile leaves the nickname, avatar and signature flows as they were; null
            // fields become empty strings.
            userInfo?.let {
                store.nicknameFlow.value = it.nickName ?: ""
                store.avatarUrlFlow.value = it.faceUrl ?: ""
                store.signatureFlow.value = it.selfSignature ?: ""
            }

            val friendResult = suspendCancellableCoroutine<V2TIMFriendInfoResult?> { cont ->
                V2TIMManager.getFriendshipManager().getFriendsInfo(
                    listOf(store.userID),
                    FetchFriendInfoCallback(cont)
                )
            }

            if (friendResult != null && friendResult.resultCode == 0) {
                val friendInfo = friendResult.friendInfo
                val relation = friendResult.relation

                // addFriendAllowedFlow is true only for a both-way relation with friend info
                // present. One-way relations, a non-zero resultCode or a null result all clear it
                // and the remark.
                if (friendInfo != null && relation == V2TIMFriendInfoResult.V2TIM_FRIEND_RELATION_TYPE_BOTH_WAY) {
                    store.addFriendAllowedFlow.value = true
                    store.remarkFlow.value = friendInfo.friendRemark ?: ""
                } else {
                    store.addFriendAllowedFlow.value = false
                    store.remarkFlow.value = ""
                }
            } else {
                store.addFriendAllowedFlow.value = false
                store.remarkFlow.value = ""
            }

            this.handler?.onSuccess()
        } catch (e: ApiError) {
            // Profile flows are not reset here, so values written before the failing step remain.
            store.addFriendAllowedFlow.value = false
            store.remarkFlow.value = ""
            this.handler?.onFailure(e.code, e.message)
        }
    }
}
