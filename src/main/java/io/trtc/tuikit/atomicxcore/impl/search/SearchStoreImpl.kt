/*
 * Runs keyword searches over users, friends, groups, group members and messages through the IM
 * SDK, and publishes each kind of result as read-only StateFlows gathered in searchState. search()
 * checks its input, stores the keywords and option, clears the cursor and results of each
 * requested type, and launches searchAll on a main-thread scope. searchMore() reuses the stored
 * option for one type through SearchMoreCoroutine, so search must succeed first. Each per-type
 * suspend function wraps an SDK callback with suspendCoroutine and reads the stored cursor to ask
 * for the next page. Message pages are converted, given conversation names and avatars, then
 * replaced, merged or appended by updateMessageResults.
 */
package io.trtc.tuikit.atomicxcore.impl.search

import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMFriendInfoResult
import com.tencent.imsdk.v2.V2TIMFriendSearchParam
import com.tencent.imsdk.v2.V2TIMGroupInfo
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMGroupMemberSearchParam
import com.tencent.imsdk.v2.V2TIMGroupMemberSearchResult
import com.tencent.imsdk.v2.V2TIMGroupSearchParam
import com.tencent.imsdk.v2.V2TIMGroupSearchResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessageSearchParam
import com.tencent.imsdk.v2.V2TIMMessageSearchResult
import com.tencent.imsdk.v2.V2TIMMessageSearchResultItem
import com.tencent.imsdk.v2.V2TIMUserSearchParam
import com.tencent.imsdk.v2.V2TIMUserSearchResult
import com.tencent.imsdk.v2.V2TIMValueCallback
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.contact.GroupJoinOption
import io.trtc.tuikit.atomicxcore.api.contact.GroupType
import io.trtc.tuikit.atomicxcore.api.message.MessageType
import io.trtc.tuikit.atomicxcore.api.search.FriendSearchResultItem
import io.trtc.tuikit.atomicxcore.api.search.GroupMemberSearchInfo
import io.trtc.tuikit.atomicxcore.api.search.GroupSearchInfo
import io.trtc.tuikit.atomicxcore.api.search.KeywordListMatchType
import io.trtc.tuikit.atomicxcore.api.search.MessageSearchResultItem
import io.trtc.tuikit.atomicxcore.api.search.SearchOption
import io.trtc.tuikit.atomicxcore.api.search.SearchState
import io.trtc.tuikit.atomicxcore.api.search.SearchStore
import io.trtc.tuikit.atomicxcore.api.search.SearchType
import io.trtc.tuikit.atomicxcore.api.search.UserSearchGender
import io.trtc.tuikit.atomicxcore.api.search.UserSearchInfo
import io.trtc.tuikit.atomicxcore.api.search.UserSearchResultItem
import io.trtc.tuikit.atomicxcore.impl.common.MessageConverter
import io.trtc.tuikit.atomicxcore.impl.common.NoOpCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.json.JSONObject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Holds per-type cursors and mutable result flows shared by search, searchMore and the per-type
 * search functions; only read-only views leave through searchState.
 */
internal class SearchStoreImpl : SearchStore() {

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope or other searches, and
     * Dispatchers.Main runs every launched search, and the flow writes that follow SDK results
     * here, on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Replaced by reference on each valid search(); searchMessages compares references with it to
     * drop results of a search that has been replaced.
     */
    internal var keywords: List<String> = emptyList()
    /**
     * Stays null until the first search() passes validation, and searchMore fails with 6017 while
     * it is null.
     */
    private var searchOption: SearchOption? = null

    // Pagination cursors
    internal var userSearchCursor = ""
    internal var groupSearchCursor = ""
    internal var groupMemberSearchCursor = ""
    /**
     * Holds a decimal page index for local message search, where "2" means page 2, or the SDK
     * cursor for cloud search; empty always means the first page.
     */
    private var messageSearchCursor = ""

    // Mutable state backing fields
    @JvmField internal val userResults = MutableStateFlow<List<UserSearchResultItem>>(emptyList())
    @JvmField internal val userResultCount = MutableStateFlow(0)
    /**
     * Starts true so a type counts as having more results until a search reports otherwise;
     * search() resets it to true for each requested type.
     */
    @JvmField internal val userHasMore = MutableStateFlow(true)

    @JvmField internal val friendResults = MutableStateFlow<List<FriendSearchResultItem>>(emptyList())
    @JvmField internal val friendResultCount = MutableStateFlow(0)
    @JvmField internal val friendHasMore = MutableStateFlow(true)

