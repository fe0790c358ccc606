package start

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.torvevel.babyfriend.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.backend.BackendServer

/** The start command's host lets the app settle with a popup open (one launch a class, as the start does). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PopupSettleTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val app by lazy { RunningApp(compose, deviceEffects = true) }

    @After fun close() = app.close()

    /** pet/reminders: the add dialog's unit menu (a popup) opens and the app settles, so 周 can be chosen and is stored. */
    @Test
    fun aUnitIsChosenFromTheReminderDialogsMenu() {
        val petId = pet.signInWithPet()
        app.launch(MainActivity::class.java, Intent(Intent.ACTION_MAIN))
        app.settle()
        app.open("pet/reminders/$petId")
        app.settle()
        app.tap("添加")
        app.type("请输入提醒名称", "喂药")
        app.tap("月")
        app.settle()
        app.tap("周")
        app.tap("确认添加")
        app.settle()
        assertEquals("weekly", BackendServer.store.rows("remindRule").last()["frequencyType"]?.toString()?.trim('"'))
    }
}
