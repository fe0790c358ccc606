package io.trtc.tuikit.atomicxcore.api.live.deprecated

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The deprecated view API that LiveCoreView stands on: a ConstraintLayout holding the ID of the live
 * it shows and the images shown for a muted camera (big while one host is on, small while connected).
 */
open class LiveCoreViewDeprecated @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    @JvmField
    var liveId: String = ""
    var bigPlaceholderBitmap: Bitmap? = null
    var smallPlaceholderBitmap: Bitmap? = null
}
