/*
 * Keeps the local device state (microphone, camera, volumes, mirror, video quality, audio route,
 * screen share and network info) in MutableStateFlows and sends each device command to one of two
 * engines. The focus owner chosen through setFocus picks the path: with CALL focus, microphone and
 * camera commands go to the call engine through callOnHandler or a JSON experimental API request,
 * and otherwise they go to the room engine, mostly posted to the main thread. Each setter issues
 * its engine call and then writes the matching flow. deviceState exposes those same flow
 * instances, so observers see every write. reset brings back the defaults by calling the public
 * setters.
 */
package io.trtc.tuikit.atomicxcore.impl.device

import app.call.BridgeListener
import app.engine.BaseCallEngine
import app.call.CallEngine
import com.tencent.liteav.base.ContextUtils
import com.tencent.trtc.TRTCCloudDef
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.device.AudioRoute
import io.trtc.tuikit.atomicxcore.api.device.DeviceError
import io.trtc.tuikit.atomicxcore.api.device.DeviceFocusOwner
import io.trtc.tuikit.atomicxcore.api.device.DeviceState
import io.trtc.tuikit.atomicxcore.api.device.DeviceStatus
import io.trtc.tuikit.atomicxcore.api.device.DeviceStore
import io.trtc.tuikit.atomicxcore.api.device.MirrorType
import io.trtc.tuikit.atomicxcore.api.device.NetworkInfo
import io.trtc.tuikit.atomicxcore.api.device.VideoQuality
import io.trtc.tuikit.atomicxcore.api.view.CameraView
import io.trtc.tuikit.atomicxcore.api.view.LoggerFactory
import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONObject
import app.room.engine.RoomEngineManager

internal class DeviceStoreImpl : DeviceStore() {

    /**
     * Internal rather than private, so code in this package outside the class can write it; the
     * open callbacks below are given this store.
     */
    internal val microphoneStatus = MutableStateFlow(DeviceStatus.OFF)
    internal val microphoneError = MutableStateFlow(DeviceError.NO_ERROR)
    /**
     * The 100 defaults here and for outputVolume are the values reset writes back.
     */
    private val captureVolume = MutableStateFlow(100)
    /**
     * Exposed as currentMicVolume; within this class it is only written by reset, which sets it to
     * 0.
     */
    private val volumeLevel = MutableStateFlow(0)
    private val outputVolume = MutableStateFlow(100)
    internal val cameraStatus = MutableStateFlow(DeviceStatus.OFF)
    internal val cameraError = MutableStateFlow(DeviceError.NO_ERROR)
    internal val isFrontCamera = MutableStateFlow(true)
    private val mirrorType = MutableStateFlow(MirrorType.AUTO)
    private val videoQuality = MutableStateFlow(VideoQuality.QUALITY_1080P)
    private val audioRoute = MutableStateFlow(AudioRoute.SPEAKERPHONE)
    private val screenShareStatus = MutableStateFlow(DeviceStatus.OFF)
    private val networkInfo = MutableStateFlow(NetworkInfo())

    val logger = LoggerFactory.getLogger("DeviceStoreImpl", "file", "AtomicXCore-Live", "DeviceStoreImpl")

    private val roomEngine = RoomEngineManager.getInstance()
    /**
     * Registered with the room engine in init and holds this store, so room events can update
     * these flows.
     */
    private val deviceCallbackListener = DeviceCallbackListener(this)
    /**
     * Starts as NONE, so every command goes to the room engine until setFocus(CALL). It is read
     * when each command runs.
     */
    private var focusOwner = DeviceFocusOwner.NONE
    /**
     * Must be declared after the flows: Kotlin runs property initializers in order, so an earlier
     * declaration would capture uninitialized fields.
     */
    override val deviceState = DeviceState(
        microphoneStatus = microphoneStatus,
        microphoneLastError = microphoneError,
        captureVolume = captureVolume,
        currentMicVolume = volumeLevel,
        outputVolume = outputVolume,
        cameraStatus = cameraStatus,
        cameraLastError = cameraError,
        isFrontCamera = isFrontCamera,
        localMirrorType = mirrorType,
        localVideoQuality = videoQuality,
        currentAudioRoute = audioRoute,
        screenStatus = screenShareStatus,
        networkInfo = networkInfo
    )
    /**
     * Declared before the init block so that its null initializer runs first and the engine
     * assigned in init is not overwritten.
     */
    private var callEngine: BaseCallEngine? = null

