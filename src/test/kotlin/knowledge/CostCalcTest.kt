package knowledge

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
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
import org.robolectric.annotation.GraphicsMode
import stubs.backend.BackendServer

/** The cost calculator (knowledge/cost): no next step until breed, age and weight are given; a cost keeps only the number typed; the yearly cost is twelve months; the result shows the groups' shares. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CostCalcTest {
    @get:Rule val compose = createEmptyComposeRule()

    private lateinit var activity: ComponentActivity

    private fun openCalc(): PetViewModel {
        val app = RuntimeEnvironment.getApplication()
        BackendServer.start()
        AppContext.init(app)
        SessionManager.sp = app.getSharedPreferences("session", Context.MODE_PRIVATE)
        ApiClient.init(app)
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { CostCalcScreen {} }
        compose.waitForIdle()
        return ViewModelProvider(activity)["costCalc", PetViewModel::class.java]
    }

    @Test
    fun stepsAreGatedAndACostKeepsOnlyTheNumberTyped() {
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

        // A cost keeps only the number typed (LambdaDispatcher kind 8): 30元 counts as 30.
        compose.onAllNodes(hasSetTextAction())[0].performScrollTo().performTextClearance()
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("30元")
        compose.onNodeWithText("月度合计：¥1570.00").assertExists()
        compose.onNodeWithText("年度合计：¥18840.00").assertExists()

        compose.onNodeWithText("下一步").performScrollTo().performClick()
        compose.onNodeWithText("¥1570.00").assertExists()
        compose.onNodeWithText("年度").performScrollTo().performClick()
        compose.onNodeWithText("¥18840.00").assertExists()
        compose.onNodeWithText("重新填写").performScrollTo().performClick()
        compose.onNodeWithText("宠物年龄（岁）").assertExists()
    }

    /** 结果展示 draws the groups' shares as a donut from the top, clockwise (LambdaDispatcher kind 6): 食物, the first (840 of 1820), fills its upper right. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theResultShowsTheSharesAsADonut() {
        openCalc()
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("2")
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("4")
        compose.onNodeWithText("请选择品种").performScrollTo().performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("英国短毛猫").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("英国短毛猫").performClick()
        repeat(2) { compose.onNodeWithText("下一步").performScrollTo().performClick() }
        val legend = compose.onNodeWithText("● 食物").performScrollTo().fetchSemanticsNode().boundsInWindow
        val screen = activity.window.decorView
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        // the chart: 160 dp square, centred, 8 dp above the legend; its ring's middle is 57.6 dp from its centre
        val dp = activity.resources.displayMetrics.density
        val centreY = legend.top - (8 + 80) * dp
        val at45 = 57.6f * dp * 0.7071f
        assertEquals(0xFFFC4353.toInt(), bitmap.getPixel((screen.width / 2 + at45).toInt(), (centreY - at45).toInt()))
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
