/*
 * Draws a chat screen whose layout is fixed by kind at construction. Kind 0 hosts a web view whose
 * factory is a ChatActionHandler sharing this panel's state, with a StateCallback as the release
 * hook. Any other kind draws a list screen. Its header text is followed by chatId as a deadline
 * line, and then either an empty-list message or a five-column grid. The grid's content comes from
 * StateListContent built over the same state.
 */
package app.report

import android.content.Context
import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import lists.StateListContent
import app.theme.ColorPalette
import widgets.StateCallback

/**
 * The same state object serves as the WebView slot for kind 0 and must hold a List for the other
 * kinds.
 */
class ChatPanel(
    val chatId: String,
    val state: MutableState<Any?>,
    val kind: Int,
) {
    /**
     * The suppression covers the unchecked casts of the function objects into the lambda types
     * Compose expects.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(padding: PaddingValues) {
        when (kind) {
            0 -> {
                // Remembering keyed on chatId makes a new handler when the chat changes, so the
                // next factory call loads the new URL.
                val factory = remember(chatId) { ChatActionHandler(chatId, state, 0) }
                // This is remembered without a key, so one release callback is kept for as long as
                // this call stays in the composition.
                val onRelease = remember { StateCallback(state, 5) }
                // Wrapping in key(chatId) drops the old AndroidView when chatId changes, which
                // runs onRelease on it and runs the factory again. Without it the old page would
                // stay on screen.
                key(chatId) {
                    // The factory cast holds because a kind 0 handler takes a Context and returns
                    // a WebView.
                    AndroidView(
                        factory = factory as (Context) -> WebView,
                        modifier = Modifier
                            .padding(padding)
                            .fillMaxSize(),
                        onRelease = onRelease as (WebView) -> Unit,
                    )
                }
            }
            else -> Column(
                modifier = Modifier
                    .padding(padding)
                    .fillMaxSize()
                    .background(Color(0xFFFAFAFA)),
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp, bottom = 8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = "恭喜以下小主获得众测资格",
                        color = ColorPalette.primaryText,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Black,
                    )
                    Spacer(Modifier.height(6.dp))
                    Text(
                        text = "请获得打卡众测资格的小主在规定期限内完成打卡任务哦~",
                        color = ColorPalette.secondaryText,
                        fontSize = 12.sp,
                    )
                }
                // chatId holds the sign-up deadline here
                if (chatId.isNotBlank()) {
                    // The deadline line appears only when chatId has non-blank text, centered
                    // under the header.
                    Text(
                        text = "报名截止时间：$chatId",
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 12.dp, vertical = 4.dp),
                        color = ColorPalette.secondaryText,
                        fontSize = 12.sp,
                        textAlign = TextAlign.Center,
                    )
                }
                // In this branch state.value must be a non-null List, or the cast throws. An empty
                // list shows the centered placeholder instead of the grid.
                if ((state.value as List<*>).isEmpty()) {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(text = "暂时没有更多用户啦~", color = ColorPalette.secondaryText)
                    }
                } else {
                    // The content is remembered without a key, so the same content object, holding
                    // this state, is reused on every recomposition.
                    val content = remember { StateListContent(state, 17) }
                    // The column count stays at 5 whatever the screen width, and item spacing
                    // comes only from the arrangements and the 16dp content padding.
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(5),
                        modifier = Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(16.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        content = content as LazyGridScope.() -> Unit,
                    )
                }
            }
        }
    }
}
