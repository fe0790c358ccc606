/*
 * Drives the shared image preview, whose open state lives in ImageCarousel.images. Opening comes
 * either from a tapped previewOnClick thumbnail or from setImages directly; ImagePreviewOverlay
 * shows the pager from that state, and × sets it back to null. Tests reset the state first or last
 * because it outlives a single test. The third test checks setImages alone, without drawing
 * anything.
 */
package ui

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import app.ui.compose.ImageCarousel
import app.ui.compose.ImagePreviewOverlay
import app.ui.compose.previewOnClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The shared image preview: a tapped thumbnail opens the full-screen pager at its index; × closes it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImageGalleryTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun tapOpensPagerAtIndexAndCloseDismisses() {
        // Frames advance only when asked, so an endless animation left by an earlier test cannot keep Compose busy.
        compose.mainClock.autoAdvance = false
        // Clears any preview a previous test left open.
        ImageCarousel.images.value = null
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            Column {
                // Index 1 of two images, so the pager should open on the second.
                Text("第二张", Modifier.previewOnClick(listOf("file:///nonexistent/a.png", "file:///nonexistent/b.png"), 1))
                ImagePreviewOverlay()
            }
        }
        // With the clock held, one frame must be advanced for the content to be composed before it
        // is clicked.
        compose.mainClock.advanceTimeByFrame()
        compose.onNodeWithText("第二张").performClick()
        compose.mainClock.advanceTimeBy(500)
        // Index 1 of two images is shown as page "2 / 2".
        compose.onNodeWithText("2 / 2").assertExists()
        assertEquals(1, ImageCarousel.images.value?.initialIndex)

        compose.onNodeWithText("×").performClick()
        compose.mainClock.advanceTimeBy(500)
        // Closing sets the shared state back to null.
        assertNull(ImageCarousel.images.value)
    }

    @Test
    fun swipeOnAnUnzoomedImageTurnsThePage() {
        compose.mainClock.autoAdvance = false
        // Opens the preview at the first image without a thumbnail.
        ImageCarousel.setImages(0, listOf("file:///nonexistent/a.png", "file:///nonexistent/b.png"))
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { ImagePreviewOverlay() }
        compose.mainClock.advanceTimeBy(500)
        // The pager is the only node offering a scroll action, so the swipe lands on it.
        compose.onNode(hasScrollAction()).performTouchInput { swipeLeft() }
        compose.mainClock.advanceTimeBy(1000)
        compose.onNodeWithText("2 / 2").assertExists()
        // Closes the preview so later tests start without it.
        ImageCarousel.images.value = null
    }

    @Test
    fun setImagesDropsBlankUrlsAndClampsIndex() {
        ImageCarousel.images.value = null
        // "" and " " are dropped, which leaves 2 URLs; the requested index 5 is clamped to the
        // last one, 1.
        ImageCarousel.setImages(5, listOf("", "file:///nonexistent/a.png", " ", "file:///nonexistent/b.png"))
        val state = ImageCarousel.images.value!!
        assertEquals(listOf("file:///nonexistent/a.png", "file:///nonexistent/b.png"), state.images)
        assertEquals(1, state.initialIndex)

        // A list with only blank URLs leaves the open preview as it was.
        ImageCarousel.setImages(0, listOf(" "))
        assertEquals(state, ImageCarousel.images.value)
    }
}
