/*
 * Carries the settings for one search request; every field is mutable and has a default, so a
 * caller sets only what differs.
 */
package io.trtc.tuikit.atomicxcore.api.search

data class SearchOption(
    var keywordListMatchType: KeywordListMatchType = KeywordListMatchType.OR,
    var isCloudSearch: Boolean = false,
    var searchType: SearchType = SearchType.Friend.or(SearchType.Message).or(SearchType.Group).or(SearchType.GroupMember),
    var searchCount: Int = 20,
    var userFilter: UserSearchFilter? = null,
    var groupMemberFilter: GroupMemberSearchFilter? = null,
    var messageFilter: MessageSearchFilter? = null,
)
