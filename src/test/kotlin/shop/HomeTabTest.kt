package shop

import android.content.Intent
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performScrollToNode
import app.session.SessionManager
import com.torvevel.babyfriend.MainActivity
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pet.signInWithPet
import start.RunningApp
import stubs.backend.BackendServer

/** tab_home's own rules, the user signed in with a cat (咪咪). */
@RunWith(RobolectricTestRunner::class)
class HomeTabTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val app by lazy { RunningApp(compose) }

    @After fun close() = app.close()

    private fun showHome(): Long? {
        signInWithPet()
        val user = BackendServer.api.userFor(SessionManager.sp.getString(SessionManager.TOKEN_KEY, null))
        app.launch(MainActivity::class.java, Intent(Intent.ACTION_MAIN))
        app.settle()
        app.passGuide()
        return user
    }

    /** A list of the tab holds [text] (scrolled to it, as a swipe does). */
    private fun listed(text: String) = compose.onAllNodes(hasScrollToNodeAction()).let { lists ->
        lists.fetchSemanticsNodes().indices.any { runCatching { lists[it].performScrollToNode(hasText(text)) }.isSuccess }
    }

    /** The change counter moved (a record saved elsewhere): the feed and the pets reload while the tab shows (RefreshCountLambda). */
    @Test
    fun aChangeReloadsTheFeedAndThePets() {
        val user = showHome()
        BackendServer.store.add("work", mapOf("title" to JsonPrimitive("柯基日常")), user)
        BackendServer.store.add("pet", mapOf("petName" to JsonPrimitive("旺财")), user)
        SessionManager.refresh()
        app.settle()
        assertTrue(app.text(), listed("柯基日常") && listed("旺财"))
    }
}
