/*
 * Handles the result of accepting a group application. On success it marks the matching
 * application as agreed by the current user in the store's group-application list, then reports
 * success. On error it passes the code on, with a fallback message when the message is null.
 */
package io.trtc.tuikit.atomicxcore.impl.contact

import com.tencent.imsdk.v2.V2TIMCallback
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.contact.GroupApplicationHandledResult
import io.trtc.tuikit.atomicxcore.api.contact.GroupApplicationHandledStatus
import io.trtc.tuikit.atomicxcore.api.contact.GroupApplicationInfo
import kotlinx.coroutines.flow.update

class AcceptGroupApplicationCallback(
    private val store: ContactStoreImpl,
    private val handler: CompletionHandler?,
    private val applicationInfo: GroupApplicationInfo
) : V2TIMCallback {
    override fun onSuccess() {
        // update applies the mapping through a compare-and-set loop on the StateFlow, so a
        // concurrent write is retried rather than lost. Only an entry that is still UNHANDLED
        // changes, so a result already recorded by another handler is kept.
        store.groupApplications.update { groupApplications ->
            groupApplications.map { application ->
                if (application.applicationID == applicationInfo.applicationID &&
                    application.handledStatus == GroupApplicationHandledStatus.UNHANDLED) {
                    // copy keeps every other field and changes only the status and result.
                    application.copy(
                        handledStatus = GroupApplicationHandledStatus.BY_MYSELF,
                        handledResult = GroupApplicationHandledResult.AGREED
                    )
                } else {
                    application
                }
            }
        }

        handler?.onSuccess()
    }

    override fun onError(error: Int, message: String?) {
        handler?.onFailure(error, message ?: "Accept group application failed")
    }
}
