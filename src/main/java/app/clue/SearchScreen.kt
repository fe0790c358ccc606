/*
 * Shows the search page: a keyword field, the remembered search history, five tabs and one list of
 * matching rows built from PetFilterViewModel's four result lists. A keyword is submitted through
 * ScreenLambda kind 6, which is handed the shared preferences, the history state, the view model
 * and the keyboard controller. A tap on a tab launches SearchPageCoroutine in the view model's
 * scope with that tab's index and the current keyword. The highlighted tab and the lists that feed
 * the rows both follow the view model's selectedIndex, not local state. Each row carries either a
 * route string or a DeferredAction, and its click handler tells the two apart by type.
 */
package app.clue

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import android.content.Context
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import app.comment.ScreenLambda
import app.dispatch.TaskRunner
import app.ui.compose.DeferredAction
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.bumptech.glide.e_2
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import util.JsonUtils

/*
 * The search (search?tab=, d_2.O): a word typed and searched (SearchCoroutine) shows what matches
 * by tab (SearchPageCoroutine): all, users, posts, public tests and adoptions (PetFilterViewModel's
 * lists); a row opens its page, a user's 关注 follows them.
 */

private val tabs = listOf("综合", "用户", "帖子", "众测", "领养")

/**
 * Tries the keys in order and returns the first value that is not blank, or "" when none is. For
 * example, text(item, "nickName", "userName") with a blank nickName and a userName of "a" gives
 * "a".
 */
private fun text(item: JsonObject, vararg keys: String): String =
    keys.firstNotNullOfOrNull { key -> JsonUtils.getString("", JsonUtils.getElement(item, key)).takeIf { it.isNotBlank() } } ?: ""

