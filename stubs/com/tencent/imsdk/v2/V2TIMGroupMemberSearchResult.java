// Stand-in for the IM SDK class of this name: a plain value object of the in-memory IM service (see V2TIMManager).
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/** A page of found group members, by group. */
public class V2TIMGroupMemberSearchResult implements java.io.Serializable {
    boolean isFinished;
    int totalCount;
    String searchCursor;
    List<V2TIMGroupMemberSearchResultItem> groupMemberSearchResultItems = new ArrayList<>();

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

    public List<V2TIMGroupMemberSearchResultItem> getGroupMemberSearchResultItems() {
        return groupMemberSearchResultItems;
    }

    public void setGroupMemberSearchResultItems(List<V2TIMGroupMemberSearchResultItem> groupMemberSearchResultItems) {
        this.groupMemberSearchResultItems = groupMemberSearchResultItems;
    }
}
