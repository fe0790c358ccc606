/*
 * Any incoming join application, for any group, triggers a full refetch of the group application
 * list; the callback's arguments are not used.
 */
package io.trtc.tuikit.atomicxcore.impl.contact

import com.tencent.imsdk.v2.V2TIMGroupListener
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo

/**
 * Group listener for contact events
 */
class ContactGroupListener(private val store: ContactStoreImpl) : V2TIMGroupListener() {

    override fun onReceiveJoinApplication(groupID: String?, info: V2TIMGroupMemberInfo?, opReason: String?) {
        store.fetchGroupApplicationList()
    }
}