@Composable
fun SearchScreen(onBack: () -> Unit, navigate: (String) -> Unit, initialTab: Int, modifier: Modifier?) {
    val viewModel: PetFilterViewModel = viewModel()
    c_2.K("search")
    c_2.G(viewModel.stringEvents)
    var keyword by remember { mutableStateOf("") }
    val tab by viewModel.selectedIndex.collectAsState()
    // Clamps the route's tab into 0..4, so an initialTab of 7 selects 领养 and -1 selects 综合.
    // Because initialTab is the effect's key, this runs again only when initialTab changes.
    LaunchedEffect(initialTab) { viewModel.selectedIndexState.value = initialTab.coerceIn(0, tabs.size - 1) }
    val users by viewModel.users.collectAsState()
    val works by viewModel.works.collectAsState()
    val tests by viewModel.crowdTesting.collectAsState()
    val adoptions by viewModel.adoption.collectAsState()
    // A word searched goes through the submit (ScreenLambda kind 6): kept in the history, searched, the keyboard closed.
    val context = LocalContext.current
    // ScreenLambda and TaskRunner are handed this same preferences object, so the reads and writes
    // of all three go to one "search_history" store.
    val preferences = remember { context.getSharedPreferences("search_history", Context.MODE_PRIVATE) }
    // Loaded once for as long as this composition is remembered. Later changes reach the row below
    // only through writes to history.value, and ScreenLambda and TaskRunner are both given this
    // state.
    val history = remember { mutableStateOf(d_2.F0(preferences)) }
    val keyboard = LocalSoftwareKeyboardController.current
    // Rebuilt only when the view model or the keyboard controller changes. The keyword is not a
    // key because it is passed at each call.
    val submit = remember(viewModel, keyboard) { ScreenLambda(6, preferences, history, viewModel, keyboard) }
    e_2.G("搜索", onBack) {
        // A null modifier falls back to a bare Modifier.
        Column((modifier ?: Modifier).fillMaxSize().padding(10.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The keyboard's search action and the 搜索 text below call the same submit with the
                // field's current keyword.
                OutlinedTextField(keyword, { keyword = it }, Modifier.weight(1f), placeholder = { Text("搜索帖子、用户、知识") }, singleLine = true,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search), keyboardActions = KeyboardActions(onSearch = { submit(keyword) }))
                Text("搜索", Modifier.padding(start = 10.dp).clickable { submit(keyword) }, color = Color(0xFFE3672A))
            }
            // The words searched, newest first (ScreenLambda kind 6 keeps ten); a tap searches one again, 清空 forgets them (TaskRunner 20).
            if (history.value.isNotEmpty()) {
                Row(Modifier.padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text("搜索历史", fontSize = 13.sp, color = Color(0xFF999999))
                    // A tapped word is put into the field before it is searched. Later tab taps
                    // pass the field's keyword, so they search that same word.
                    history.value.forEach { word -> Text(word, Modifier.clickable { keyword = word; submit(word) }, fontSize = 13.sp, color = Color(0xFF333333)) }
                    Text("清空", Modifier.clickable { TaskRunner(20, preferences, history)() }, fontSize = 13.sp, color = Color(0xFFE3672A))
                }
            }
            Row(Modifier.padding(vertical = 10.dp), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                // A tap does not write selectedIndexState here. SearchPageCoroutine receives the
                // index, and the highlight changes only once the view model's selectedIndex does.
                tabs.forEachIndexed { index, label ->
                    Text(label, Modifier.clickable { viewModel.viewModelScope.launch { SearchPageCoroutine(viewModel, index, keyword).load() } },
                        color = if (index == tab) Color(0xFFE3672A) else Color(0xFF666666), fontWeight = if (index == tab) FontWeight.Bold else null)
                }
            }
            // Each row: its title and a line under it; a tap opens its page (a post's by its type, DeferredAction kind 1).
            val rows: List<Triple<String, String, Any>> =
                (if (tab == 0 || tab == 1) users.map { Triple(text(it, "nickName", "userName"), "用户", "comment/perIndex/" + text(it, "userId", "id")) } else emptyList()) +
                    (if (tab == 0 || tab == 2) works.map { Triple(text(it, "title", "workTitle", "content"), "帖子", DeferredAction(text(it, "workType"), navigate, text(it, "workId", "id"), 1)) } else emptyList()) +
                    (if (tab == 0 || tab == 3) tests.map { Triple(text(it, "title", "testName", "content"), "众测", "publictest/detail/" + text(it, "testingId", "id")) } else emptyList()) +
                    (if (tab == 0 || tab == 4) adoptions.map { Triple(text(it, "title", "petName", "content"), "领养", "adopt/lydetail/" + text(it, "workId", "id")) } else emptyList())
            // The rows are users, then works, then tests, then adoptions. Tab 0 includes all four
            // lists, and tab n includes only its own list; for example, tab 2 gives only the
            // works.
            LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // A row's route is typed Any. The click runs it when it is a DeferredAction and
                // otherwise casts it to a String route.
                items(rows) { (title, kind, route) ->
                    Row(Modifier.fillMaxWidth().clip(RoundedCornerShape(8.dp)).background(Color.White).clickable { if (route is DeferredAction) route() else navigate(route as String) }.padding(12.dp),
                        verticalAlignment = Alignment.CenterVertically) {
                        Column(Modifier.weight(1f)) {
                            Text(title, fontSize = 15.sp, color = Color(0xFF333333))
                            // This label also decides whether the follow button below is drawn.
                            Text(kind, fontSize = 12.sp, color = Color(0xFF999999))
                        }
                        // A user is followed or unfollowed (FunctionDispatch3 kind 0: FollowToggler), the label after its answer.
                        if (kind == "用户") {
                            // Starts as 关注 for each route and changes only through the setter
                            // passed to follow.
                            var followed by remember(route) { mutableStateOf(false) }
                            val follow = remember(viewModel) { FunctionDispatch3(0, viewModel) }
                            // Takes the user id as the part of the route after its last '/', so
                            // "comment/perIndex/42" gives "42". The current state and a setter go
                            // along with it, so the label can change once the call reports back.
                            Text(if (followed) "已关注" else "关注", Modifier.clickable { follow((route as String).substringAfterLast('/'), followed, { now: Boolean -> followed = now }) },
                                color = Color(0xFFE3672A), fontSize = 13.sp)
                        }
                    }
                }
            }
        }
    }
}
