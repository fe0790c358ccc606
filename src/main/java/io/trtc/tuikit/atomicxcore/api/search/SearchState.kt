package io.trtc.tuikit.atomicxcore.api.search

/**
 * Each result kind has three separate read-only StateFlows: list, total count and hasMore flag.
 * Because they update independently, a collector combining them may see them briefly out of step.
 * The total count is kept apart from the list size.
 */
data class SearchState(
    val userList: kotlinx.coroutines.flow.StateFlow<List<SearchUserItem>>,
    val userTotalCount: kotlinx.coroutines.flow.StateFlow<Int>,
    val hasMoreUserList: kotlinx.coroutines.flow.StateFlow<Boolean>,
    val friendList: kotlinx.coroutines.flow.StateFlow<List<SearchUserItem>>,
    val friendTotalCount: kotlinx.coroutines.flow.StateFlow<Int>,
    val hasMoreFriendList: kotlinx.coroutines.flow.StateFlow<Boolean>,
    val groupList: kotlinx.coroutines.flow.StateFlow<List<SearchGroupItem>>,
    val groupTotalCount: kotlinx.coroutines.flow.StateFlow<Int>,
    val hasMoreGroupList: kotlinx.coroutines.flow.StateFlow<Boolean>,
    val groupMemberList: kotlinx.coroutines.flow.StateFlow<List<SearchGroupMemberItem>>,
    val groupMemberTotalCount: kotlinx.coroutines.flow.StateFlow<Int>,
    val hasMoreGroupMemberList: kotlinx.coroutines.flow.StateFlow<Boolean>,
    val messageResults: kotlinx.coroutines.flow.StateFlow<List<MessageSearchResultItem>>,
    val messageResultTotalCount: kotlinx.coroutines.flow.StateFlow<Int>,
    val hasMoreMessageResults: kotlinx.coroutines.flow.StateFlow<Boolean>,
)
