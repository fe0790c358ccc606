package io.trtc.tuikit.atomicxcore.api.live.deprecated

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.ResultCallback
import io.trtc.tuikit.atomicxcore.api.device.DeviceStore
import io.trtc.tuikit.atomicxcore.impl.view.live.CompletionCallbackAdapter
import io.trtc.tuikit.atomicxcore.impl.view.live.ConnectionObserverMatcher
import io.trtc.tuikit.atomicxcore.impl.view.live.BattleObserverMatcher
import io.trtc.tuikit.atomicxcore.impl.view.live.LiveCoreViewObserverHub
import io.trtc.tuikit.atomicxcore.impl.view.live.LiveStoreBinder
import io.trtc.tuikit.atomicxcore.impl.view.live.MicMuteCompletionHandler
import java.lang.ref.WeakReference

/**
 * The deprecated view API that LiveCoreView stands on: a ConstraintLayout holding the ID of the live
 * it shows and the images shown for a muted camera (big while one host is on, small while connected).
 * Its room state (coreStateProvider) follows the live stores, and its observers hear of the live's
 * connection and battle events (callbackHandler) once a live is created or joined
 * (LiveCoreViewHelper's createLive/joinLive).
 */
open class LiveCoreViewDeprecated @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    @JvmField
    var liveId: String = ""
    var bigPlaceholderBitmap: Bitmap? = null
    var smallPlaceholderBitmap: Bitmap? = null

    internal val coreStateProvider by lazy { LiveStoreBinder() }
    internal val callbackHandler = LiveCoreViewObserverHub().also { it.deprecatedRef = WeakReference(this) }

    /** Devices opened for the user when a co-guest request is accepted, closed when kicked off the seat. */
    var coGuestAutoOpenCamera = false
    var coGuestAutoOpenMicrophone = false

    fun startCamera(isFront: Boolean, callback: ResultCallback?) {
        DeviceStore.shared().openLocalCamera(isFront, CompletionCallbackAdapter(callback))
    }

    fun stopCamera() = DeviceStore.shared().closeLocalCamera()

    fun startMicrophone(callback: ResultCallback?) {
        DeviceStore.shared().openLocalMicrophone(MicMuteCompletionHandler(this, callback))
    }

    fun stopMicrophone() = DeviceStore.shared().closeLocalMicrophone()

    fun addConnectionObserver(observer: LiveCoreViewDefine.ConnectionObserver) {
        callbackHandler.connectionObservers.add(WeakReference(observer))
    }

    fun removeConnectionObserver(observer: LiveCoreViewDefine.ConnectionObserver) {
        callbackHandler.connectionObservers.removeAll(ConnectionObserverMatcher(observer))
    }

    fun addBattleObserver(observer: LiveCoreViewDefine.BattleObserver) {
        callbackHandler.battleObservers.add(WeakReference(observer))
    }

    fun removeBattleObserver(observer: LiveCoreViewDefine.BattleObserver) {
        callbackHandler.battleObservers.removeAll(BattleObserverMatcher(observer))
    }

    companion object {
        /** The co-host layout template asked for through callExperimentalAPI ("setCoHostTemplateId"). */
        var coHostTemplateId = 0
            private set

        @JvmStatic
        fun setCoHostTemplateId(templateId: Int) {
            coHostTemplateId = templateId
        }
    }
}
