package start

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import com.torvevel.babyfriend.MainActivity
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer
import java.io.File

/**
 * The start command (README, "Starting the app"): the app under Robolectric with the stand-ins
 * running (the back end first, then BabyFriendApp, then MainActivity); it opens the route given,
 * performs the steps given and prints the screen's text after each, then saves a PNG of the screen.
 * Surefire runs it only when named (-Dtest=StartApp):
 *   mvn -B -q -o test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Droute=ROUTE -Dsteps='STEP;STEP' [-Dpng=FILE]
 * Steps: tap:TEXT (the top window's first, a control's text before plain text), type:LABEL=VALUE (VALUE replaces the
 * field's text; LABEL: the field's label or placeholder, or a text before it), check:TEXT (the check box or switch of
 * TEXT's row), hold:TEXT (a long press), swipe:TEXT (leftwards, or upwards for a list that scrolls up and down), open:ROUTE, pick:WxH (a picture of W x H answers the picker the
 * app opened, a clip showing it a video picker; its crop screen, if it opens one, is run and 完成 tapped), background
 * (the app to the background and back), push:EXT (a push notification with that ext data tapped). Each video player shown is
 * printed as (video) url: state at place, each web view's page as (web) and its text.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the PNG: Robolectric's legacy graphics draw nothing
@Config(qualifiers = "w360dp-h780dp", shadows = [DeviceMediaRetriever::class]) // a phone's screen; its media retriever reads a picked clip
class StartApp {
    @get:Rule val compose = createEmptyComposeRule()

    companion object {
        /** Up before BabyFriendApp.onCreate hands api.base.url to ApiClient. */
        @JvmStatic @BeforeClass fun backEnd() {
            BackendServer.start()
        }
    }

    private var toasts = 0

    private fun show(step: String, text: String, videos: List<GSYVideoView> = emptyList(), pages: List<String> = emptyList()) {
        println("== $step ==")
        println(text)
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount()
            println("(toast) " + ShadowToast.getTextOfLatestToast())
        }
        videos.forEach { println("(video) " + it.state()) }
        pages.forEach { println("(web) " + it) }
    }

    @Test
    fun start() {
        locationFix()
        val app = RunningApp(compose, deviceEffects = true)
        show("start (the first frame)", app.launch(MainActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)))
        app.settle()
        show("first screen (route: ${app.route()})", app.text())
        val route = System.getProperty("route", "")
        val steps = listOf("open:$route").filter { route.isNotBlank() } +
            System.getProperty("steps", "").split(';').map { it.trim() }.filter { it.isNotEmpty() }
        for (step in steps) {
            app.step(step)
            app.settle()
            show("$step (route: ${app.route()})", app.text(), app.videoPlayers(), app.webPages())
        }
        val png = File(System.getProperty("png", "target/start.png")).absoluteFile
        app.savePng(png)
        println("== PNG: $png")
        app.close()
    }
}

/** Does one step of the start command on the app. */
internal fun RunningApp.step(step: String) {
    val arg = step.substringAfter(':', "")
    when (step.substringBefore(':')) {
        "tap" -> tap(arg)
        "type" -> type(arg.substringBefore('='), arg.substringAfter('=', ""))
        "check" -> check(arg)
        "hold" -> longPress(arg)
        "swipe" -> swipe(arg)
        "open" -> open(arg)
        "background" -> background { videoPlayers().forEach { println("(video, in the background) " + it.state()) } }
        "push" -> com.tencent.qcloud.tim.push.TIMPushManager.getInstance().notifyNotificationClicked(arg)
        "pick" -> arg.split('x').mapNotNull { it.trim().toIntOrNull() }.let { pick(it.getOrElse(0) { 400 }, it.getOrElse(1) { 200 }) }
        else -> println("!! unknown step: $step (steps: tap:TEXT, type:LABEL=VALUE, check:TEXT, hold:TEXT, swipe:TEXT, open:ROUTE, pick:WxH, background, push:EXT)")
    }
}

/** A video player's url, state and place, as the start prints it. */
private fun GSYVideoView.state() = "$tag: " + (mapOf(0 to "not started", 1 to "preparing", 2 to "playing", 3 to "buffering", 5 to "paused",
    6 to "ended", 7 to "error")[currentState] ?: "state $currentState") + " at $currentPositionWhenPlaying ms"

