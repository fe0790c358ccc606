// Stand-in for the IM SDK class of this name: a plain value object of the in-memory IM service (see V2TIMManager).
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/** The found members of one group. */
public class V2TIMGroupMemberSearchResultItem implements java.io.Serializable {
    String groupID;
    List<V2TIMGroupMemberFullInfo> groupMemberInfoList = new ArrayList<>();

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public List<V2TIMGroupMemberFullInfo> getGroupMemberInfoList() {
        return groupMemberInfoList;
    }

    public void setGroupMemberInfoList(List<V2TIMGroupMemberFullInfo> groupMemberInfoList) {
        this.groupMemberInfoList = groupMemberInfoList;
    }
}
