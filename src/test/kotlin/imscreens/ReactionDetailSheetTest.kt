/*
 * Shows ReactionDetailSheet with two reactions in a Robolectric activity and drives it with
 * Compose test finders: it checks the first tab's users, switches to the second tab by its count
 * label, then taps users and records what the removal callback receives.
 */
package imscreens

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import io.trtc.tuikit.atomicx.messagelist.ui.widgets.ReactionDetailSheet
import io.trtc.tuikit.atomicxcore.api.login.UserProfile
import io.trtc.tuikit.atomicxcore.api.message.MessageReaction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The reaction sheet's tabs and users (the lazy lists, app.comment.ScreenLambda kinds 11 and 10). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReactionDetailSheetTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun aTabShowsItsUsersAndOnlyOnesOwnEntryRemovesIt() {
        val removed = mutableListOf<String>()
        val reactions = listOf(
            MessageReaction("r1", 1, listOf(UserProfile("ann", "安安")), false),
            MessageReaction("r2", 2, listOf(UserProfile("bob", "波波"), UserProfile("me", "我自己")), true),
        )
        // The empty compose rule hosts nothing itself, so a set-up activity takes the sheet via
        // setContent; the last lambda appends each value it gets to removed.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            .setContent { ReactionDetailSheet(true, reactions, "me", {}, {}, { removed += it }) }
        compose.waitForIdle()
        assertTrue(compose.onAllNodesWithText("安安").fetchSemanticsNodes().isNotEmpty())
        // Substring " 2" matches the tab label for r2's count of 2.
        compose.onAllNodesWithText(" 2", substring = true).onFirst().performClick()
        compose.waitForIdle()
        assertTrue(compose.onAllNodesWithText("安安").fetchSemanticsNodes().isEmpty())
        compose.onAllNodesWithText("波波").onFirst().performClick()
        // Only the tap on 我自己, whose id matches the "me" argument, yields a value, so removed ends
        // as exactly ["r2"].
        compose.onAllNodesWithText("我自己").onFirst().performClick()
        compose.waitForIdle()
        assertEquals(listOf("r2"), removed)
    }
}
