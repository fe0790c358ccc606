/*
 * Drives the real-name certification page in a signed-in app. The front of the ID card comes from
 * the camera (拍照) and the back from the album (从相册选择). Submitting must then show the completion
 * text. A settle follows every tap or pick, so the next step finds the chooser or picker it
 * opened.
 */
package profile

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import comment.openSignedIn
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.RunningApp

/** mine/realname/cert: a side of the ID card taken with the camera (拍照: ActionRunner kind 1) is uploaded (ActionLambda kind 9) and submitted. */
@RunWith(RobolectricTestRunner::class)
class RealNameCertTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app by lazy { RunningApp(compose, deviceEffects = true) }
    @After fun close() = app.close()

    @Test
    fun aSideTakenWithTheCameraIsUploadedAndSubmitted() {
        app.openSignedIn { "mine/realname/cert" }
        app.tap("身份证正面")
        app.settle()
        app.tap("拍照")
        app.settle()
        app.pick(400, 250)
        app.settle()
        app.tap("身份证反面")
        app.settle()
        app.tap("从相册选择")
        app.settle()
        app.pick(400, 250)
        app.settle()
        app.tap("上传认证")
        app.settle()
        assertTrue(app.text(), app.text().contains("您已完成实名认证"))
    }
}
