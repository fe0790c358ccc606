package shop

import android.content.Intent
import android.graphics.Color
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import app.session.SessionManager
import com.torvevel.babyfriend.MainActivity
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import pet.signInWithPet
import start.RunningApp
import start.httpLog
import start.locationFix
import stubs.backend.BackendServer

/** tab_home's own rules, the user signed in with a cat (咪咪). */
@RunWith(RobolectricTestRunner::class)
class HomeTabTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val app by lazy { RunningApp(compose) }

    @After fun close() = app.close()

    private fun user() = BackendServer.api.userFor(SessionManager.sp.getString(SessionManager.TOKEN_KEY, null))

    /** Signs in with the cat, gives the user what [seed] adds, shows the home tab; returns the cat's petId. */
    private fun showHome(seed: (Long?) -> Unit = {}): String {
        val cat = signInWithPet()
        seed(user())
        app.launch(MainActivity::class.java, Intent(Intent.ACTION_MAIN))
        app.settle()
        app.passGuide()
        return cat
    }

    /** A list of the tab holds [text] (scrolled to it, as a swipe does). */
    private fun listed(text: String) = compose.onAllNodes(hasScrollToNodeAction()).let { lists ->
        lists.fetchSemanticsNodes().indices.any { runCatching { lists[it].performScrollToNode(hasText(text)) }.isSuccess }
    }

    /** The change counter moved (a record saved elsewhere): the feed and the pets reload while the tab shows (RefreshCountLambda). */
    @Test
    fun aChangeReloadsTheFeedAndThePets() {
        showHome()
        val user = user()
        BackendServer.store.add("work", mapOf("title" to JsonPrimitive("柯基日常")), user)
        BackendServer.store.add("pet", mapOf("petName" to JsonPrimitive("旺财")), user)
        SessionManager.refresh()
        app.settle()
        assertTrue(app.text(), listed("柯基日常") && listed("旺财"))
    }

    /** The pets row is a pager: the pet swiped to becomes the current pet, whose accounts the 账单 card opens (BadgeUpdateCoroutine). */
    @Test
    fun thePetOnShowIsTheCurrentPet() {
        // the newest pet comes first
        val cat = showHome { BackendServer.store.add("pet", mapOf("petName" to JsonPrimitive("旺财")), it) }
        compose.onNodeWithText("旺财").performTouchInput { swipeLeft() }
        app.settle()
        app.tap("账单")
        app.settle()
        assertEquals(cat, app.navController().currentBackStackEntry?.arguments?.getString("petId"))
    }

    /** Opening the feed reads the device's location (the start's device: granted, with a fix) and loads the feed with it (LocationFetchLambda). */
    @Test
    fun theFeedIsLoadedWithTheLocation() {
        locationFix()
        val requests = httpLog { showHome() }
        assertTrue(requests.joinToString("\n"), requests.any { "ugc/work/list?" in it && "latitude=30.2741&longitude=120.1391" in it })
    }

    /** A post kept to its author (visibility 3) is in the feed of its author alone (the stand-in's ugc/work/list). */
    @Test
    fun aPostKeptToItsAuthorIsListedToItsAuthorAlone() {
        showHome { me ->
            val other = BackendServer.store.add("user", mapOf("nickName" to JsonPrimitive("小黑")), null)["userId"].toString().trim('"').toLong()
            BackendServer.store.add("work", mapOf("title" to JsonPrimitive("他的私密"), "visibility" to JsonPrimitive(3)), other)
            BackendServer.store.add("work", mapOf("title" to JsonPrimitive("他的公开"), "visibility" to JsonPrimitive(1)), other)
            BackendServer.store.add("work", mapOf("title" to JsonPrimitive("我的私密"), "visibility" to JsonPrimitive(3)), me)
        }
        assertTrue(app.text(), listed("他的公开") && listed("我的私密") && !listed("他的私密"))
    }

    /** The pinned top row (search, bell) shows the page through at the top and fills in white once the list scrolls (DrawLambda). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theTopRowFillsInAsTheListScrolls() {
        showHome { user -> repeat(12) { BackendServer.store.add("work", mapOf("title" to JsonPrimitive("作品$it")), user) } }
        fun rowColor(): Int {
            val search = compose.onNodeWithText("搜索").fetchSemanticsNode().boundsInWindow
            return app.drawn().getPixel((search.left / 2).toInt(), search.center.y.toInt())
        }
        assertEquals(0xFFF7F5F0.toInt(), rowColor())
        assertTrue(listed("作品2"))
        app.settle()
        assertEquals(Color.WHITE, rowColor())
    }

    /** Signs in and opens the main screen, with its first-use guide over it. */
    private fun showGuide() {
        signInWithPet()
        app.launch(MainActivity::class.java, Intent(Intent.ACTION_MAIN))
        app.settle()
    }

    private val dp get() = app.activity.resources.displayMetrics.density

    /** The first-use guide dims the screen with a white ring around the centre + tab in its first two steps (CallbackDispatcher kind 11). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theGuideRingsThePlusTabInItsFirstTwoSteps() {
        showGuide()
        // the ring: 46 dp round a point 69 dp above the foot, at the middle; its top edge, white (as the guide's layer, alpha 0.99, lets it through)
        fun ringShown() = app.drawn().let { bitmap ->
            (-2..1).any { bitmap.getPixel(bitmap.width / 2, (bitmap.height - 115 * dp).toInt() + it).let { p -> minOf(Color.red(p), Color.green(p), Color.blue(p)) > 250 } }
        }
        assertTrue(ringShown())
        app.tap("下一步")
        app.settle()
        assertTrue(ringShown())
        app.tap("下一步")
        app.settle()
        assertTrue(!ringShown())
    }

    /** Inside the guide's ring the + tab shows undimmed: the ring's middle is cleared (CallbackDispatcher kind 11's BlendMode.Clear). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theGuidesRingShowsThePlusTabUndimmed() {
        showGuide()
        // a point of the + tab off its cross: 15 dp right of and below the ring's middle (69 dp above the foot)
        fun insideTheRing() = app.drawn().let { it.getPixel((it.width / 2 + 15 * dp).toInt(), (it.height - 54 * dp).toInt()) }
        val guided = insideTheRing()
        app.passGuide()
        assertEquals(insideTheRing(), guided)
    }
}
