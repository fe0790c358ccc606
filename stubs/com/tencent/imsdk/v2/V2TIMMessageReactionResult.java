// Stand-in for the IM SDK class of this name: a plain value object of the in-memory IM service (see V2TIMManager).
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/** The reactions of one message. */
public class V2TIMMessageReactionResult implements java.io.Serializable {
    int resultCode;
    String resultInfo;
    String messageID;
    List<V2TIMMessageReaction> reactionList = new ArrayList<>();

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

    public String getMessageID() {
        return messageID;
    }

    public void setMessageID(String messageID) {
        this.messageID = messageID;
    }

    public List<V2TIMMessageReaction> getReactionList() {
        return reactionList;
    }

    public void setReactionList(List<V2TIMMessageReaction> reactionList) {
        this.reactionList = reactionList;
    }
}
