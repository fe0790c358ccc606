/*
 * Hosts a live stream's video layers in a custom Android view, in push or play mode. Construction
 * starts auto-login, settles the view type from the constructor argument or an XML attribute, and
 * then builds the layers. Attaching to a window starts a main-thread coroutine that subscribes to
 * state before room entry and claims device focus, and detaching cancels that coroutine. Preview
 * start and stop go to the live list manager fetched from the room engine. Two inner listeners
 * clear the video views when this view's room is left and track whether a battle is running.
 */
package io.trtc.tuikit.atomicxcore.api.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import app.util.PlayErrorCallback
import com.tencent.cloud.tuikit.engine.extension.TUILiveListManager
import app.room.engine.RoomEngineManager
import com.torvevel.babyfriend.R
import io.trtc.tuikit.atomicxcore.api.device.DeviceFocusOwner
import io.trtc.tuikit.atomicxcore.api.device.DeviceStore
import io.trtc.tuikit.atomicxcore.api.live.BattleEndedReason
import io.trtc.tuikit.atomicxcore.api.live.BattleInfo
import io.trtc.tuikit.atomicxcore.api.live.BattleListener
import io.trtc.tuikit.atomicxcore.api.live.SeatUserInfo
import io.trtc.tuikit.atomicxcore.api.live.deprecated.LiveCoreViewDeprecated
import io.trtc.tuikit.atomicxcore.impl.common.Logger
import io.trtc.tuikit.atomicxcore.impl.live.RoomEngineLoginManager
import io.trtc.tuikit.atomicxcore.impl.live.RoomLeaveCallback
import io.trtc.tuikit.atomicxcore.impl.live.SeatLayout
import io.trtc.tuikit.atomicxcore.impl.view.live.LiveCoreViewObserver
import io.trtc.tuikit.atomicxcore.impl.view.live.callExperimentalApi
import io.trtc.tuikit.atomicxcore.impl.view.live.clearVideoViews
import io.trtc.tuikit.atomicxcore.impl.view.live.initLayoutLayers
import io.trtc.tuikit.atomicxcore.impl.view.live.onBattleStart
import io.trtc.tuikit.atomicxcore.impl.view.live.subscribeStateBeforeEnterRoom
import io.trtc.tuikit.atomicxcore.impl.view.live.layer.BackgroundView
import io.trtc.tuikit.atomicxcore.impl.view.live.layer.BattleWidgetsLayer
import io.trtc.tuikit.atomicxcore.impl.view.live.layer.ForegroundView
import io.trtc.tuikit.atomicxcore.impl.view.live.layer.MixStreamLayer
import io.trtc.tuikit.atomicxcore.impl.view.live.layer.WidgetsLayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import livelist.LiveListManagerImpl
import livelist.UserClickAction
import app.room.LiveVideoView

