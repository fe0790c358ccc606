package knowledge

import android.app.Application
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import app.chat.CostCalcScreen
import app.chat.PetViewModel
import app.common.AppContext
import app.session.SessionManager
import com.torvevel.babyfriend.core.network.ApiClient
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

/** The cost calculator (knowledge/cost): no next step until breed, age and weight are given; the monthly sum skips a price that is no number; the yearly cost is twelve months. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CostCalcTest {
    @get:Rule val compose = createEmptyComposeRule()

    private fun openCalc(): PetViewModel {
        val app = RuntimeEnvironment.getApplication()
        BackendServer.start()
        AppContext.init(app)
        SessionManager.sp = app.getSharedPreferences("session", Context.MODE_PRIVATE)
        ApiClient.init(app)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { CostCalcScreen {} }
        compose.waitForIdle()
        return ViewModelProvider(activity)["costCalc", PetViewModel::class.java]
    }

    @Test
    fun stepsAreGatedAndTheMonthlySumSkipsTextThatIsNoNumber() {
        val vm = openCalc()

        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextInput("2岁")
        fields[1].performTextInput("4.5kg")
        compose.onNodeWithText("下一步").performScrollTo().performClick()
        compose.waitForIdle()
        assertEquals("2", vm.ageInput.value)
        assertEquals(0, vm.step.value)

        // The breed sheet lists the cat breeds (category 1) that the stand-in's data file holds.
        compose.onNodeWithText("请选择品种").performScrollTo().performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("英国短毛猫").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("英国短毛猫").performClick()
        compose.onNodeWithText("下一步").performScrollTo().performClick()
        compose.onNodeWithText("月度合计：¥1820.00").assertExists()

        compose.onAllNodes(hasSetTextAction())[0].performScrollTo().performTextClearance()
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("abc")
        compose.onNodeWithText("月度合计：¥1540.00").assertExists()
        compose.onNodeWithText("年度合计：¥18480.00").assertExists()

        compose.onNodeWithText("下一步").performScrollTo().performClick()
        compose.onNodeWithText("¥1540.00").assertExists()
        compose.onNodeWithText("年度").performScrollTo().performClick()
        compose.onNodeWithText("¥18480.00").assertExists()
        compose.onNodeWithText("重新填写").performScrollTo().performClick()
        compose.onNodeWithText("宠物年龄（岁）").assertExists()
    }

    /** Choosing 🐶 狗狗 offers the dog breeds (category 2) in place of the cat ones. */
    @Test
    fun theBreedsFollowTheChosenKind() {
        openCalc()
        compose.onNodeWithText("🐶 狗狗").performClick()
        compose.onNodeWithText("请选择品种").performScrollTo().performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("中华田园犬").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("英国短毛猫").assertDoesNotExist()
    }
}
