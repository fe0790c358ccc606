package profile

import android.app.Application
import android.content.Context
import android.os.Looper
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
import app.api.ApiRepository
import app.api.AuthService
import app.composeui.AccountScreens
import app.profile.FlagsViewModel
import app.session.SessionManager
import com.torvevel.babyfriend.core.network.ApiClient
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer
import util.JsonUtils

/** mine/info, mine/pwd, mine/feedback and mine/realname/cert against the stand-in: what each saves or sends, after its checks. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountScreensTest {
    /**
     * The rule is empty because each test builds its own activity and sets its content.
     */
    @get:Rule val compose = createEmptyComposeRule()

    private val app get() = RuntimeEnvironment.getApplication()

    /** Network replies resume on the main looper, which the compose clock alone does not run. */
    private fun waitFor(done: () -> Boolean) = compose.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idle()
        done()
    }

    @Before
    fun signIn() {
        BackendServer.start()
        SessionManager.sp = app.getSharedPreferences("session", Context.MODE_PRIVATE)
        ApiClient.init(app)
        runBlocking {
            AuthService.sendSmsCode("13500004444")
            AuthService.loginWithPhone("13500004444", BackendServer.api.smsCode("13500004444")!!)
        }
    }

    /** The profile form (PetEditScreen mode 0): 用户昵称, 个性签名, 性别 and 生日, sent by 提交保存 (SubmitAction kind 2). */
    @Test
    fun profileFormSavesItsFields() {
        var closed = false
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { AccountScreens.showProfileScreen({ closed = true }, null) }

        // Waits until a text field shows the loaded nickname, so editing starts on the fetched
        // profile.
        waitFor { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().any { it.config.toString().contains("用户4444") } }
        val fields = compose.onAllNodes(hasSetTextAction())
        // Fields 0 and 2 are cleared because they hold loaded values. Fields 1 and 3 take input
        // straight away, so the assertions below expect them to start empty.
        fields[0].performTextClearance()
        fields[0].performTextInput("小红")
        fields[1].performTextInput("爱猫")
        fields[2].performTextClearance()
        fields[2].performTextInput("2")
        fields[3].performTextInput("2020-05-01")
        // performScrollTo brings the button into view, since the form can be taller than the
        // screen.
        compose.onNodeWithText("提交保存").performScrollTo().performClick()
        waitFor { closed }

        val userId = SessionManager.sp.getString("user_id", "")!!
        val saved = runBlocking { ApiRepository.fetchUserData(userId) }
        assertEquals("小红", JsonUtils.getString("", JsonUtils.getElement(saved, "nickName")))
        assertEquals("爱猫", JsonUtils.getString("", JsonUtils.getElement(saved, "introduction")))
        assertEquals("2", JsonUtils.getString("", JsonUtils.getElement(saved, "gender")))
        assertEquals("2020-05-01", JsonUtils.getString("", JsonUtils.getElement(saved, "birthday")))
    }

    @Test
    fun passwordChangeRefusesMismatchThenSucceeds() {
        var closed = false
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { AccountScreens.ChangePasswordScreen({ closed = true }, null) }
        val fields = compose.onAllNodes(hasSetTextAction())

        // Field 0 stays blank. Only fields 1 and 2 differ, which is what brings up 两次密码不一致.
        fields[1].performTextInput("secret1")
        fields[2].performTextInput("secret2")
        compose.onNodeWithText("确认修改").performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "两次密码不一致" }

        // Field 2 is cleared before retyping, since performTextInput appends to the existing text.
        fields[2].performTextClearance()
        fields[2].performTextInput("secret1")
        compose.onNodeWithText("确认修改").performClick()
        // closed is set only by the back callback, which the screen invokes once the change
        // succeeds.
        waitFor { closed }
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast())
    }

    /** The form does not scroll: its 提交 shows on a phone-sized screen, below Robolectric's default height. */
    @Test
    @Config(qualifiers = "h800dp")
    fun feedbackRefusesBadPhoneThenIsSent() {
        var closed = false
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { AccountScreens.FeedbackScreen({ closed = true }, null) }
        // the form (app.adoption.FeedbackFormContent)
        compose.onNodeWithText("您的宝贵建议对我们十分重要，感谢您的反馈~").assertExists()
        val fields = compose.onAllNodes(hasSetTextAction())

        fields[0].performTextInput("闪退")
        fields[1].performTextInput("打开相册时闪退")
        // Five digits are refused as a phone number.
        fields[2].performTextInput("12345")
        compose.onNodeWithText("提交").performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "请输入正确的手机号码！" }

        // With the phone field cleared, the same form is accepted, so a blank phone passes the
        // check.
        fields[2].performTextClearance()
        compose.onNodeWithText("提交").performClick()
        waitFor { closed }
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast())
    }

    /** The page body (PageContentLambda kind 2): 上传认证 asks for the front, then submits both sides; 您已完成实名认证 shows. */
    @Test
    fun realNameCertAsksForTheFrontThenSubmitsBothSides() {
        // The view model is created here so the test can set both image URLs directly, without an
        // upload.
        val vm = FlagsViewModel()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { AccountScreens.RealNameCertScreen({}, vm) }
        compose.onNodeWithText("请上传二代证件照片").assertExists()

        compose.onNodeWithText("上传认证").performScrollTo().performClick()
        // With no images set, the front is the one asked for first.
        waitFor { ShadowToast.getTextOfLatestToast() == "请上传正面" }

        // mutableFirst holds the front side and mutableSecond the back side. Once both are set,
        // the same tap submits.
        vm.mutableFirst.value = "https://cdn.media.example/idfront.jpg"
        vm.mutableSecond.value = "https://cdn.media.example/idback.jpg"
        compose.onNodeWithText("上传认证").performScrollTo().performClick()
        waitFor { compose.onAllNodesWithText("您已完成实名认证").fetchSemanticsNodes().isNotEmpty() }
        assertEquals("实名认证成功✓", ShadowToast.getTextOfLatestToast())
    }
}
