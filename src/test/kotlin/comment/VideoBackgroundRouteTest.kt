package comment

import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.RunningApp
import stubs.backend.BackendServer
import java.io.File
import java.time.Duration

/** The video feed's video pauses in its place while the app is in the background and goes on from there on its return (VideoLifecycleObserver). */
@RunWith(RobolectricTestRunner::class)
class VideoBackgroundRouteTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val app by lazy { RunningApp(compose) }

    @After fun close() = app.close()

    /** [millis] of app time pass, the player's own thread keeping up with them. */
    private fun play(millis: Long) = repeat((millis / 50).toInt()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20) }

    /** App time passes till [done] (at most 25 s): the player reads the clip and plays on a thread of its own, which settling does not wait for. */
    private fun playUntil(done: () -> Boolean) = repeat(500) { if (!done()) play(50) }

    @Test
    fun theVideoPausesInTheBackgroundAndGoesOnFromItsPlace() {
        app.openSignedIn { user ->
            val url = "file://" + app.clip(File.createTempFile("walk", ".mp4").apply { deleteOnExit() }).path
            val work = BackendServer.store.add("work", mapOf("description" to JsonPrimitive("清晨散步"),
                "videoUrl" to JsonPrimitive("""{"url":"$url","videoCover":"walk.jpg"}""")), user)["id"].toString().trim('"')
            "video/feed/$work"
        }
        val player = app.videoPlayers().single()
        playUntil { player.currentState == GSYVideoView.CURRENT_STATE_PLAYING }
        assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, player.currentState)
        playUntil { player.currentPositionWhenPlaying > 2000 }

        var place = 0L
        app.background {
            assertEquals(GSYVideoView.CURRENT_STATE_PAUSE, player.currentState)
            place = player.currentPositionWhenPlaying
        }
        assertTrue("$place", place > 2000)
        // back, it plays again from its place
        play(500)
        playUntil { player.currentState == GSYVideoView.CURRENT_STATE_PLAYING }
        assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, player.currentState)
        // (not from the start: the player seeks to the start of the clip's block that holds its place, a tenth of a second)
        assertTrue("${player.currentPositionWhenPlaying} from $place", player.currentPositionWhenPlaying >= place - 200)
    }
}
