/*
 * Two shared pieces are checked here, each on a bare activity. DateSelectDialog is read and driven
 * through the platform DatePickerDialog it shows, and WebPageScreen through its title text and the
 * WebView it puts in the view tree.
 */
package ui

import android.app.Application
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import app.ui.compose.WebPageScreen
import app.ui.dialog.DateSelectDialog
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The shared date picker and the webview/{url}/{title} page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PickersAndPagesTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun dateSelectDialogStartsOnTheGivenDayAndConfirmsAsText() {
        var picked: String? = null
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { DateSelectDialog("2024-03-05", {}, { picked = it }) }
        // Lets composition finish so the dialog has been shown before it is looked up.
        compose.waitForIdle()

        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        assertEquals(2024, dialog.datePicker.year)
        // DatePicker months count from 0, so March is 2.
        assertEquals(2, dialog.datePicker.month)
        assertEquals(5, dialog.datePicker.dayOfMonth)
        // Month 11 is December; the answer should come back as 12.
        dialog.updateDate(2024, 11, 31)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the main looper's pending work so the confirm callback has set picked.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The day is given back as yyyy-MM-dd, with the month 1-based and zero-padded.
        assertEquals("2024-12-31", picked)
    }

    @Test
    fun webPageShowsItsTitleAndLoadsTheUrl() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { WebPageScreen("https://lp.app.example/adoptionGuidelines", "领养须知") {} }
        compose.onNodeWithText("领养须知").assertExists()

        // Depth-first search of the view tree for the first WebView.
        fun find(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val web = find(activity.window.decorView)!!
        // The shadow keeps the last URL passed to loadUrl.
        assertEquals("https://lp.app.example/adoptionGuidelines", shadowOf(web).lastLoadedUrl)
    }
}
