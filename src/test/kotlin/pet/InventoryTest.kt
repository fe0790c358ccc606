/*
 * Loads the supplies list through RecordListViewModel after seeding one item for the signed-in
 * user. The first page must hold just that item, hasMore must turn false because the page is
 * shorter than pageSize, and pageNum must read 2.
 */
package pet

import android.app.Application
import android.os.Looper
import app.pet.RecordListViewModel
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendServer
import app.session.SessionManager

/** The supplies list: its first page loads from the back end, and a page shorter than pageSize ends paging. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InventoryTest {

    /**
     * Idles the main looper every 20 ms for at most 5 s; a timeout returns without failing,
     * leaving the assertions to report it.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun firstPageLoadsAndAShortPageEndsPaging() {
        signInWithPet()
        val userId = BackendServer.api.userFor(SessionManager.sp.getString(SessionManager.TOKEN_KEY, null))
        BackendServer.store.add("item", mapOf("itemName" to JsonPrimitive("猫粮"), "quantity" to JsonPrimitive(2)), userId)
        val vm = RecordListViewModel()

        vm.reset()
        // finished alone is not enough; loading must also be false so the records are final.
        waitFor { vm.finished.value && !vm.loading.value }

        assertEquals(listOf("猫粮"), vm.records.value.map { (it["itemName"] as JsonPrimitive).content })
        assertFalse(vm.hasMore.value)
        // One page loaded leaves pageNum at 2.
        assertEquals(2, vm.pageNum)
    }
}
