/*
 * Saves a spending bill through submitRecord with a TimedEntry view model, collecting its string
 * events. An amount of 0 must produce exactly one message. A padded 12.50 under 主粮 must call the
 * save callback and store a record with amount 12.50, category code 1 and the given date.
 */
package pet

import android.app.Application
import app.pet.TimedEntry
import app.pet.submitRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

/** Spending: a bill is refused without a positive amount, and saved with its category code. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountsTest {
    @Test
    fun billNeedsAPositiveAmountAndIsSavedWithItsCategory() {
        val petId = signInWithPet()
        val vm = TimedEntry()
        val messages = mutableListOf<String>()
        // The Unconfined collector runs inline, so each event is in messages by the time
        // runBlocking returns.
        CoroutineScope(Dispatchers.Unconfined).launch { vm.stringEvents.collect { messages += it } }
        var saved = false

        runBlocking { submitRecord(vm, listOf(petId), "0", "主粮", "2026-01-02", "", emptyList()) { saved = true } }
        assertEquals(listOf("金额必须大于 0"), messages)

        // " 12.50 " is stored as 12.50, so the amount is trimmed before it is saved.
        runBlocking { submitRecord(vm, listOf(petId), " 12.50 ", "主粮", "2026-01-02", "猫粮一袋", emptyList()) { saved = true } }
        assertTrue(saved)
        val bill = BackendServer.store.rows("record").last()
        assertEquals("12.50", (bill["amount"] as JsonPrimitive).content)
        // The category name 主粮 is stored as code "1".
        assertEquals("1", (bill["accountingCategory"] as JsonPrimitive).content)
        // Only the date was given; the stored time has a time-of-day after a space.
        assertTrue((bill["recordTime"] as JsonPrimitive).content.startsWith("2026-01-02 "))
    }
}