    @JvmField internal val groupResults = MutableStateFlow<List<GroupSearchInfo>>(emptyList())
    @JvmField internal val groupResultCount = MutableStateFlow(0)
    @JvmField internal val groupHasMore = MutableStateFlow(true)

    @JvmField internal val groupMemberResults = MutableStateFlow<Map<String, GroupMemberSearchInfo>>(emptyMap())
    @JvmField internal val groupMemberResultCount = MutableStateFlow(0)
    @JvmField internal val groupMemberHasMore = MutableStateFlow(true)

    /**
     * Written only inside this class, by updateMessageResults; messageHasMore alone stays
     * reachable from other internal code.
     */
    private val messageResults = MutableStateFlow<List<MessageSearchResultItem>>(emptyList())
    private val messageResultCount = MutableStateFlow(0)
    @JvmField internal val messageHasMore = MutableStateFlow(true)

    override val searchState: SearchState

    init {
        // Exposes asStateFlow views, so collectors can observe but not write the backing flows.
        searchState = SearchState(
            userSearchResults = userResults.asStateFlow(),
            userSearchResultCount = userResultCount.asStateFlow(),
            userHasMoreResult = userHasMore.asStateFlow(),
            friendSearchResults = friendResults.asStateFlow(),
            friendSearchResultCount = friendResultCount.asStateFlow(),
            friendHasMoreResult = friendHasMore.asStateFlow(),
            groupSearchResults = groupResults.asStateFlow(),
            groupSearchResultCount = groupResultCount.asStateFlow(),
            groupHasMoreResult = groupHasMore.asStateFlow(),
            groupMemberSearchResults = groupMemberResults.asStateFlow(),
            groupMemberSearchResultCount = groupMemberResultCount.asStateFlow(),
            groupMemberHasMoreResult = groupMemberHasMore.asStateFlow(),
            messageSearchResults = messageResults.asStateFlow(),
            messageSearchResultCount = messageResultCount.asStateFlow(),
            messageHasMoreResult = messageHasMore.asStateFlow()
        )
    }

    /**
     * Returns at once; results arrive later through the flows and completion, and a validation
     * failure calls completion with code 6017 without touching stored state.
     */
    override fun search(keywordList: List<String>, option: SearchOption, completion: CompletionHandler?) {
        val params = JSONObject()
        params.put("UIComponentType", 1006L)
        // Reports usage before any validation, so every call is reported, including calls rejected
        // below.
        V2TIMManager.getInstance().callExperimentalAPI("reportTUIFeatureUsage", params.toString(), NoOpCallback())

        if (keywordList.isEmpty()) {
            completion?.onFailure(
                6017,
                "Keyword list cannot be empty"
            )
            return
        }

        val searchType = option.searchType
        // A value of 0 means no search type flag is set.
        if (searchType.value == 0) {
            completion?.onFailure(
                6017,
                "Search type cannot be empty"
            )
            return
        }

        // Only zero is rejected here; other counts go to the SDK unchanged.
        if (option.searchCount == 0) {
            completion?.onFailure(
                6017,
                "Search count must be greater than 0"
            )
            return
        }

        // Stored before the launch so later searchMore calls, and the reference checks in
        // searchMessages, see this search.
        keywords = keywordList
        searchOption = option

        // Only requested types are cleared; results of types left out of this search stay as they
        // were.
        if (searchType.contains(SearchType.User)) {
            userSearchCursor = ""
            userResults.value = emptyList()
            userResultCount.value = 0
            userHasMore.value = true
        }
        // Friend search has no cursor, so only its results, count and flag are reset.
        if (searchType.contains(SearchType.Friend)) {
            friendResults.value = emptyList()
            friendResultCount.value = 0
            friendHasMore.value = true
        }
        if (searchType.contains(SearchType.Group)) {
            groupSearchCursor = ""
            groupResults.value = emptyList()
            groupResultCount.value = 0
            groupHasMore.value = true
        }
        if (searchType.contains(SearchType.GroupMember)) {
            groupMemberSearchCursor = ""
            groupMemberResults.value = emptyMap()
            groupMemberResultCount.value = 0
            groupMemberHasMore.value = true
        }
        if (searchType.contains(SearchType.Message)) {
            messageSearchCursor = ""
            messageResults.value = emptyList()
            messageResultCount.value = 0
            messageHasMore.value = true
        }

        // Types are always listed in the fixed order User, Friend, Group, GroupMember, Message,
        // however the flags were combined.
        val searchTypes = ArrayList<SearchType>()
        if (option.searchType.contains(SearchType.User)) {
            searchTypes.add(SearchType.User)
        }
        if (option.searchType.contains(SearchType.Friend)) {
            searchTypes.add(SearchType.Friend)
        }
        if (option.searchType.contains(SearchType.Group)) {
            searchTypes.add(SearchType.Group)
        }
        if (option.searchType.contains(SearchType.GroupMember)) {
            searchTypes.add(SearchType.GroupMember)
        }
        if (option.searchType.contains(SearchType.Message)) {
            searchTypes.add(SearchType.Message)
        }

        // The completion is passed along, so it is answered from the coroutine, not from this
        // call.
        scope.launch { searchAll(searchTypes, keywordList, option, completion) }
    }

