// Stand-in for the IM SDK (com.tencent.imsdk.v2), which is a native library talking to a cloud
// service and cannot run here: part of a small in-memory IM service, called members only.
package com.tencent.imsdk.v2;

import java.util.List;

/** Told of new, changed and deleted conversations and of the total unread count. */
public abstract class V2TIMConversationListener {
    public void onNewConversation(List<V2TIMConversation> conversationList) {
    }

    public void onConversationChanged(List<V2TIMConversation> conversationList) {
    }

    public void onConversationDeleted(List<String> conversationIDList) {
    }

    public void onTotalUnreadMessageCountChanged(long totalUnreadCount) {
    }
}
