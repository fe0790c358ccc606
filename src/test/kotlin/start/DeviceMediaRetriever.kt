package start

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaMetadataRetriever

/** The start's device reading a video's frame: a clip that the start's picker gave (RunningApp.pick) shows its picture. */
@Implements(MediaMetadataRetriever::class)
class DeviceMediaRetriever : ShadowMediaMetadataRetriever() {
    @Implementation
    override fun getFrameAtTime(timeUs: Long, option: Int): Bitmap? = super.getFrameAtTime(timeUs, option) ?: frame

    companion object {
        /** The picture of the clip picked last. */
        var frame: Bitmap? = null
    }
}