class LiveCoreView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
                                             viewType: CoreViewType = CoreViewType.PLAY_VIEW) : LiveCoreViewDeprecated(context, attrs, defStyleAttr) {
  internal val logger: Logger = LoggerFactory.getLogger("LiveCoreView", "file", "AtomicXCore-Live", "LiveCoreView")
  /**
   * The instance's hash code goes into every log line, so the logs of several live views can be
   * told apart.
   */
  internal val oid = hashCode()
  internal var viewType: CoreViewType = CoreViewType.PLAY_VIEW
  /**
   * The defaults 720×1280 hold only until the first measure pass, after which onMeasure replaces
   * them with the measured size.
   */
  internal var viewWidth = 720
  internal var viewHeight = 1280
  internal val elevationBaseline = 4f
  internal var isFullScreenLayout = true
  internal val tuiVideoViewMap: HashMap<String, LiveVideoView> = hashMapOf()
  internal val videoPlaceHolderMap: HashMap<String, LiveVideoView> = hashMapOf()
  internal val foregroundViewMap: HashMap<String, ForegroundView> = hashMapOf()
  internal val backgroundViewMap: HashMap<String, BackgroundView> = HashMap()
  /**
   * The job is kept so that attach can cancel an earlier subscription and detach can stop the
   * current one.
   */
  internal var subscribeStateBeforeEnterRoomJob: Job? = null
  internal var subscribeStateAfterEnterRoomJob: Job? = null
  internal var videoViewAdapter: VideoViewAdapter? = null
  internal var liveCoreViewImplObserver: LiveCoreViewObserver? = null
  /**
   * These layers are lateinit, so reading one before it is assigned throws
   * UninitializedPropertyAccessException; startPreviewLiveStream reads layoutMixStreamLayer.
   */
  internal lateinit var layoutBattleWidgetsLayerLayer: BattleWidgetsLayer
  internal lateinit var layoutMultiStreamLayer: WidgetsLayer
  internal lateinit var layoutMixStreamLayer: MixStreamLayer
  internal lateinit var layoutForegroundWidgetsLayer: WidgetsLayer
  internal lateinit var layoutBackgroundWidgetsLayer: WidgetsLayer
  internal var lastSeatLayout: SeatLayout? = null
  internal var leaveRoomListenerImpl: LeaveRoomListenerImpl? = null
  internal var battleListenerImpl: BattleListenerImpl? = null
  /**
   * onBattleEnded resets this flag to false.
   */
  internal var isBattleStartedWaitingSEI = false

  init {
    RoomEngineLoginManager.startAutoLogin()
    logger.info("initAttributes OID:$oid,roomId:$liveId,viewType:$viewType")
    // A PUSH_VIEW argument takes priority, and the XML attributes are read only when the argument
    // is PLAY_VIEW and attrs is not null. With neither of these, the field keeps its PLAY_VIEW
    // default.
    if (viewType == CoreViewType.PUSH_VIEW) {
      this.viewType = CoreViewType.PUSH_VIEW
    } else if (null != attrs) {
      val typedArray: TypedArray = getContext().obtainStyledAttributes(attrs, R.styleable.LiveCoreView, 0, 0)
      try {
        val viewTypeValue: Int = typedArray
          .getInt(R.styleable.LiveCoreView_viewType, CoreViewType.PLAY_VIEW.ordinal)
        // Only the value 1 selects PUSH_VIEW. The values 0 and 5, or a missing attribute that
        // falls back to PLAY_VIEW's ordinal, all give PLAY_VIEW.
        this.viewType = if (viewTypeValue == 1) {
          CoreViewType.PUSH_VIEW
        } else {
          CoreViewType.PLAY_VIEW
        }
      } finally {
        logger.info("LiveCoreView initAttributes typedArray OID:$oid,roomId:$liveId,viewType:$viewType")
        // The TypedArray is recycled in finally, so it is released even if reading the attribute
        // throws.
        typedArray.recycle()
      }
    }
    // The layers are built last, after login has started and viewType is settled.
    initLayoutLayers()
  }

  fun setLiveId(liveId: String) {
    // This liveId is what LeaveRoomListenerImpl compares against, to decide whether a leave event
    // belongs to this view.
    this.liveId = liveId
  }

  fun setVideoViewAdapter(videoViewAdapter: VideoViewAdapter?) {
    this@LiveCoreView.videoViewAdapter = videoViewAdapter
  }

  public override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    logger.info("subscribeDataBeforeEnterRoom new OID:$oid")
    // Any earlier job is cancelled before a new one is launched, so repeated attaches never leave
    // two subscriptions running at once.
    subscribeStateBeforeEnterRoomJob?.cancel()

    subscribeStateBeforeEnterRoomJob = CoroutineScope(Dispatchers.Main).launch {
      subscribeStateBeforeEnterRoom()
    }
    logger.info("setFocusInternal new OID:$oid")
    DeviceStore.shared().setFocus(DeviceFocusOwner.LIVE)
  }

  public override fun onDetachedFromWindow() {
    logger.info("unsubscribeDataBeforeEnterRoom new OID:$oid")
    // Only the pre-entry subscription is cancelled here, before the superclass detach runs.
    subscribeStateBeforeEnterRoomJob?.cancel()
    super.onDetachedFromWindow()
  }

  public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    // The measured size is cached in viewWidth and viewHeight for the layout code.
    viewWidth = getMeasuredWidth()
    viewHeight = getMeasuredHeight()
  }

  fun startPreviewLiveStream(roomId: String, liveInfo: Boolean, callback: PlayErrorCallback?) {
    // extension type 2 is the live list manager
    val value: TUILiveListManager =
        RoomEngineManager.getInstance().getStateValue(2) as TUILiveListManager
    // The value is cast to LiveListManagerImpl, so any other implementation throws
    // ClassCastException.
    val manager = value as LiveListManagerImpl
    // The preview runs as a UserClickAction, which renders into the mix stream layer's video view
    // and reports failures through callback.
    manager.executeAsync(
        UserClickAction(manager, roomId, liveInfo, layoutMixStreamLayer.getTUIVideoView(), callback))
  }

  fun stopPreviewLiveStream(roomId: String) {
    ((RoomEngineManager.getInstance().getStateValue(2) as TUILiveListManager) as LiveListManagerImpl).callEngineJson("stopPreloadVideoStream",
        mutableListOf<String>(roomId), null)
  }

  companion object {
    @JvmStatic
    fun callExperimentalAPI(jsonStr: String) {
      callExperimentalApi(jsonStr)
    }
  }

  inner class LeaveRoomListenerImpl : RoomLeaveCallback() {
    override fun onWillLeaveRoom(liveID: String) {
      logger.info("oid:" + this@LiveCoreView.oid + ", onWillLeaveRoomInternal " +
                            "liveCoreView-liveId:" + this@LiveCoreView.liveId +
                            ",leaveRoom-liveID:" + liveID)
      // A leave event for another room is ignored, so this view clears its video views only when
      // its own liveId leaves.
      if (liveID == this@LiveCoreView.liveId) {
        this@LiveCoreView.clearVideoViews()
      }
    }
  }

  inner class BattleListenerImpl : BattleListener {
    override fun onBattleStarted(battleInfo: BattleInfo, inviter: SeatUserInfo, invitees: List<SeatUserInfo>) {
      // The battle info is dropped, and only the inviter and invitees are passed on to
      // onBattleStart.
      this@LiveCoreView.onBattleStart(inviter, invitees)
    }

    override fun onBattleEnded(battleInfo: BattleInfo, reason: BattleEndedReason?) {
      // The end reason is ignored, and any battle end clears the waiting flag.
      this@LiveCoreView.isBattleStartedWaitingSEI = false
    }
  }
}
