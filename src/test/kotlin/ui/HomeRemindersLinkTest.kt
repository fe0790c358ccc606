/*
 * Signs in with a pet, passes the guide on MainActivity, taps the link beside the reminders
 * section, then reads the navigation controller to check both the route and the petId argument it
 * was given.
 */
package ui

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.torvevel.babyfriend.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pet.signInWithPet
import start.RunningApp

/** 查看全部 → beside the home tab's 待办提醒 (ScreenContentLambda2 kind 3) opens the current pet's reminders. */
@RunWith(RobolectricTestRunner::class)
class HomeRemindersLinkTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val app by lazy { RunningApp(compose) }

    @After fun close() = app.close()

    @Test
    fun seeAllOpensTheCurrentPetsReminders() {
        // The returned pet id is compared at the end with the argument the reminders route
        // received.
        val petId = signInWithPet()
        app.launch(MainActivity::class.java, Intent(Intent.ACTION_MAIN))
        app.settle()
        app.passGuide()
        // tap reports whether the text was found; on failure the screen's text becomes the
        // message.
        assertTrue(app.text(), app.tap("查看全部 →"))
        app.settle()
        // route() gives the route pattern, placeholders included, so the argument is checked on
        // its own below.
        assertEquals("pet/reminders/{petId}?focusRuleId={focusRuleId}", app.route())
        assertEquals(petId, app.navController().currentBackStackEntry?.arguments?.getString("petId"))
    }
}
