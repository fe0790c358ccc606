/*
 * Finishes a group-application refusal. On error, the handler gets the SDK code, with a default
 * message when none is given. On success, the matching application is kept in the store's list but
 * marked as handled by myself with a refused result, and only then is the handler notified.
 */
package io.trtc.tuikit.atomicxcore.impl.contact

import com.tencent.imsdk.v2.V2TIMCallback

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.contact.GroupApplicationHandledResult
import io.trtc.tuikit.atomicxcore.api.contact.GroupApplicationHandledStatus
import io.trtc.tuikit.atomicxcore.api.contact.GroupApplicationInfo

import kotlinx.coroutines.flow.update

/**
 * Callback wrapper for refuse group application
 */
internal class RefuseGroupApplicationCallback(
    private val store: ContactStoreImpl,
    private val handler: CompletionHandler?,
    private val info: GroupApplicationInfo,
) : V2TIMCallback {
    override fun onError(code: Int, desc: String?) {
        handler?.onFailure(code, desc ?: "Refuse group application failed")
    }

    /**
     * update recomputes the mapped list against the current value and retries if another writer
     * changed the flow in the meantime, so concurrent edits are not lost.
     */
    override fun onSuccess() {
        // Update the application state
        store.groupApplications.update { applications ->
            applications.map { app ->
                if (app.applicationID == info.applicationID && app.handledStatus == GroupApplicationHandledStatus.UNHANDLED) {
                    // Only an entry with the same ID that is still unhandled changes. An
                    // application that is already handled keeps its existing status and result.
                    app.copy(
                        handledStatus = GroupApplicationHandledStatus.BY_MYSELF,
                        handledResult = GroupApplicationHandledResult.REFUSED
                    )
                } else {
                    app
                }
            }
        }
        handler?.onSuccess()
    }
}
