@file:OptIn(InternalComposeUiApi::class, ExperimentalComposeUiApi::class)

package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Looper
import android.view.Choreographer
import android.view.Gravity
import android.view.View
import android.text.Html
import android.view.ViewGroup
import android.webkit.WebView
import android.view.WindowManager
import android.view.WindowManagerGlobal
import androidx.core.view.children
import androidx.compose.runtime.snapshots.ObserverHandle
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.tooling.CompositionData
import androidx.compose.runtime.tooling.CompositionGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.platform.WindowRecomposerFactory
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.swipeLeft
import androidx.compose.ui.test.swipeUp
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import androidx.navigation.NavHostController
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import com.torvevel.babyfriend.core.network.ApiClient
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.cancellation.CancellationException
import kotlin.math.abs

/**
 * The app running under Robolectric, as the start command and the start tests drive it: its
 * activity started the way Android starts it, its screen's text in order, a tap on a text, typing
 * into a field found by its label or placeholder, a tap on the box beside a text, a route opened
 * through the app's own navigation controller, and a PNG of the screen.
 */
class RunningApp(private val compose: ComposeTestRule, private val deviceEffects: Boolean = false) {
    private lateinit var controller: ActivityController<out Activity>
    val activity: Activity get() = controller.get()

    /** The activity's composition data (the hook of Android Studio's layout inspector). */
    private val compositions = mutableSetOf<CompositionData>()

    /** The window recomposer of the Compose test rule, put back by [close]. */
    private var testRecomposer: WindowRecomposerFactory? = null