    companion object {
        /**
         * Kotlin's default lazy mode is synchronized, so the constructor runs once: the listener
         * is registered and the call engine created a single time.
         */
        val defaultInstance: DeviceStoreImpl by lazy { DeviceStoreImpl() }
    }

    init {
        (roomEngine as RoomEngineManager).addRoomEventListener(deviceCallbackListener)

        // If no application context exists, the native init is tried and the lookup repeated. If
        // it is still null, callEngine stays null and every CALL-focus branch that goes through
        // callEngine?.let does nothing.
        var appContext = ContextUtils.getApplicationContext()
        if (appContext == null) {
            ContextUtils.initContextFromNative("gallara")
            appContext = ContextUtils.getApplicationContext()
        }
        if (appContext == null) {
            logger.log(2, "init callEngine fail, invalid context.")
        } else {
            callEngine = BaseCallEngine.getInstance(appContext)
        }
    }

    /**
     * SPEAKERPHONE maps to 2 and any other route to 1. The engine call runs on the caller's
     * thread, not through runOnMainThread.
     */
    override fun setAudioRoute(audioRoute: AudioRoute) {
        logger.log(0, "API: setAudioRoute called with audioRoute=$audioRoute")
        (roomEngine as RoomEngineManager).engine.z().a(
            when (audioRoute) {
                AudioRoute.SPEAKERPHONE -> 2
                else -> 1
            }
        )
        this.audioRoute.value = audioRoute
    }

    /**
     * The value is passed on without clamping, so a call with 150 stores 150 in captureVolume.
     */
    override fun setCaptureVolume(volume: Int) {
        logger.log(0, "API: setCaptureVolume called with volume=$volume")
        (roomEngine as RoomEngineManager).engine.D().setAudioCaptureVolume(volume)
        captureVolume.value = volume
    }

    override fun setOutputVolume(volume: Int) {
        logger.log(0, "API: setOutputVolume called with volume=$volume")
        (roomEngine as RoomEngineManager).engine.D().setAudioPlayoutVolume(volume)
        outputVolume.value = volume
    }

    /**
     * Neither branch writes microphoneStatus; that is left to the callback objects, which receive
     * this store. In the CALL branch, a null callEngine means completionHandler is never invoked.
     */
    override fun openLocalMicrophone(completionHandler: CompletionHandler?) {
        logger.log(0, "API: openLocalMicrophone called with focus=$focusOwner")
        when (focusOwner) {
            DeviceFocusOwner.CALL -> {
                callEngine?.let {
                    val callback = OpenMicrophoneCallback(this@DeviceStoreImpl, completionHandler)
                    val engine = it as CallEngine
                    engine.callOnHandler("openMicrophone", arrayListOf(), BridgeListener(engine, callback, 5))
                }
            }
            else -> {
                val callback = OpenLocalMicrophoneCallback(this, completionHandler)
                val manager = roomEngine as RoomEngineManager
                RoomEngineManager.runOnMainThread { manager.engine.openLocalMicrophone(callback) }
            }
        }
    }

    override fun closeLocalMicrophone() {
        logger.log(0, "API: closeLocalMicrophone called with focus=$focusOwner")
        when (focusOwner) {
            DeviceFocusOwner.CALL -> {
                callEngine?.let {
                    (it as CallEngine).callOnHandler("closeMicrophone", arrayListOf(), null)
                }
            }
            else -> {
                val engine = (roomEngine as RoomEngineManager).engine
                RoomEngineManager.runOnMainThread(engine::closeLocalMicrophone)
            }
        }
        // Written in both branches as soon as the close is issued, without waiting for the engine,
        // and even when callEngine is null.
        microphoneStatus.value = DeviceStatus.OFF
        microphoneError.value = DeviceError.NO_ERROR
    }

