/*
 * Draws the search page: a field whose typed text is searched only when submitted, and below it
 * the view model's found kinds as a lazy list. The submitted keyword drives SearchViewModel.search
 * through an effect, and the view model's categories flow back as state. Taps on a row go to the
 * caller's onResultClick, and taps on "more" go to searchMore. SearchCategorySection draws one
 * kind and, on a tap, hands over a copy of that kind holding only the tapped row.
 */
package io.trtc.tuikit.atomicx.search.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import app.comment.ChatScreenLambda
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import io.trtc.tuikit.atomicx.R
import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.Avatar
import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.AvatarContent
import io.trtc.tuikit.atomicx.basecomponent.theme.LocalTheme
import io.trtc.tuikit.atomicx.basecomponent.utils.ContextProvider
import io.trtc.tuikit.atomicx.search.viewmodels.SearchCategory
import io.trtc.tuikit.atomicx.search.viewmodels.SearchViewModel
import io.trtc.tuikit.atomicx.search.viewmodels.SearchViewModelFactory

/**
 * Searches contacts, groups and chat records; a tap on a result hands its store result
 * (FriendSearchResultItem, GroupSearchInfo or MessageSearchResultItem) to [onResultClick].
 */
@Composable
fun SearchScreen(
    keyword: String? = null,
    onResultClick: (Any) -> Unit = {},
    onBack: () -> Unit = {},
    onCancel: () -> Unit = onBack,
    viewModelFactory: SearchViewModelFactory = remember { SearchViewModelFactory() },
) {
    // Runs on every composition, before the view model is fetched, and stores the application
    // context rather than the activity's.
    ContextProvider.appContext = LocalContext.current.applicationContext
    val colors = LocalTheme.current.colors
    // The key keeps one view model per owner across recompositions; the factory is used only when
    // none exists for that key yet.
    val viewModel: SearchViewModel = viewModel(key = "SearchScreen", factory = viewModelFactory)
    val text = remember { mutableStateOf(keyword ?: "") }
    // Kept apart from text so that typing alone never searches; only the keyboard's search action
    // or the search button copies text here.
    val searched = remember { mutableStateOf(keyword ?: "") }
    val categories = viewModel.categories.collectAsState()
    // Restarts only when the submitted string changes, so submitting the same text again runs no
    // new search. An empty start keyword still reaches search, which ignores it.
    LaunchedEffect(searched.value) { viewModel.search(searched.value) }

    Column(Modifier.fillMaxSize().background(colors.bgColorOperate)) {
        Row(Modifier.fillMaxWidth().padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Box(Modifier.weight(1f).background(colors.bgColorBubbleReciprocal, RoundedCornerShape(18.dp)).padding(horizontal = 12.dp, vertical = 8.dp)) {
                // Draws the placeholder beneath the field, in the same box, while nothing is
                // typed.
                if (text.value.isEmpty()) Text(stringResource(R.string.search_search_text), color = colors.textColorSecondary, fontSize = 15.sp)
                BasicTextField(
                    value = text.value,
                    onValueChange = { text.value = it },
                    singleLine = true,
                    textStyle = TextStyle(color = colors.textColorPrimary, fontSize = 15.sp),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                    keyboardActions = KeyboardActions(onSearch = { searched.value = text.value }),
                    modifier = Modifier.fillMaxWidth()
                )
            }
            Text(
                stringResource(R.string.search_search_text),
                Modifier.clickable { searched.value = text.value }.padding(start = 12.dp),
                color = colors.textColorLink, fontSize = 15.sp
            )
            // onCancel falls back to onBack when the caller gives none.
            Text(stringResource(R.string.base_component_cancel), Modifier.clickable(onClick = onCancel).padding(start = 12.dp), color = colors.textColorLink, fontSize = 15.sp)
        }
        val items: List<Any?> = categories.value
        // The result list is ChatScreenLambda kind 3 (t).
        val onResult: (SearchCategory) -> Unit = { category -> category.results.firstOrNull()?.let { onResultClick(it.payload) } }
        // The type string picks the store's kind in searchMore.
        val onMore: (String) -> Unit = { type -> viewModel.searchMore(type) }
        // A submitted keyword of only spaces still counts as searched here, though search skips
        // it, so the list keeps the categories last found.
        LazyColumn(Modifier.fillMaxSize(), content = ChatScreenLambda(searched.value.isNotEmpty(), items, searched.value, onResult, onMore) as LazyListScope.() -> Unit)
    }
}

/** One kind of results: its title, its rows, and "more" while the store has more. */
@Composable
internal fun SearchCategorySection(
    keywords: String,
    category: SearchCategory,
    onResultClick: (SearchCategory) -> Unit,
    onShowMore: () -> Unit,
) {
    val colors = LocalTheme.current.colors
    Column(Modifier.fillMaxWidth().padding(vertical = 6.dp)) {
        Text(stringResource(category.titleResID), Modifier.padding(horizontal = 16.dp, vertical = 6.dp), color = colors.textColorSecondary, fontSize = 13.sp)
        category.results.forEach { result ->
            Row(
                Modifier.fillMaxWidth().clickable { onResultClick(category.copy(results = listOf(result))) }.padding(horizontal = 16.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Without an avatar URL, the avatar shows the title as text.
                Avatar(if (result.avatarURL.isNullOrEmpty()) AvatarContent.Text(result.title) else AvatarContent.Image(result.avatarURL, result.title))
                Spacer(Modifier.width(12.dp))
                Column {
                    Text(result.title, color = colors.textColorPrimary, fontSize = 16.sp)
                    // The view model's subtitle wins. Only when it is null does a message result
                    // show its match count: for example, 3 matches in one chat give the
                    // related-record count string with 3.
                    val subtitle = result.subtitle ?: (result.payload as? io.trtc.tuikit.atomicxcore.api.search.MessageSearchResultItem)
                        ?.let { stringResource(R.string.search_related_chat_record_count, it.messageCount) }
                    // A null subtitle leaves out the second line.
                    subtitle?.let { Text(it, color = colors.textColorSecondary, fontSize = 13.sp) }
                }
            }
        }
        // The more link appears only while the store reports more for this kind.
        if (category.hasMore) {
            Text(stringResource(R.string.search_more), Modifier.clickable(onClick = onShowMore).padding(horizontal = 16.dp, vertical = 8.dp), color = colors.textColorLink, fontSize = 14.sp)
        }
    }
}
