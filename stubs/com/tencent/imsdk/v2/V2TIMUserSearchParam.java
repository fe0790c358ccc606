// Stand-in for the IM SDK class of this name: a plain value object of the in-memory IM service (see V2TIMManager).
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/** What to search users for. */
public class V2TIMUserSearchParam implements java.io.Serializable {
    List<String> keywordList = new ArrayList<>();
    int keywordListMatchType;
    int gender;
    int minBirthday;
    int maxBirthday;
    int searchCount;
    String searchCursor;

    public List<String> getKeywordList() {
        return keywordList;
    }

    public void setKeywordList(List<String> keywordList) {
        this.keywordList = keywordList;
    }

    public int getKeywordListMatchType() {
        return keywordListMatchType;
    }

    public void setKeywordListMatchType(int keywordListMatchType) {
        this.keywordListMatchType = keywordListMatchType;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getMinBirthday() {
        return minBirthday;
    }

    public void setMinBirthday(int minBirthday) {
        this.minBirthday = minBirthday;
    }

    public int getMaxBirthday() {
        return maxBirthday;
    }

    public void setMaxBirthday(int maxBirthday) {
        this.maxBirthday = maxBirthday;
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
}