    /**
     * The when is an expression, so it must cover all three MirrorType values. The render params
     * go to the engine synchronously on the caller's thread.
     */
    override fun switchMirror(mirrorType: MirrorType) {
        logger.log(0, "API: switchMirror called with mirrorType=$mirrorType")
        val trtcMirrorType = when (mirrorType) {
            MirrorType.AUTO -> TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_AUTO
            MirrorType.ENABLE -> TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_ENABLE
            MirrorType.DISABLE -> TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_DISABLE
        }
        val params = TRTCCloudDef.TRTCRenderParams()
        params.mirrorType = trtcMirrorType
        (roomEngine as RoomEngineManager).engine.D().setLocalRenderParams(params)
        this.mirrorType.value = mirrorType
    }

    override fun startCameraTest(cameraView: CameraView, completionHandler: CompletionHandler?) {
        logger.log(0, "API: startCameraTest called with cameraView=$cameraView, focus=$focusOwner")

        val viewManager = roomEngine as RoomEngineManager
        // The view is bound before either branch opens the camera, whatever the focus.
        RoomEngineManager.runOnMainThread { viewManager.engine.setLocalVideoView(cameraView) }
        when (focusOwner) {
            DeviceFocusOwner.CALL -> {
                // This branch always requests the front camera and leaves cameraStatus and
                // isFrontCamera untouched.
                try {
                    // {"api": "openCamera", "params": {"isFront": bool}}
                    val paramsJson = JSONObject().apply {
                        put("isFront", true)
                    }
                    val json = JSONObject().apply {
                        put("api", "openCamera")
                        put("params", paramsJson)
                    }
                    // Success is reported once this returns without throwing, including when
                    // callEngine is null and nothing is sent. Any exception from building the JSON
                    // or from the call becomes onFailure(-1, ...).
                    callEngine?.callExperimentalAPI(json.toString())
                    completionHandler?.onSuccess()
                } catch (e: Exception) {
                    completionHandler?.onFailure(-1, "callEngine startCameraTest fail")
                    logger.log(2, "callEngine startCameraTest fail, e: ${e.message}")
                }
            }
            else -> {
                // Reads the stored quality, so after updateVideoQuality(QUALITY_1080P) the test
                // opens at DeviceMappers.toVideoResolution(QUALITY_1080P).
                val resolutionMode = DeviceMappers.toVideoResolution(videoQuality.value)
                val callback = OpenLocalCameraCallback(this, completionHandler)
                val manager = roomEngine as RoomEngineManager
                RoomEngineManager.runOnMainThread {
                    manager.engine.openLocalCamera(true, resolutionMode, callback)
                }
            }
        }
    }

    /**
     * Unlike closeLocalCamera, this leaves cameraStatus and cameraError unchanged.
     */
    override fun stopCameraTest() {
        logger.log(0, "API: stopCameraTest called with focus=$focusOwner")
        when (focusOwner) {
            DeviceFocusOwner.CALL -> {
                callEngine?.let {
                    (it as CallEngine).callOnHandler("closeCamera", arrayListOf(), null)
                }
            }
            else -> {
                val engine = (roomEngine as RoomEngineManager).engine
                RoomEngineManager.runOnMainThread(engine::closeLocalCamera)
            }
        }
    }

