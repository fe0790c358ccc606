// Stand-in for the IM SDK class of this name: a plain value object of the in-memory IM service (see V2TIMManager).
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/** What to search group members for. */
public class V2TIMGroupMemberSearchParam implements java.io.Serializable {
    List<String> keywordList = new ArrayList<>();
    List<String> groupIDList = new ArrayList<>();
    boolean isSearchMemberUserID;
    boolean isSearchMemberNickName;
    boolean isSearchMemberRemark;
    boolean isSearchMemberNameCard;
    int searchCount;
    String searchCursor;
    int keywordListMatchType;

    public List<String> getKeywordList() {
        return keywordList;
    }

    public void setKeywordList(List<String> keywordList) {
        this.keywordList = keywordList;
    }

    public List<String> getGroupIDList() {
        return groupIDList;
    }

    public void setGroupIDList(List<String> groupIDList) {
        this.groupIDList = groupIDList;
    }

    public boolean isSearchMemberUserID() {
        return isSearchMemberUserID;
    }

    public void setSearchMemberUserID(boolean isSearchMemberUserID) {
        this.isSearchMemberUserID = isSearchMemberUserID;
    }

    public boolean isSearchMemberNickName() {
        return isSearchMemberNickName;
    }

    public void setSearchMemberNickName(boolean isSearchMemberNickName) {
        this.isSearchMemberNickName = isSearchMemberNickName;
    }

    public boolean isSearchMemberRemark() {
        return isSearchMemberRemark;
    }

    public void setSearchMemberRemark(boolean isSearchMemberRemark) {
        this.isSearchMemberRemark = isSearchMemberRemark;
    }

    public boolean isSearchMemberNameCard() {
        return isSearchMemberNameCard;
    }

    public void setSearchMemberNameCard(boolean isSearchMemberNameCard) {
        this.isSearchMemberNameCard = isSearchMemberNameCard;
    }

    public int getSearchCount() {
        return searchCount;
    }

    public void setSearchCount(int searchCount) {
        this.searchCount = searchCount;
    }

    public String getSearchCursor() {
        return searchCursor;
    }

    public void setSearchCursor(String searchCursor) {
        this.searchCursor = searchCursor;
    }

    public int getKeywordListMatchType() {
        return keywordListMatchType;
    }

    public void setKeywordListMatchType(int keywordListMatchType) {
        this.keywordListMatchType = keywordListMatchType;
    }
}
