/*
 * Stores the given group's info, marked with whether its group ID appears in the list of groups
 * the user has joined, then signals success to the optional handler.
 */
package io.trtc.tuikit.atomicxcore.impl.contact

import com.tencent.imsdk.v2.V2TIMGroupInfo
import com.tencent.imsdk.v2.V2TIMValueCallback
import io.trtc.tuikit.atomicxcore.api.CompletionHandler

/**
 * Callback for checking if current user is in group
 */
class GroupMembershipCheckCallback(
    private val store: ContactStoreImpl,
    private val group: V2TIMGroupInfo,
    private val externalCompletion: CompletionHandler?,
    private val groupID: String
) : V2TIMValueCallback<List<V2TIMGroupInfo>> {

    override fun onSuccess(joinedGroupList: List<V2TIMGroupInfo>?) {
        // A null list counts as not joined.
        val isInList = joinedGroupList?.any { it.groupID == groupID } == true
        val info = ContactStoreImpl.fromGroupInfo(group).apply { isInGroup = isInList }
        store.groupInfo.value = info
        externalCompletion?.onSuccess()
    }

    /**
     * On error the group info is still stored, without setting isInGroup, and the handler is told
     * success rather than failure.
     */
    override fun onError(code: Int, desc: String?) {
        val info = ContactStoreImpl.fromGroupInfo(group)
        store.groupInfo.value = info
        externalCompletion?.onSuccess()
    }
}
