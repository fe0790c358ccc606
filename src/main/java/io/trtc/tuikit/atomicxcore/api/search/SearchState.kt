/*
 * Exposes search results as read-only StateFlows, with three flows for each category: the result
 * list, a count, and whether more results remain. Each flow is observed on its own, and nothing
 * here ties a list to its count or to its more-results flag.
 */
package io.trtc.tuikit.atomicxcore.api.search

/**
 * Group member results are held in a String-keyed Map, while every other category uses a List.
 * Because this is a data class, equals and copy work on the flow references and not on the values
 * the flows currently hold.
 */
data class SearchState(
    val userSearchResults: kotlinx.coroutines.flow.StateFlow<List<UserSearchResultItem>>,
    val userSearchResultCount: kotlinx.coroutines.flow.StateFlow<Int>,
    val userHasMoreResult: kotlinx.coroutines.flow.StateFlow<Boolean>,
    val friendSearchResults: kotlinx.coroutines.flow.StateFlow<List<FriendSearchResultItem>>,
    val friendSearchResultCount: kotlinx.coroutines.flow.StateFlow<Int>,
    val friendHasMoreResult: kotlinx.coroutines.flow.StateFlow<Boolean>,
    val groupSearchResults: kotlinx.coroutines.flow.StateFlow<List<GroupSearchInfo>>,
    val groupSearchResultCount: kotlinx.coroutines.flow.StateFlow<Int>,
    val groupHasMoreResult: kotlinx.coroutines.flow.StateFlow<Boolean>,
    val groupMemberSearchResults: kotlinx.coroutines.flow.StateFlow<Map<String, GroupMemberSearchInfo>>,
    val groupMemberSearchResultCount: kotlinx.coroutines.flow.StateFlow<Int>,
    val groupMemberHasMoreResult: kotlinx.coroutines.flow.StateFlow<Boolean>,
    val messageSearchResults: kotlinx.coroutines.flow.StateFlow<List<MessageSearchResultItem>>,
    val messageSearchResultCount: kotlinx.coroutines.flow.StateFlow<Int>,
    val messageHasMoreResult: kotlinx.coroutines.flow.StateFlow<Boolean>
)