    /**
     * Creates, starts and resumes [activityClass] with [intent], as Android starts an activity;
     * returns the text of its first frame (before any effect of it runs on).
     * With [deviceEffects] its windows recompose as on a device (the window recomposer's
     * AndroidUiDispatcher on the main thread), not on the test rule's recomposer, which runs effects and
     * rememberCoroutineScope on an unconfined test dispatcher (a coroutine resumed from Dispatchers.IO
     * stays on that thread). Its layout then waits for a drawn frame: Robolectric's native graphics.
     */
    fun <A : Activity> launch(activityClass: Class<A>, intent: Intent): String {
        if (deviceEffects && testRecomposer == null) testRecomposer = ReflectionHelpers.getStaticField<AtomicReference<WindowRecomposerFactory>>(
            WindowRecomposerPolicy::class.java, "factory").getAndSet(WindowRecomposerFactory { it.createLifecycleAwareWindowRecomposer(NoInfiniteAnimations) })
        controller = Robolectric.buildActivity(activityClass, intent).create()
        (activity.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0) as? ViewGroup)
            ?.setTag(androidx.compose.ui.R.id.inspection_slot_table_set, compositions)
        if (deviceEffects) {
            val frames = Choreographer.getInstance()
            changes = changes ?: Snapshot.registerApplyObserver { _, _ ->
                frames.removeCallbacks(Choreographer.CALLBACK_TRAVERSAL, traversal, null)
                frames.postCallback(Choreographer.CALLBACK_TRAVERSAL, traversal, null)
            }
            // one frame, read as it stands: the effects it starts run after it and recompose on the next frame
            ShadowChoreographer.setPaused(true)
            controller.start().postCreate(null).resume().visible()
            shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay())
            return text(rootsNow()).also { ShadowChoreographer.setPaused(false) }
        }
        compose.mainClock.autoAdvance = false
        controller.start().postCreate(null).resume().visible()
        val first = text()
        compose.mainClock.autoAdvance = true
        return first
    }

    /**
     * As the test rule's policy does, an infinite animation ends at its first frame instead of asking for frames for ever:
     * a popup (a DropdownMenu) polls each frame where its anchor is on the screen, and under Robolectric a frame follows
     * at once, so the app never got idle once one opened.
     */
    private object NoInfiniteAnimations : InfiniteAnimationPolicy {
        override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = throw CancellationException("infinite animation")
    }

    /** Destroys the activity, so that nothing of it keeps running, and gives the test rule its recomposer back. */
    fun close() {
        changes?.dispose()
        changes = null
        if (::controller.isInitialized) controller.pause().stop().destroy()
        // a state write after the test's last wait has Compose post its one snapshot-apply run to the main looper; run it
        // here, for the looper's reset between tests would drop it and no page after would get idle
        shadowOf(Looper.getMainLooper()).idle()
        testRecomposer?.let { WindowRecomposerPolicy.setFactory(it) }
        testRecomposer = null
    }

    /**
     * The app sent to the background (its activity paused and stopped, as the home button does) for [millis] of app time,
     * [away] run there, then brought back (restarted and resumed).
     */
    fun background(millis: Long = 2000, away: () -> Unit = {}) {
        controller.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        away()
        controller.restart().resume()
    }

    /**
     * A video clip as this device plays it: ten minutes of silence as a WAV file (4 kHz, mu-law). The player stand-in's
     * ExoPlayer has no decoder for it here, so it plays it on the app's clock (a decoded track would run on as fast as
     * Robolectric's audio track takes it).
     */
    fun clip(file: File): File = file.apply {
        val size = 4000 * 600
        writeBytes(ByteBuffer.allocate(44 + size).order(ByteOrder.LITTLE_ENDIAN).put("RIFF".toByteArray()).putInt(36 + size)
            .put("WAVEfmt ".toByteArray()).putInt(16).putShort(7).putShort(1).putInt(4000).putInt(4000).putShort(1).putShort(8)
            .put("data".toByteArray()).putInt(size).array())
    }

    /** The video players the activity shows (the player stand-in's views). */
    fun videoPlayers(): List<GSYVideoView> = views().filterIsInstance<GSYVideoView>().toList()

    /** The pages the activity's web views were given (their last loadData or loadDataWithBaseURL, else their URL), as text. */
    fun webPages(): List<String> = views().filterIsInstance<WebView>().map { web ->
        val html = shadowOf(web).lastLoadDataWithBaseURL?.data ?: shadowOf(web).lastLoadData?.data ?: return@map web.url.orEmpty()
        Html.fromHtml(html.substringAfter("<body>").substringBeforeLast("</body>"), Html.FROM_HTML_MODE_COMPACT).toString().trim()
    }.toList()

    private fun views() = generateSequence(listOf(activity.window.decorView)) { views ->
        views.flatMap { (it as? ViewGroup)?.children?.toList().orEmpty() }.ifEmpty { null }
    }.flatten()

    /** The navigation controller that the root composable remembers (main.MainContent's). */
    fun navController(): NavHostController {
        fun find(group: CompositionGroup): NavHostController? =
            group.data.firstOrNull { it is NavHostController } as NavHostController?
                ?: group.compositionGroups.firstNotNullOfOrNull(::find)
        return compositions.firstNotNullOfOrNull { data -> data.compositionGroups.firstNotNullOfOrNull(::find) }
            ?: error("no navigation controller in the activity's composition")
    }

    /** Opens [route] in the app's navigation graph, as a navigate call of the app does. */
    fun open(route: String) = navController().navigate(route)

    /** The route pattern of the screen shown. */
    fun route(): String? = navController().currentDestination?.route

    /**
     * Every node shown in a window (the activity's, then dialogs and popups), in drawing order:
     * inside its window, or in a list that scrolls it into view; not a closed drawer's.
     */
    private fun nodes(roots: List<SemanticsNode> = compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes()): List<SemanticsNode> {
        val all = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            if (node.boundsInWindow.isEmpty && node.config.getOrNull(SemanticsActions.ScrollBy) == null &&
                generateSequence(node.parent) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsActions.ScrollBy) != null }
                    ?.boundsInWindow?.isEmpty != false
            ) return
            all += node
            node.children.forEach(::walk)
        }
        roots.forEach(::walk)
        return all
    }

    /** The semantics roots of the activity's window as they stand now. */
    private fun rootsNow(): List<SemanticsNode> =
        composeRoots(activity.window.decorView).map { it.semanticsOwner.unmergedRootSemanticsNode }

    /** The Compose roots of the app's windows, the activity's first, then dialogs and popups as they were opened. */
    private fun windowRoots(): List<ViewRootForTest> =
        ReflectionHelpers.getField<List<View>>(WindowManagerGlobal.getInstance(), "mViews").flatMap(::composeRoots)

    /** The Compose roots in [view] and its children. */
    private fun composeRoots(view: View): List<ViewRootForTest> =
        if (view is ViewRootForTest) listOf(view) else (view as? ViewGroup)?.children?.flatMap(::composeRoots)?.toList().orEmpty()

    /**
     * A drawn frame's layout: what Compose left pending in the app's windows is laid out, as a device's drawn frame does
     * (AndroidComposeView.dispatchDraw). Under Robolectric a window has no valid surface and never draws, so the
     * invalidate() by which Compose asks to place a node again (a placement that no new measure follows, as a text
     * field's scroll after a state change) schedules nothing, and the test rule would wait for that node forever
     * (AppNotIdleException). With [deviceEffects], each snapshot change posts it to the next frame's traversal.
     */
    private val traversal = Runnable {
        windowRoots().filter { it.hasPendingMeasureOrLayout }.forEach { it.measureAndLayoutForTest() }
    }
    private var changes: ObserverHandle? = null

    private fun SemanticsNode.texts(): List<String> =
        (config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            (config.getOrNull(SemanticsProperties.ContentDescription) ?: emptyList())

    private fun SemanticsNode.isField() = config.getOrNull(SemanticsActions.SetText) != null

    private fun SemanticsNode.isBox() = config.getOrNull(SemanticsProperties.ToggleableState) != null

    private fun SemanticsNode.subtree(): List<SemanticsNode> = listOf(this) + children.flatMap { it.subtree() }

    /**
     * The screen's text, one text a line: a field as [label / placeholder: "value"], a check box or
     * switch as [x] or [ ].
     */
    fun text(roots: List<SemanticsNode>? = null): String {
        val lines = mutableListOf<String>()
        val inField = mutableSetOf<Int>()
        for (node in roots?.let(::nodes) ?: nodes()) {
            if (node.id in inField) continue
            if (node.isField()) {
                val inside = node.children.flatMap { it.subtree() }
                inField += inside.map { it.id }
                val hints = inside.flatMap { it.texts() }.joinToString(" / ")
                val value = node.config.getOrNull(SemanticsProperties.EditableText)?.text ?: ""
                lines += if (hints.isEmpty()) "[\"$value\"]" else "[$hints: \"$value\"]"
                continue
            }
            if (node.isBox()) lines += if (node.config[SemanticsProperties.ToggleableState].name == "On") "[x]" else "[ ]"
            lines += node.texts().filter { it.isNotBlank() }
        }
        // an icon's description beside the same text (a tab's icon and label) shows once
        return lines.filterIndexed { i, line -> i == 0 || line != lines[i - 1] }.joinToString("\n")
    }

    /**
     * Lets the app run until its screen stays the same a while with none of its threads at work (at most
     * [seconds] of app time): main-looper work (network replies, delayed posts), recomposition and effects.
     */
    fun settle(seconds: Int = 10) {
        var last = ""
        var same = 0
        repeat(seconds * 5) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            compose.waitForIdle()
            // with the device's effects the app's time keeps pace with the real one, on which a coroutine's delay runs
            Thread.sleep(if (deviceEffects) 200 else 50)
            val now = text()
            same = if (now == last && !busy()) same + 1 else 0
            if (same >= 3) return
            last = now
        }
    }

    /**
     * A thread of the app still working for the screen: an HTTP call on its way (the API client's from its enqueueing, before
     * a thread takes it up, to its answer), or a background task running.
     */
    private fun busy() = apiCalls() > 0 || Thread.getAllStackTraces().any { (thread, stack) ->
        thread !== Thread.currentThread() && (stack.any { it.className.startsWith("okhttp3.internal.connection.RealCall") } ||
            thread.name.startsWith("DefaultDispatcher-worker") &&
            stack.any { frame -> listOf("kotlinx.coroutines.", "java.", "jdk.", "sun.").none { frame.className.startsWith(it) } })
    }

    private fun apiCalls() = (ReflectionHelpers.getStaticField<Retrofit?>(ApiClient::class.java, "retrofit")?.callFactory() as OkHttpClient?)
        ?.dispatcher?.runningCallsCount() ?: 0

    private fun interaction(node: SemanticsNode) =
        compose.onNode(SemanticsMatcher("node ${node.id}") { it.id == node.id }, useUnmergedTree = true)

    /**
     * The first node whose text is [text], else the first whose text holds it, a control's (a clickable node's) before
     * plain text's; else one that a list scrolls into view.
     */
    private fun find(text: String): SemanticsNode? = findShown(text) ?: run {
        // a lazy list composes only the rows in view: one is scrolled to the text, as a swipe does (with the device's effects
        // not a pager, whose scroll animates on the app's frame clock, which the test's wait for idle does not move)
        val lists = compose.onAllNodes(hasScrollToNodeAction().let { if (deviceEffects) it and !SemanticsMatcher.keyIsDefined(SemanticsActions.PageLeft) else it },
            useUnmergedTree = true)
        (0 until lists.fetchSemanticsNodes().size).firstOrNull { runCatching { lists[it].performScrollToNode(hasText(text, substring = true)) }.isSuccess }
            ?.let { findShown(text) }
    }

    private fun findShown(text: String): SemanticsNode? = topFirst().firstNotNullOfOrNull { root ->
        val shown = nodes(listOf(root))
        val equal = shown.filter { n -> n.texts().any { it == text } }
        val holding = shown.filter { n -> n.texts().any { it.contains(text) } }
        equal.firstOrNull { it.inControl() } ?: equal.firstOrNull() ?: holding.firstOrNull { it.inControl() } ?: holding.firstOrNull()
    }

    /** The roots of the app's windows, the top window's first (a dialog's or sheet's, then the windows under it), as a finger meets them. */
    private fun topFirst(): List<SemanticsNode> {
        val order = windowRoots().map { it.semanticsOwner.unmergedRootSemanticsNode.id }
        return compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().sortedByDescending { order.indexOf(it.id) }
    }

    /** The node, or one around it, takes a click (a button's label). */
    private fun SemanticsNode.inControl() = generateSequence(this) { it.parent }.any { it.config.getOrNull(SemanticsActions.OnClick) != null }

    private fun notShown(what: String): Boolean {
        println("!! not on the screen: $what")
        return false
    }

    /** Taps the text [text] (scrolled into view first); says so when it is not on the screen. */
    fun tap(text: String): Boolean {
        val node = find(text) ?: return tapView(text) || notShown(text)
        val target = interaction(node)
        runCatching { target.performScrollTo() }
        target.performClick()
        return true
    }

    /**
     * Picks [names] (a province, its city, its district) in the region picker that [opener] opens, then 确定. Under the test
     * rule's dispatcher the picker's reply is written from OkHttp's thread, and now and then (about 1 run in 100 here, under
     * load) the screen never shows it, though the picker's state holds it: the picker is then closed and opened once more.
     * Says whether the opener, each name and 确定 were tapped.
     */
    fun pickRegion(opener: String, vararg names: String): Boolean {
        repeat(2) {
            if (!tap(opener)) return false
            settle()
            if (names.all { name -> tap(name).also { settle() } }) {
                return tap("确定").also { settle() }
            }
            tap("取消")
            settle()
        }
        return false
    }

    /** Taps past the main screen's first-run guide, where it shows. */
    fun passGuide() = listOf("下一步", "下一步", "知道了").forEach { if (text().lines().contains(it)) { tap(it); settle() } }

    /** Presses the text [text] long (a long-press menu), scrolled into view first. */
    fun longPress(text: String): Boolean {
        val node = find(text) ?: return notShown(text)
        val target = interaction(node)
        runCatching { target.performScrollTo() }
        if (!deviceEffects) target.performTouchInput { longClick() } else {
            // with the device's effects the gesture's wait for a long press runs on the app's clocks (the main looper's and
            // a delay's thread), not on the test rule's clock that longClick() moves: the finger stays down while they pass
            target.performTouchInput { down(center) }
            repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); Thread.sleep(200) }
            target.performTouchInput { up() }
        }
        return true
    }

    /** Swipes the list that holds the text [text] leftwards (a pager to its next page), or upwards when it scrolls up and down, found as [tap] finds it. */
    fun swipe(text: String): Boolean {
        val node = find(text) ?: return notShown(text)
        // across the list that holds it
        val list = generateSequence(node) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsActions.ScrollBy) != null }
        interaction(list ?: node).performTouchInput {
            if (list?.config?.contains(SemanticsProperties.VerticalScrollAxisRange) == true) swipeUp() else swipeLeft()
        }
        return true
    }

    /** Taps a view's text [text] in a window of the platform's own views (a date or time picker's dialog: OK). */
    private fun tapView(text: String): Boolean {
        val view = ReflectionHelpers.getField<List<View>>(WindowManagerGlobal.getInstance(), "mViews")
            .filter { it.isShown && composeRoots(it).isEmpty() }.reversed().firstNotNullOfOrNull { it.withText(text) } ?: return false
        return view.performClick()
    }

    /** The shown view in this one's tree whose text is [text]. */
    private fun View.withText(text: String): View? = if (this is android.widget.TextView && this.text.toString() == text && isShown) this
        else (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.withText(text) }

    /**
     * Taps the check box or switch of the row that holds the text [text]: of the boxes in the nearest node around the
     * text that holds any, the one nearest to the text (its row's before another row's).
     */
    fun check(text: String): Boolean {
        val label = find(text) ?: return notShown("a check box beside $text")
        val at = label.boundsInWindow.center
        val box = generateSequence(label) { it.parent }.firstNotNullOfOrNull { around ->
            around.subtree().filter { it.isBox() }.minWithOrNull(compareBy({ abs(it.boundsInWindow.center.y - at.y) }, { abs(it.boundsInWindow.center.x - at.x) }))
        } ?: return notShown("a check box beside $text")
        val target = interaction(box)
        runCatching { target.performScrollTo() }
        target.performClick()
        return true
    }

    /**
     * Types [value] into the field whose label or placeholder holds [label], else into the first
     * field after the text [label], in place of what the field holds.
     */
    fun type(label: String, value: String): Boolean {
        val shown = nodes()
        val field = shown.firstOrNull { f -> f.isField() && f.children.flatMap { it.subtree() }.any { n -> n.texts().any { it.contains(label) } } }
            ?: shown.indexOfFirst { n -> n.texts().any { it.contains(label) } }
                .takeIf { it >= 0 }?.let { at -> shown.drop(at + 1).firstOrNull { it.isField() } }
            ?: return notShown("a field $label")
        val target = interaction(field)
        runCatching { target.performScrollTo() }
        target.performTextReplacement(value)
        return true
    }

    /**
     * Answers the picker that the app opened last (a gallery's pick, or a camera's photo) with a picture of [width] x [height]; where the
     * app then opens a screen of its own for the picture (uCrop's crop screen), that screen runs and its 完成 is
     * tapped, as a user's taps would, and its answer goes back to the app. A video picker gets a [clip] whose frame is
     * that picture (DeviceMediaRetriever).
     */
    fun pick(width: Int, height: Int): Boolean {
        val picker = shadowOf(activity).nextStartedActivityForResult ?: return notShown("a picker")
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(230, 140, 80)) }
        val picture = if (picker.intent.type.orEmpty().startsWith("video/")) clip(File(activity.cacheDir, "picked_" + System.nanoTime() + ".mp4"))
            .also { DeviceMediaRetriever.frame = bitmap } else File(activity.cacheDir, "picked_" + System.nanoTime() + ".png")
            .also { file -> file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        // A camera (拍照) writes its photo to the Uri it is given, as a phone's does, and answers with no data.
        val photo = picker.intent.takeIf { it.action == android.provider.MediaStore.ACTION_IMAGE_CAPTURE }?.getParcelableExtra<android.net.Uri>(android.provider.MediaStore.EXTRA_OUTPUT)
        photo?.let { out -> activity.contentResolver.openOutputStream(out)!!.use { picture.inputStream().copyTo(it) } }
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, if (photo != null) null else Intent().setData(android.net.Uri.fromFile(picture)))
        settle()
        val own = shadowOf(activity).nextStartedActivityForResult?.takeIf { it.intent.component?.packageName == activity.packageName } ?: return true
        @Suppress("UNCHECKED_CAST")
        val crop = Robolectric.buildActivity(Class.forName(own.intent.component!!.className) as Class<Activity>, own.intent).setup()
        val screen = crop.get()
        shadowOf(Looper.getMainLooper()).idle()
        (screen.window.decorView.withText("完成") ?: return notShown("完成 on " + screen.javaClass.simpleName)).performClick()
        println("(" + screen.javaClass.simpleName + ": 完成)")
        shadowOf(activity).receiveResult(own.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        // finished, it goes with its window, as on a phone
        crop.pause().stop().destroy()
        return true
    }

    /** The activity's window as drawn now. Needs Robolectric's native graphics. */
    fun drawn(): Bitmap {
        val screen = activity.window.decorView
        return Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888).also { screen.draw(Canvas(it)) }
    }

    /**
     * Saves the screen as a PNG: every window of the app (the activity's, then dialogs over it,
     * dimmed behind as they ask) drawn at its place. Needs Robolectric's native graphics.
     */
    fun savePng(file: File) {
        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val windows = ReflectionHelpers.getField<List<View>>(WindowManagerGlobal.getInstance(), "mViews")
        for (view in windows.filter { it.isShown }) {
            // a window other than the activity's is placed by its gravity, as the window manager does
            val at = Rect(0, 0, view.width, view.height)
            val params = view.layoutParams as? WindowManager.LayoutParams
            if (view !== decor && params != null) {
                if (params.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) {
                    canvas.drawColor(Color.argb((params.dimAmount * 255).toInt(), 0, 0, 0))
                }
                Gravity.apply(params.gravity, view.width, view.height, Rect(0, 0, bitmap.width, bitmap.height), params.x, params.y, at)
            }
            canvas.save()
            canvas.translate(at.left.toFloat(), at.top.toFloat())
            view.draw(canvas)
            canvas.restore()
        }
        file.absoluteFile.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