    /**
     * Continues one type with the option stored by the last valid search; it cannot change
     * keywords or option.
     */
    override fun searchMore(searchType: SearchType, completion: CompletionHandler?) {
        val option = searchOption
        if (option == null) {
            completion?.onFailure(
                6017,
                "Please call search first"
            )
            return
        }

        val typeValue = searchType.value
        // Exactly one bit must be set: a combined flag such as User plus Group has two bits and is
        // rejected, as is 0.
        if (typeValue == 0 || Integer.bitCount(typeValue) != 1) {
            completion?.onFailure(
                6017,
                "searchMore only supports single search type"
            )
            return
        }

        // Only User, cloud Group, cloud GroupMember and Message searches continue from a stored
        // cursor, and only while their hasMore flag is set. Friend, local Group and local
        // GroupMember searches have no further page.
        scope.launch { SearchMoreCoroutine(this@SearchStoreImpl, searchType, option, completion) }
    }

    // MARK: - Private Search Implementation

    internal suspend fun searchUsers(keywords: List<String>, option: SearchOption) {
        // Suspends until UserSearchCallback resumes the continuation; an empty userSearchCursor
        // asks for the first page.
        suspendCoroutine<Unit> { continuation ->
            val params = V2TIMUserSearchParam()
            params.keywordList = keywords

            // Gender and minBirthday are always copied from a filter, while maxBirthday is set
            // only when the filter has one.
            option.userFilter?.let { filter ->
                params.gender = filter.gender.value
                params.minBirthday = filter.minBirthday
                filter.maxBirthday?.let { params.maxBirthday = it.toInt() }
            }

            params.searchCount = option.searchCount
            params.searchCursor = userSearchCursor

            V2TIMManager.getInstance().searchUsers(params, UserSearchCallback(this, continuation))
        }
    }

    /**
     * Takes no count or cursor and searches user ID, nickname and remark together.
     */
    internal suspend fun searchFriends(keywords: List<String>) {
        suspendCoroutine<Unit> { continuation ->
            val params = V2TIMFriendSearchParam()
            params.keywordList = keywords
            params.isSearchUserID = true
            params.isSearchNickName = true
            params.isSearchRemark = true

            V2TIMManager.getFriendshipManager().searchFriends(params, FriendSearchCallback(this, continuation))
        }
    }

    /**
     * Cloud mode sends count, cursor and match type; local mode searches group ID and name instead
     * and answers through GroupSearchCallback2.
     */
    internal suspend fun searchGroups(keywords: List<String>, option: SearchOption) {
        suspendCoroutine<Unit> { continuation ->
            val params = V2TIMGroupSearchParam()
            params.keywordList = keywords

            if (option.isCloudSearch) {
                params.searchCount = option.searchCount
                params.searchCursor = groupSearchCursor
                // 0 matches any keyword, 1 matches all keywords
                params.keywordListMatchType = if (option.keywordListMatchType == KeywordListMatchType.OR) {
                    0
                } else {
                    1
                }

                V2TIMManager.getGroupManager().searchCloudGroups(params, GroupSearchCallback(this, continuation))
            } else {
                params.isSearchGroupID = true
                params.isSearchGroupName = true

                V2TIMManager.getGroupManager().searchGroups(params, GroupSearchCallback2(this, continuation))
            }
        }
    }

    /**
     * Returns null when the SDK group has no ID so callers can skip it; other missing strings
     * become empty and the type and join options go through their parse functions.
     */
    fun toGroupSearchInfo(info: V2TIMGroupInfo): GroupSearchInfo? {
        val groupID = info.groupID ?: return null
        return GroupSearchInfo(
            groupID = groupID,
            groupType = GroupType.parse(info.groupType ?: ""),
            groupName = info.groupName ?: "",
            memberCount = info.memberCount,
            avatarURL = info.faceUrl ?: "",
            notice = info.introduction ?: "",
            joinOption = GroupJoinOption.parse(info.groupAddOpt),
            approveOption = GroupJoinOption.parse(info.groupApproveOpt)
        )
    }

