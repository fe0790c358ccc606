// Stand-in for the IM SDK class of this name: a plain value object of the in-memory IM service (see V2TIMManager).
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/** What to search friends for. */
public class V2TIMFriendSearchParam implements java.io.Serializable {
    List<String> keywordList = new ArrayList<>();
    boolean isSearchUserID;
    boolean isSearchNickName;
    boolean isSearchRemark;

    public List<String> getKeywordList() {
        return keywordList;
    }

    public void setKeywordList(List<String> keywordList) {
        this.keywordList = keywordList;
    }

    public boolean isSearchUserID() {
        return isSearchUserID;
    }

    public void setSearchUserID(boolean isSearchUserID) {
        this.isSearchUserID = isSearchUserID;
    }

    public boolean isSearchNickName() {
        return isSearchNickName;
    }

    public void setSearchNickName(boolean isSearchNickName) {
        this.isSearchNickName = isSearchNickName;
    }

    public boolean isSearchRemark() {
        return isSearchRemark;
    }

    public void setSearchRemark(boolean isSearchRemark) {
        this.isSearchRemark = isSearchRemark;
    }
}
