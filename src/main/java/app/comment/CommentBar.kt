/*
 * Composable body, called with a Composer and change flags, that stacks up to three actions for a
 * comment in a top-aligned column. The first action is always present. A reply action is added
 * when showReply is false and onReply is set, and an image action is added when showImage is true.
 * Each action object is held with remember, so recomposition reuses it while its keys stay equal.
 */
package app.comment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.common.ItemClickAction
import app.media.StateToggleAction
import app.navigation.runComposable

class CommentBar(
    val content: (String, String) -> Unit,
    val title: String,
    val text: String,
    val showReply: Boolean,
    val onReply: ((String) -> Unit)?,
    val showImage: Boolean,
    val replyState: MutableState<Any?>,
    val imageState: MutableState<Any?>,
) : Function2<Composer, Int, Unit> {

    override fun invoke(a: Composer, b: Int) {
        val composer = a
        // When the low two flag bits equal 2, the caller reports no changed inputs, so the whole
        // group is skipped while the composer allows skipping.
        if ((b and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else runComposable(composer) {
            Column(Modifier, Arrangement.Top, Alignment.Start) {
                V.c3.h(remember(content, title, text) { ItemClickAction(3, content, title, text, replyState) }, null, false, null, null, null, null, null, null, ButtonStyles.actionLabel, composer, 805306368, 510)
                // StateUpdateAction in mode 1 first sets replyState to false and then passes text
                // to the handler; it is rebuilt only when handler or text changes.
                if (!showReply) onReply?.let { handler ->
                    V.c3.h(remember(handler, text) { StateUpdateAction(1, replyState, handler, text) }, null, false, null, null, null, null, null, null, ButtonStyles.replyLabel, composer, 805306368, 510)
                }
                if (showImage) {
                    // This remember has no keys, so the toggle action is created once and reused
                    // on every recomposition.
                    V.c3.h(remember { StateToggleAction(replyState, imageState, 5) }, null, false, null, null, null, null, null, null, ButtonStyles.imageLabel, composer, 805306374, 510)
                }
            }
        }
    }
}