    /**
     * Group IDs from the filter are set only when the list is non-empty, otherwise the SDK
     * parameter keeps its default.
     */
    internal suspend fun searchGroupMembers(keywords: List<String>, option: SearchOption) {
        suspendCoroutine<Unit> { continuation ->
            val params = V2TIMGroupMemberSearchParam()
            params.keywordList = keywords

            option.groupMemberFilter?.let { filter ->
                if (!filter.groupIDList.isNullOrEmpty()) {
                    params.groupIDList = filter.groupIDList
                }
            }

            if (option.isCloudSearch) {
                params.searchCount = option.searchCount
                params.searchCursor = groupMemberSearchCursor
                // 0 matches any keyword, 1 matches all keywords
                params.keywordListMatchType = if (option.keywordListMatchType == KeywordListMatchType.OR) {
                    0
                } else {
                    1
                }

                V2TIMManager.getGroupManager().searchCloudGroupMembers(params, GroupMemberSearchCallback(this, continuation))
            } else {
                // Local member search matches user ID, nickname, remark and name card.
                params.isSearchMemberUserID = true
                params.isSearchMemberNickName = true
                params.isSearchMemberRemark = true
                params.isSearchMemberNameCard = true

                V2TIMManager.getGroupManager().searchGroupMembers(params, GroupMemberMapCallback(this, continuation))
            }
        }
    }

    /**
     * Unlike the other searches, awaits the SDK result itself and then updates cursor and flows
     * here.
     */
    internal suspend fun searchMessages(keywords: List<String>, option: SearchOption) {
        val params = V2TIMMessageSearchParam()
        params.keywordList = keywords
        // The OR or AND choice is sent for both local and cloud message search.
        params.keywordListMatchType = if (option.keywordListMatchType == KeywordListMatchType.OR) 0 else 1

        option.messageFilter?.let { filter ->
            params.conversationID = filter.conversationID
            params.searchTimePosition = filter.searchTimePosition
            params.searchTimePeriod = filter.searchTimePeriod
            params.senderUserIDList = filter.senderUserIDList
            // Map to the IM SDK's element type codes
            params.messageTypeList = filter.messageTypeList?.map { type ->
                when (type) {
                    MessageType.TEXT -> 1
                    MessageType.IMAGE -> 3
                    MessageType.VIDEO -> 5
                    MessageType.SOUND -> 4
                    MessageType.FILE -> 6
                    MessageType.FACE -> 8
                    MessageType.SYSTEM -> 9
                    MessageType.CUSTOM -> 2
                    else -> 0
                }
            }
        }

        // A non-empty conversationID in the filter switches to single-conversation mode, which
        // merges later pages into one item.
        val isConversationSearch = !option.messageFilter?.conversationID.isNullOrEmpty()

        if (!option.isCloudSearch) {
            // Local search - pageIndex based pagination
            val pageIndex = messageSearchCursor.toIntOrNull() ?: 0
            // An empty or non-numeric cursor parses to page 0.
            params.pageIndex = pageIndex
            params.pageSize = option.searchCount

            val result = suspendCoroutine<V2TIMMessageSearchResult> { cont ->
                V2TIMManager.getMessageManager().searchLocalMessages(params, MessageSearchCallback(cont))
            }
            // A search replaced by a later search() writes nothing, so the later one's cursor and
            // first page stay its own.
            if (keywords !== this.keywords || option !== searchOption) return

            val isFirstPage = pageIndex == 0
            val items = result.messageSearchResultItems?.map { toMessageSearchResultItem(it) } ?: emptyList()

            val totalCount = result.totalCount
            // Rounds the page count up: 45 results at 20 per page give 3 pages, 40 give 2.
            val totalPageCount = if (totalCount % option.searchCount == 0) {
                totalCount / option.searchCount
            } else {
                totalCount / option.searchCount + 1
            }
            // With 3 pages, page 1 gives 2 < 3 and more results, while page 2 gives 3 < 3 and
            // none.
            val isNextPage = pageIndex + 1 < totalPageCount
            // The cursor always advances one page, even when no next page exists.
            messageSearchCursor = (pageIndex + 1).toString()

            // Names and avatars are fetched for every first page and for every page across
            // conversations; later pages of a conversation search skip the fetch because the merge
            // keeps the earlier item's name and avatar.
            val processedItems = if (isFirstPage || !isConversationSearch) {
                attachConversationInfo(items)
            } else {
                items
            }

            updateMessageResults(
                isFirstPage = isFirstPage,
                isConversationSearch = isConversationSearch,
                items = processedItems,
                resultCount = totalCount,
                hasMore = isNextPage
            )
        } else {
            // Cloud search - cursor based pagination
            params.searchCount = option.searchCount
            // An empty cursor starts the cloud search from the beginning.
            params.searchCursor = messageSearchCursor

            val result = suspendCoroutine<V2TIMMessageSearchResult> { cont ->
                V2TIMManager.getMessageManager().searchCloudMessages(params, MessageSearchResultCallback(cont))
            }
            if (keywords !== this.keywords || option !== searchOption) return

            // Read before the cursor is overwritten on the next line, since that assignment would
            // change the answer.
            val isFirstPage = messageSearchCursor.isEmpty()
            messageSearchCursor = result.searchCursor ?: ""

            val items = result.messageSearchResultItems?.map { toMessageSearchResultItem(it) } ?: emptyList()
            val totalCount = result.totalCount

            // An empty cursor back from the SDK ends the pages, and the next cloud call would
            // restart from the first page.
            val isNextPage = messageSearchCursor.isNotEmpty()

            val processedItems = if (isFirstPage || !isConversationSearch) {
                attachConversationInfo(items)
            } else {
                // Incremental mode: skip updating name and avatar
                items
            }

            updateMessageResults(
                isFirstPage = isFirstPage,
                isConversationSearch = isConversationSearch,
                items = processedItems,
                resultCount = totalCount,
                hasMore = isNextPage
            )
        }
    }

