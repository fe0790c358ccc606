package shop

import adoption.seedAdoption
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.lifecycle.Lifecycle
import stubs.backend.BackendServer
import comment.openSignedIn
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.RunningApp

/** adopt/lydetail/{workId} loads the pet again when the user comes back to it (app.cart.ActionLambda kind 3). */
@RunWith(RobolectricTestRunner::class)
class AdoptionReturnTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val app by lazy { RunningApp(compose) }

    @After fun close() = app.close()

    @Test
    fun theDetailReloadsOnReturn() {
        lateinit var workId: String
        app.openSignedIn { workId = seedAdoption("团子"); "adopt/lydetail/$workId" }
        assertTrue(app.text(), app.text().contains("团子"))
        BackendServer.store.update("adoption", workId, mapOf("petName" to JsonPrimitive("汤圆")))
        // the page stops (the app goes to the background) and comes back, the page still composed
        val entry = app.navController().currentBackStackEntry!!
        entry.maxLifecycle = Lifecycle.State.CREATED
        app.settle()
        entry.maxLifecycle = Lifecycle.State.RESUMED
        app.settle()
        assertTrue(app.text(), app.text().contains("汤圆"))
    }
}
