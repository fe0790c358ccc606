package pet

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import app.pet.AbnormalRecordScreen
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The abnormal-records page: an entry is recorded for the pet and shows in the list below. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AbnormalRecordsTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun recordedAbnormalityIsListed() {
        val petId = signInWithPet()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { AbnormalRecordScreen(petId, "", {}, {}) }

        compose.onNodeWithText("腹泻").performClick()
        compose.onNode(hasSetTextAction()).performTextInput("早上吐了两次")
        // The page title and the submit button both read 记录异常; the button comes last.
        compose.onAllNodesWithText("记录异常").onLast().performScrollTo().performClick()

        // The saved record joins the list: its symptom type shows beside the chip of the same name.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("腹泻").fetchSemanticsNodes().size == 2 }
        compose.onNodeWithText("早上吐了两次").assertExists()
    }
}