    /**
     * A first page replaces the list, a later conversation page merges into the single existing
     * item, and any other later page is appended.
     */
    private fun updateMessageResults(
        isFirstPage: Boolean,
        isConversationSearch: Boolean,
        items: List<MessageSearchResultItem>,
        resultCount: Int,
        hasMore: Boolean
    ) {
        if (isFirstPage) {
            messageResults.value = items
        } else if (isConversationSearch) {
            val oldResults = messageResults.value
            // If either list is empty the merged results stay as they were, but the count and
            // hasMore below are still replaced.
            if (oldResults.isNotEmpty() && items.isNotEmpty()) {
                // Only the first item of each list takes part in the merge.
                val newItem = items.first()
                val oldItem = oldResults.first()
                val newMessages = newItem.messageList

                // Merge messages: incremental mode with same conversation
                val mergedItem = MessageSearchResultItem(
                    conversationID = oldItem.conversationID,
                    conversationShowName = oldItem.conversationShowName,
                    conversationAvatarURL = oldItem.conversationAvatarURL,
                    messageCount = oldItem.messageCount + newItem.messageCount,
                    messageList = oldItem.messageList + newMessages
                )
                messageResults.value = listOf(mergedItem)
            }
        } else {
            // Appended without checking for a conversation ID already in the list.
            messageResults.value = messageResults.value + items
        }

        // Set to the SDK's total for this query, not summed across pages.
        messageResultCount.value = resultCount
        messageHasMore.value = hasMore
    }

    /**
     * Conversation name and avatar start empty and are filled by attachConversationInfo when it
     * runs.
     */
    private fun toMessageSearchResultItem(item: V2TIMMessageSearchResultItem): MessageSearchResultItem {
        return MessageSearchResultItem(
            conversationID = item.conversationID ?: "",
            conversationShowName = "",
            conversationAvatarURL = "",
            messageCount = item.messageCount,
            messageList = item.messageList?.map { MessageConverter.convert(it) } ?: emptyList()
        )
    }

    /**
     * Fetches all needed conversations in one SDK call and copies their show name and face URL
     * into the matching items.
     */
    private suspend fun attachConversationInfo(items: List<MessageSearchResultItem>): List<MessageSearchResultItem> {
        if (items.isEmpty()) return items

        val conversationIDList = items
            .map { it.conversationID }
            .filter { it.isNotEmpty() }
            .distinct()
        // Skips the SDK call when every item has an empty conversation ID.
        if (conversationIDList.isEmpty()) return items

        val conversationMap = suspendCoroutine<Map<String, V2TIMConversation>> { cont ->
            V2TIMManager.getConversationManager().getConversationList(conversationIDList, ConversationListCallback(cont))
        }

        // Items whose conversation was not returned keep their empty name and avatar.
        return items.map { item ->
            val conversation = conversationMap[item.conversationID]
            if (conversation != null) {
                item.copy(
                    conversationShowName = conversation.showName ?: "",
                    conversationAvatarURL = conversation.faceUrl ?: ""
                )
            } else {
                item
            }
        }
    }
}
