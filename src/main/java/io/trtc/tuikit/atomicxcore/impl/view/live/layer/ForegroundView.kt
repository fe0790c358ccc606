package io.trtc.tuikit.atomicxcore.impl.view.live.layer

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import app.util.UserInfo2
import io.trtc.tuikit.atomicxcore.api.view.LoggerFactory
import java.lang.ref.WeakReference

/** A seat's overlay above its video: the adapter's widget view and, in a battle, its battle view. */
class ForegroundView(context: Context) : FrameLayout(context) {
    val logger = LoggerFactory.getLogger("AtomicXCore-Live", "ForegroundView")
    val oid = hashCode()
    var battleViewRef: WeakReference<View?>? = null
    var battleUserInfo: UserInfo2? = null
}
