/*
 * Checks under Robolectric, with a plain Application, that ids compiled into the kit's R class
 * resolve in the built resource table to entries of the same name across the string, drawable,
 * color, style and plurals types. It also checks that two emoji arrays have equal length and that
 * the cancel string reads "取消".
 */
package imscreens

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import io.trtc.tuikit.atomicx.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The IM kit's R.java holds fixed ids; the built resource table must give each the same resource. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AtomicxResourcesTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun fixedIdsResolveToTheirNames() {
        val res = context.resources
        assertEquals("base_component_cancel", res.getResourceEntryName(R.string.base_component_cancel))
        assertEquals("message_list_image_error_image", res.getResourceEntryName(R.drawable.message_list_image_error_image))
        assertEquals("emoji_picker_selected_group", res.getResourceEntryName(R.color.emoji_picker_selected_group))
        assertEquals("BaseComponent_FullScreenDialog_Animation", res.getResourceEntryName(R.style.BaseComponent_FullScreenDialog_Animation))
        assertEquals("message_list_day", res.getResourceEntryName(R.plurals.message_list_day))
        // Only the two arrays' lengths are compared, not their entries, so the test fails when one
        // array has an item the other lacks.
        assertEquals(res.getStringArray(R.array.buildin_emoji_key).size, res.getStringArray(R.array.buildin_emoji_name).size)
        assertEquals("取消", context.getString(R.string.base_component_cancel))
    }
}
