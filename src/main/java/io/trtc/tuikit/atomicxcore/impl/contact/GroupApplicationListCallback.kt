/*
 * Turns the IM SDK's group application result into the store's group application state and reports
 * the outcome to an optional completion handler. On success it sets the unread count, replaces the
 * whole application list and then signals success. On error it may reissue the request once,
 * guarded by the retried flag, before reporting failure.
 */
package io.trtc.tuikit.atomicxcore.impl.contact

import com.tencent.imsdk.v2.V2TIMGroupApplication
import com.tencent.imsdk.v2.V2TIMGroupApplicationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.contact.GroupApplicationHandledResult
import io.trtc.tuikit.atomicxcore.api.contact.GroupApplicationHandledStatus
import io.trtc.tuikit.atomicxcore.api.contact.GroupApplicationInfo
import io.trtc.tuikit.atomicxcore.api.contact.GroupApplicationType

/**
 * Callback for fetching group application list
 */
class GroupApplicationListCallback(
    private val store: ContactStoreImpl,
    private val externalCompletion: CompletionHandler?,
    private val retried: Boolean = false
) : V2TIMValueCallback<V2TIMGroupApplicationResult> {

    override fun onSuccess(result: V2TIMGroupApplicationResult?) {
        // A null result sets the unread count to zero.
        store.groupApplicationUnreadCount.value = result?.unreadCount ?: 0

        // When the result carries no list, the stored applications are left as they were, but
        // success is still reported.
        result?.groupApplicationList?.let { appList ->
            val list = appList.map { app: V2TIMGroupApplication ->
                val from = app.fromUser.orEmpty()
                val to = app.toUser.orEmpty()
                // The ID joins group, type, add time, sender and recipient with underscores, with
                // null users written as empty text; for group g1, type 0, time 100, sender a and
                // no recipient, it is g1_0_100_a_.
                GroupApplicationInfo(
                    applicationID = "${app.groupID}_${app.applicationType}_${app.addTime}_${from}_${to}",
                    group = app.groupID!!,
                    applicant = app.fromUser,
                    displayName = app.fromUserNickName,
                    avatarURL = app.fromUserFaceUrl,
                    inviter = app.toUser,
                    timestamp = app.addTime,
                    requestMsg = app.requestMsg,
                    handledMsg = app.handledMsg,
                    handledStatus = GroupApplicationHandledStatus.parse(app.handleStatus),
                    handledResult = GroupApplicationHandledResult.parse(app.handleResult),
                    type = GroupApplicationType.parse(app.applicationType),
                    imApplication = app
                )
            }
            store.groupApplications.value = list
        }

        externalCompletion?.onSuccess()
    }

    override fun onError(code: Int, desc: String?) {
        // On this code the same request is issued once more with a new callback that has the same
        // store and handler. A repeat of this error on that second request goes to the handler.
        if (code == 6015 && !retried) {
            V2TIMManager.getGroupManager().getGroupApplicationList(
                GroupApplicationListCallback(store, externalCompletion, true)
            )
        } else {
            externalCompletion?.onFailure(code, desc ?: "Get friend application list failed")
        }
    }
}
