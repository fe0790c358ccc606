/*
 * Seeds an adoption named 团子 after signing in, then checks that adopt/index lists it. 领养申请 must
 * open the apply route with that id, and after going back, tapping the card must open the detail
 * route with the same id.
 */
package adoption

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import comment.openSignedIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.RunningApp

/** adopt/index lists the pets put up for adoption (ItemListContent's cards): 领养申请 opens the apply page, a card opens adopt/lydetail. */
@RunWith(RobolectricTestRunner::class)
class AdoptionSquareRouteTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val app by lazy { RunningApp(compose) }

    @After fun close() = app.close()

    @Test
    fun theAdoptionSquareListsPetsAndOpensOne() {
        lateinit var workId: String
        // The block runs after sign-in and returns the route to open, so the seeded adoption
        // already exists when the list first loads.
        app.openSignedIn { workId = seedAdoption("团子"); "adopt/index" }
        assertTrue(app.text(), app.text().contains("团子"))
        assertTrue(app.tap("领养申请"))
        app.settle()
        assertEquals("adopt/adoptionRequest/{adoptionId}", app.route())
        // The apply route carries the seeded id as adoptionId.
        assertEquals(workId, app.navController().currentBackStackEntry?.arguments?.getString("adoptionId"))
        // Returns to the list before the card is tapped.
        app.navController().popBackStack()
        app.settle()
        assertTrue(app.tap("团子"))
        app.settle()
        assertEquals("adopt/lydetail/{workId}", app.route())
        // The detail route carries the same id, under the name workId.
        assertEquals(workId, app.navController().currentBackStackEntry?.arguments?.getString("workId"))
    }
}
