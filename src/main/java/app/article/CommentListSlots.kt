/*
 * Holds two fixed lambdas for the article comment list's lazy scope: a centered grey placeholder
 * row for when there are no comments, and a blank spacer row at the bottom.
 */
package app.article

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The fixed rows of the article page's comment list (CommentListContent): its empty state and its last row. */
internal object CommentListSlots {
    /**
     * The row fills the width so TextAlign.Center centers the text across the list, and the 32dp
     * vertical padding gives the empty list some height.
     */
    val emptyContent: @Composable LazyItemScope.() -> Unit = {
        Text(
            "暂无评论",
            Modifier.fillMaxWidth().padding(vertical = 32.dp),
            color = Color(0xFF999999),
            fontSize = 13.sp,
            textAlign = TextAlign.Center,
        )
    }

    /**
     * Adds 24dp of blank space after the last row so the final comment does not sit against the
     * list's bottom edge.
     */
    val footerContent: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(24.dp)) }
}
