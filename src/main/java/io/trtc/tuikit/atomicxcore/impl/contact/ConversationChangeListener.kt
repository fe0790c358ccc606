/*
 * Listens for IM SDK conversation changes and, when a batch includes the store user's c2c
 * conversation, copies that conversation's pin flag and receive option into the store's flows.
 */
package io.trtc.tuikit.atomicxcore.impl.contact

import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationListener

internal class ConversationChangeListener(
    private val store: C2CSettingStoreImpl
) : V2TIMConversationListener() {

    override fun onConversationChanged(conversationList: MutableList<V2TIMConversation>) {
        // Other conversations in the batch are ignored, and a batch without a match leaves the
        // flows unchanged.
        conversationList.find { it.conversationID == "c2c_${store.userID}" }?.let { conv ->
            store.blacklistFlow.value = conv.isPinned
            store.muteFlow.value = conv.recvOpt == 2
        }
    }
}
