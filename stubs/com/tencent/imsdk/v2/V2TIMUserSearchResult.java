// Stand-in for the IM SDK class of this name: a plain value object of the in-memory IM service (see V2TIMManager).
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/** A page of found users. */
public class V2TIMUserSearchResult implements java.io.Serializable {
    boolean isFinished;
    int totalCount;
    String searchCursor;
    List<V2TIMUserFullInfo> userList = new ArrayList<>();

    public boolean isFinished() {
        return isFinished;
    }

    public void setFinished(boolean isFinished) {
        this.isFinished = isFinished;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getSearchCursor() {
        return searchCursor;
    }

    public void setSearchCursor(String searchCursor) {
        this.searchCursor = searchCursor;
    }

    public List<V2TIMUserFullInfo> getUserList() {
        return userList;
    }

    public void setUserList(List<V2TIMUserFullInfo> userList) {
        this.userList = userList;
    }
}
