package pet

import android.app.Application
import app.pet.toFrequencyPair
import app.pet.toFrequencyType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The reminder cycles as the reminder dialogs store them (the page itself: PetRoutesTest). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RemindersTest {
    /** The cycle chosen in the dialogs is stored as a frequency type and read back the same way. */
    @Test
    fun cyclesMapToStoredFrequencyAndBack() {
        assertEquals("monthly" to 0, toFrequencyType("month", 1.0))
        assertEquals("custom" to 45, toFrequencyType("month", 1.5))
        assertEquals("custom" to 1, toFrequencyType("day", 0.01))
        assertEquals("once" to 0, toFrequencyType("once", 5.0))
        assertEquals(45.0 to "day", toFrequencyPair(45, "custom"))
        assertEquals(1.0 to "week", toFrequencyPair(0, "weekly"))
    }
}
