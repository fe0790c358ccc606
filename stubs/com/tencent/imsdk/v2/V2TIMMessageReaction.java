// Stand-in for the IM SDK class of this name: a plain value object of the in-memory IM service (see V2TIMManager).
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/** One reaction on a message. */
public class V2TIMMessageReaction implements java.io.Serializable {
    String reactionID;
    int totalUserCount;
    List<V2TIMUserInfo> partialUserList = new ArrayList<>();
    boolean reactedByMyself;

    public String getReactionID() {
        return reactionID;
    }

    public void setReactionID(String reactionID) {
        this.reactionID = reactionID;
    }

    public int getTotalUserCount() {
        return totalUserCount;
    }

    public void setTotalUserCount(int totalUserCount) {
        this.totalUserCount = totalUserCount;
    }

    public List<V2TIMUserInfo> getPartialUserList() {
        return partialUserList;
    }

    public void setPartialUserList(List<V2TIMUserInfo> partialUserList) {
        this.partialUserList = partialUserList;
    }

    public boolean getReactedByMyself() {
        return reactedByMyself;
    }

    public void setReactedByMyself(boolean reactedByMyself) {
        this.reactedByMyself = reactedByMyself;
    }
}
