// Stand-in for the IM SDK class of this name: a plain value object of the in-memory IM service (see V2TIMManager).
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/** A page of found groups. */
public class V2TIMGroupSearchResult implements java.io.Serializable {
    boolean isFinished;
    int totalCount;
    String searchCursor;
    List<V2TIMGroupInfo> groupInfoList = new ArrayList<>();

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

    public List<V2TIMGroupInfo> getGroupInfoList() {
        return groupInfoList;
    }

    public void setGroupInfoList(List<V2TIMGroupInfo> groupInfoList) {
        this.groupInfoList = groupInfoList;
    }
}
