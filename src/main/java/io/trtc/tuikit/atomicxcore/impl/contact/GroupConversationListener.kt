/*
 * Watches conversation changes for the group held by the settings store and copies that
 * conversation's receive option into the store's two mute flags and its receive-message option.
 */
package io.trtc.tuikit.atomicxcore.impl.contact

import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationListener

import io.trtc.tuikit.atomicxcore.api.contact.ReceiveMessageOpt

class GroupConversationListener(private val store: GroupSettingImpl) : V2TIMConversationListener() {
    override fun onConversationChanged(conversationList: MutableList<V2TIMConversation>) {
        // The ID is "group_" plus the store's groupID; for example, "abc" matches "group_abc".
        // Only the first match is used, and other conversations are ignored.
        val conversation = conversationList.firstOrNull { it.conversationID == "group_" + store.groupID }
        conversation?.let {
            store.selfMuted.value = it.recvOpt == 2
            store.conversationMuted.value = it.recvOpt == 2
            store.receiveMessageOpt.value = ReceiveMessageOpt.parse(it.recvOpt)
        }
    }
}
