/*
 * Turns SearchStore's state into the list of result kinds the search page shows, and sends its
 * searches. Each kind pairs the store's results with its has-more flag and maps every store item
 * to a SearchResult that keeps the item as payload. categories joins the three in the order
 * contact, group, message, drops empty ones, and starts collecting at once from an empty list.
 * search asks for all three kinds together; searchMore asks for the next page of one.
 */
package io.trtc.tuikit.atomicx.search.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import io.trtc.tuikit.atomicx.R
import io.trtc.tuikit.atomicxcore.api.search.SearchOption
import io.trtc.tuikit.atomicxcore.api.search.SearchStore
import io.trtc.tuikit.atomicxcore.api.search.SearchType
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/** One found contact, group or conversation with matching messages; [payload] is the store's own result. */
data class SearchResult(val id: String, val title: String, val subtitle: String?, val avatarURL: String?, val payload: Any)

/** The results of one kind, under its title; [type] names the kind ("contact", "group", "message"). */
data class SearchCategory(val type: String, val titleResID: Int, val results: List<SearchResult>, val hasMore: Boolean)

/** Searches contacts, groups and messages for the typed words. */
class SearchViewModel(private val searchStore: SearchStore = SearchStore.create()) : ViewModel() {
    private val state = searchStore.searchState

    private val contacts = combine(state.friendSearchResults, state.friendHasMoreResult) { results, more ->
        SearchCategory(TYPE_CONTACT, R.string.search_category_contact, results.map {
            val info = it.friendInfo
            // The title falls back to the user ID when the nickname is empty, and the ID is also
            // the subtitle.
            SearchResult(info.userID, info.nickname.ifEmpty { info.userID }, info.userID, info.avatarURL, it)
        }, more)
    }
    private val groups = combine(state.groupSearchResults, state.groupHasMoreResult) { results, more ->
        SearchCategory(TYPE_GROUP, R.string.search_category_group, results.map {
            SearchResult(it.groupID, it.groupName.ifEmpty { it.groupID }, it.groupID, it.avatarURL, it)
        }, more)
    }
    private val messages = combine(state.messageSearchResults, state.messageHasMoreResult) { results, more ->
        SearchCategory(TYPE_MESSAGE, R.string.search_category_chat_record, results.map {
            // Only a single match shows its text; with 2 or more matches the subtitle is null and
            // the page shows a count instead.
            val subtitle = if (it.messageCount == 1) it.messageList.firstOrNull()?.messageBody?.text else null
            SearchResult(it.conversationID, it.conversationShowName.ifEmpty { it.conversationID }, subtitle, it.conversationAvatarURL, it)
        }, more)
    }

    /** The kinds that found something. */
    val categories: StateFlow<List<SearchCategory>> = combine(contacts, groups, messages) { c, g, m ->
        listOf(c, g, m).filter { it.results.isNotEmpty() }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    fun search(keyword: String) {
        // Splits on runs of whitespace: "  red   car " gives [red, car].
        val words = keyword.trim().split(Regex("\\s+")).filter { it.isNotEmpty() }
        // Blank input makes no store call and leaves the last results in place.
        if (words.isEmpty()) return
        searchStore.search(words, SearchOption(searchType = SearchType.Friend or SearchType.Group or SearchType.Message))
    }

    fun searchMore(type: String) {
        // Any type other than contact or group, an unknown one included, asks for more messages.
        val searchType = when (type) {
            TYPE_CONTACT -> SearchType.Friend
            TYPE_GROUP -> SearchType.Group
            else -> SearchType.Message
        }
        searchStore.searchMore(searchType)
    }

    companion object {
        const val TYPE_CONTACT = "contact"
        const val TYPE_GROUP = "group"
        const val TYPE_MESSAGE = "message"
    }
}

/**
 * Every model this factory builds shares the one store it was given, which by default is created
 * once along with the factory.
 */
class SearchViewModelFactory(private val searchStore: SearchStore = SearchStore.create()) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = SearchViewModel(searchStore) as T
}
