// Stand-in for the IM SDK class of this name: a plain value object of the in-memory IM service (see V2TIMManager).
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/** Found messages of one conversation. */
public class V2TIMMessageSearchResultItem implements java.io.Serializable {
    String conversationID;
    int messageCount;
    List<V2TIMMessage> messageList = new ArrayList<>();
    String conversationShowName;
    String conversationFaceURL;

    public String getConversationID() {
        return conversationID;
    }

    public void setConversationID(String conversationID) {
        this.conversationID = conversationID;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    public List<V2TIMMessage> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<V2TIMMessage> messageList) {
        this.messageList = messageList;
    }

    public String getConversationShowName() {
        return conversationShowName;
    }

    public void setConversationShowName(String conversationShowName) {
        this.conversationShowName = conversationShowName;
    }

    public String getConversationFaceURL() {
        return conversationFaceURL;
    }

    public void setConversationFaceURL(String conversationFaceURL) {
        this.conversationFaceURL = conversationFaceURL;
    }
}
