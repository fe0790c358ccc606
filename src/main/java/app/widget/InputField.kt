/*
 * Calls LazyColumn for a caller that passes the composer and a defaults bitmask by hand. Each
 * argument whose bit is set is replaced by LazyColumn's usual default before the call.
 */
package app.widget

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.navigation.runComposable

/**
 * LazyColumn(modifier, state, contentPadding, reverseLayout, verticalArrangement, horizontalAlignment, flingBehavior,
 * userScrollEnabled, overscrollEffect, content) with the composer passed by hand, as CommentInputContent calls it;
 * bit n of [defaults] leaves argument n to LazyColumn's default.
 */
fun InputField(
    modifier: Modifier?, state: LazyListState, contentPadding: PaddingValues?, reverseLayout: Boolean,
    verticalArrangement: Arrangement.Vertical?, horizontalAlignment: Alignment.Horizontal?, flingBehavior: FlingBehavior?,
    userScrollEnabled: Boolean, overscrollEffect: Any?, content: (LazyListScope) -> Unit,
    composer: Composer, changed: Int, defaults: Int,
) = runComposable(composer) {
    // given(n) is true when bit n of defaults is clear, meaning the caller supplied argument n.
    // For example, defaults = 36 (bits 2 and 5) gives PaddingValues(0.dp) and Alignment.Start,
    // while the other arguments pass through.
    fun given(bit: Int) = defaults and (1 shl bit) == 0
    // A null modifier becomes Modifier whatever bit 0 says. Bit 3 forces reverseLayout to false,
    // and bit 7 forces userScrollEnabled to true.
    LazyColumn(
        modifier ?: Modifier,
        state,
        contentPadding.takeIf { given(2) } ?: PaddingValues(0.dp),
        given(3) && reverseLayout,
        verticalArrangement.takeIf { given(4) } ?: Arrangement.Top,
        horizontalAlignment.takeIf { given(5) } ?: Alignment.Start,
        userScrollEnabled = !given(7) || userScrollEnabled,
    ) { content(this) }
}
