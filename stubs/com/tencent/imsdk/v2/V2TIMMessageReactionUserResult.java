// Stand-in for the IM SDK class of this name: a plain value object of the in-memory IM service (see V2TIMManager).
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/** A page of users who gave a reaction. */
public class V2TIMMessageReactionUserResult implements java.io.Serializable {
    List<V2TIMUserInfo> userInfoList = new ArrayList<>();
    int nextSeq;
    boolean isFinished;

    public List<V2TIMUserInfo> getUserInfoList() {
        return userInfoList;
    }

    public void setUserInfoList(List<V2TIMUserInfo> userInfoList) {
        this.userInfoList = userInfoList;
    }

    public int getNextSeq() {
        return nextSeq;
    }

    public void setNextSeq(int nextSeq) {
        this.nextSeq = nextSeq;
    }

    public boolean isFinished() {
        return isFinished;
    }

    public void setFinished(boolean isFinished) {
        this.isFinished = isFinished;
    }
}
