// Stand-in for the IM SDK class of this name: a plain value object of the in-memory IM service (see V2TIMManager).
package com.tencent.imsdk.v2;

/** The result of an operation on one conversation. */
public class V2TIMConversationOperationResult implements java.io.Serializable {
    String conversationID;
    int resultCode;
    String resultInfo;

    public String getConversationID() {
        return conversationID;
    }

    public void setConversationID(String conversationID) {
        this.conversationID = conversationID;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultInfo() {
        return resultInfo;
    }

    public void setResultInfo(String resultInfo) {
        this.resultInfo = resultInfo;
    }
}
