/*
 * Checks that a RoomParticipantView hands its video view to the room engine only while it is
 * active. For another member, the view is registered in playingViews under that member's key. For
 * the signed-in user, it becomes the engine's local preview, and deactivating the view clears that
 * preview again. The main looper is idled after each change so that queued work has run before the
 * asserts read the engine.
 */
package room

import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.room.engine.RoomEngineManager
import io.trtc.tuikit.atomicxcore.api.device.DeviceStatus
import io.trtc.tuikit.atomicxcore.api.login.LoginStore
import io.trtc.tuikit.atomicxcore.api.room.RoomParticipant
import io.trtc.tuikit.atomicxcore.api.view.RoomParticipantView
import io.trtc.tuikit.atomicxcore.api.view.VideoStreamType
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A conference participant's camera in a RoomParticipantView: another member's stream, the user's own preview. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RoomParticipantViewTest {
    /**
     * Runs every task queued on the main looper, so the login and the view's activation have taken
     * effect before anything is asserted.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun activeViewPlaysItsParticipantsCamera() {
        LoginStore.shared.login(ApplicationProvider.getApplicationContext(), 1400000001, "alice", "sig", null)
        idle()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val engine = RoomEngineManager.getInstance().engine

        val bobView = RoomParticipantView(activity)
        bobView.setParticipant(RoomParticipant(userID = "bob", cameraStatus = DeviceStatus.ON), VideoStreamType.CAMERA)
        // Setting the participant alone starts nothing; the view is registered under the key bob#0
        // only after setActive(true) and an idle.
        assertNull(engine.playingViews["bob#0"])
        bobView.setActive(true)
        idle()
        assertSame(bobView.videoView, engine.playingViews["bob#0"])

        val ownView = RoomParticipantView(activity)
        ownView.setParticipant(RoomParticipant(userID = "alice", cameraStatus = DeviceStatus.ON), VideoStreamType.CAMERA)
        ownView.setActive(true)
        idle()
        assertSame(ownView.videoView, engine.localVideoView)
        ownView.setActive(false)
        idle()
        assertNull(engine.localVideoView)
    }
}