    override fun openLocalCamera(isFront: Boolean, completionHandler: CompletionHandler?) {
        logger.log(0, "API: openLocalCamera called with isFront=$isFront, focus=$focusOwner")
        when (focusOwner) {
            DeviceFocusOwner.CALL -> {
                // In CALL focus the flows are set before the request is sent and are not rolled
                // back if onFailure follows.
                cameraStatus.value = DeviceStatus.ON
                cameraError.value = DeviceError.NO_ERROR
                isFrontCamera.value = isFront
                try {
                    // {"api": "openCamera", "params": {"isFront": bool}}
                    val paramsJson = JSONObject().apply {
                        put("isFront", isFront)
                    }
                    val json = JSONObject().apply {
                        put("api", "openCamera")
                        put("params", paramsJson)
                    }
                    callEngine?.callExperimentalAPI(json.toString())
                    completionHandler?.onSuccess()
                } catch (e: Exception) {
                    completionHandler?.onFailure(-1, "callEngine openLocalCamera fail")
                    logger.log(2, "callEngine openLocalCamera fail, e: ${e.message}")
                }
            }
            else -> {
                val resolutionMode = DeviceMappers.toVideoResolution(videoQuality.value)
                // isFront is handed to the callback, so this path defers the state update until
                // the engine reports back.
                val callback = OpenLocalCameraStateCallback(this, isFront, completionHandler)
                val manager = roomEngine as RoomEngineManager
                RoomEngineManager.runOnMainThread {
                    manager.engine.openLocalCamera(isFront, resolutionMode, callback)
                }
            }
        }
    }

    override fun closeLocalCamera() {
        logger.log(0, "API: closeLocalCamera called with focus=$focusOwner")
        when (focusOwner) {
            DeviceFocusOwner.CALL -> {
                callEngine?.let {
                    (it as CallEngine).callOnHandler("closeCamera", arrayListOf(), null)
                }
            }
            else -> {
                val engine = (roomEngine as RoomEngineManager).engine
                RoomEngineManager.runOnMainThread(engine::closeLocalCamera)
            }
        }
        // As with the microphone, the state is cleared immediately in both branches.
        cameraStatus.value = DeviceStatus.OFF
        cameraError.value = DeviceError.NO_ERROR
    }

    /**
     * Always goes to the room engine, whatever the focus owner, and stores the flag straight away.
     */
    override fun switchCamera(isFront: Boolean) {
        logger.log(0, "API: switchCamera called with isFront=$isFront")
        (roomEngine as RoomEngineManager).engine.z().b(isFront)
        isFrontCamera.value = isFront
    }

    override fun updateVideoQuality(quality: VideoQuality) {
        logger.log(0, "API: updateVideoQuality called with quality=$quality")
        val resolutionMode = DeviceMappers.toVideoResolution(quality)
        val manager = roomEngine as RoomEngineManager
        // Camera opens that come later read videoQuality.value, so they use the new quality.
        RoomEngineManager.runOnMainThread { manager.engine.updateVideoQuality(resolutionMode) }
        videoQuality.value = quality
    }

    override fun startScreenShare() {
        logger.log(0, "API: startScreenShare called")
        val manager = roomEngine as RoomEngineManager
        RoomEngineManager.runOnMainThread { manager.engine.startScreenSharing() }
        // Set to ON right after posting the start, with no result check.
        screenShareStatus.value = DeviceStatus.ON
    }

    override fun stopScreenShare() {
        logger.log(0, "API: stopScreenShare called")
        val manager = roomEngine as RoomEngineManager
        RoomEngineManager.runOnMainThread { manager.engine.stopScreenSharing() }
        screenShareStatus.value = DeviceStatus.OFF
    }

    override fun reset() {
        logger.log(0, "API: reset called")
        // Going through the public setters updates both the engine and the flows. The closes use
        // whichever focus is current at reset time.
        setCaptureVolume(100)
        setOutputVolume(100)
        setAudioRoute(AudioRoute.SPEAKERPHONE)
        switchMirror(MirrorType.AUTO)
        updateVideoQuality(VideoQuality.QUALITY_1080P)
        closeLocalMicrophone()
        closeLocalCamera()
        stopScreenShare()
        // These two have no engine call here. isFrontCamera is set directly rather than through
        // switchCamera, so no camera switch command is sent.
        volumeLevel.value = 0
        isFrontCamera.value = true
    }

    override fun setFocus(owner: DeviceFocusOwner) {
        logger.log(0, "API: setFocus called with owner=$owner")
        // Affects only later commands; devices already opened through the other engine are not
        // closed here.
        this.focusOwner = owner
    }
}
