package app.media

import analytics.PlaybackAnalytics
import analytics.PlaybackStatsTracker
import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import androidx.core.view.N_2
import bridge.DestroyAware
import app.call.CallEngine
import codec.CodecInfo
import codec.CodecScorer
import codec.CodecSelector
import coil.EventListener
import coil.ImageLoader
import coil.request.ImageRequest
import collect.EnterRoomTask
import collect.FixedList
import collect.InviteToSeatCallback
import com.tencent.liteav.base.util.LiteavLog
import contentcompat.ContentBuilderApi31
import density.DensityHolder
import engine.DecoderStats
import engine.PlayerCore
import app.room.ErrorCode
import extractor.ChatMessage
import extractor.SampleOutput
import extractor.SeiUtil
import extractor.TimestampConverter
import input.ContentInfoHolder
import inputcompat.ContentInfoImpl
import io.trtc.tuikit.atomicxcore.api.live.deprecated.LiveCoreViewDefine
import io.trtc.tuikit.atomicxcore.impl.live.Y0_2
import io.trtc.tuikit.atomicxcore.impl.view.live.Q_2
import io.trtc.tuikit.atomicxcore.impl.view.live.X_2
import java.io.IOException
import app.util.PlayErrorCallback
import app.util.StringResultCallback
import app.util.UserInfo2
import observer.ApplyObserver
import org.json.JSONException
import app.gallara.bridge.CallParamsCodec
import player.Format
import player.MediaDetails
import player.PlaybackError
import player.PlaybackSettings
import player.PlayerListener
import player.TrackGroup
import sei.SeiConsumer
import seireader.SeiReaderState
import snapshot.SnapshotRegistry
import source.LoadData
import source.LoadInfo
import subtitle.CaptionGroup
import text.CueSample
import text.SubtitleBuffer
import text.TimedCues
import textcodec.CueEncoder
import util.ListenerEvent
import util.ParsableBytes
import util.PlatformUtil
import util.ValueConsumer
import widget.RichEditText

// kind selects which callback this adapter stands for; target holds its captured value
class CallbackAdapter : TrackInfoFactory, StringResultCallback, TimestampConverter,
    Q_2, EventListener.Factory, ValueConsumer, SeiConsumer, ListenerEvent, CodecScorer, DestroyAware {
    /**
     * Each kind reports ErrorCode.FAILED with a "bridge is destroyed" message to the callback held
     * in target.
     */
    override fun onDestroyed() {
        when (kind) {
            26 -> {
                val errorCode = ErrorCode.FAILED
                // With a null callback, nothing is reported.
                val errorCallback = target as PlayErrorCallback?
                if (errorCallback != null) {
                    // streamId is null unless the parsed array has a readable first element. A
                    // JSON failure is logged and treated as no id.
                    val streamId = CallParamsCodec.parseJsonArray("")
                        ?.let { jsonArray ->
                            try {
                                if (jsonArray.length() > 0) jsonArray.getString(0) else null
                            } catch (e: JSONException) {
                                LiteavLog.e("ParamsParse", "getParamFromJSONArray json parse fail error$e")
                                null
                            }
                        }
                    errorCallback.onPlayError(
                        streamId,
                        errorCode,
                        "bridge is destroyed",
                    )
                }
            }
            27 -> {
                val errorCode = ErrorCode.FAILED
                // Kind 27 reports through CallEngine, with "reject" passed as its third argument.
                CallEngine.notifyResult(
                    target as io.trtc.tuikit.atomicxcore.impl.call.t_2,
                    errorCode,
                    "reject",
                    "bridge is destroyed",
                )
            }
            28 -> {
                val errorCode = ErrorCode.FAILED
                (target as io.trtc.tuikit.atomicxcore.impl.call.q_2)
                    .onError(errorCode.code, "queryRecentCalls failed: bridge is destroyed")
            }
            else -> {
                // Every other kind expects target to be a call.k, which is the kind 29
                // constructor's callback.
                val errorCode = ErrorCode.FAILED
                (target as io.trtc.tuikit.atomicxcore.impl.call.k).onError(errorCode.code, "bridge is destroyed")
            }
        }
    }

    /**
     * The kind chooses which branch of each method runs and how target is cast.
     */
    @JvmField
    val kind: Int

    /**
     * Its type depends on kind. A mismatched cast throws ClassCastException.
     */
    @JvmField
    val target: Any?

    override fun toTargetTime(l: Long): Long {
        val chatMessage: ChatMessage = target as ChatMessage
        // l is scaled by sampleRate / 1000000 and clamped to [0, totalSamples - 1]. At 44100, l =
        // 500000 gives 22050.
        return PlatformUtil.constrain(l * chatMessage.sampleRate / 1000000L, 0L, chatMessage.totalSamples - 1L)
    }

    override fun a(connectionObserver: LiveCoreViewDefine.ConnectionObserver) {
        // Kind 3 holds a UserInfo2 in target; other kinds hold a String.
        if (kind != 3) {
            X_2.a(
                target as String,
                connectionObserver
            )
            return
        }
        X_2.a(
            target as UserInfo2,
            connectionObserver
        )
    }

    override fun create(imageRequest: ImageRequest): EventListener =
        ImageLoader.Builder.d(target as EventListener, imageRequest)

    override fun score(obj: Any): Int {
        val codecInfo: CodecInfo = obj as CodecInfo
        val format: Format = target as Format
        // Scores 1 only when the mime type matches the format's sample mime type or its
        // alternative, and the codec both supports the format and is compatible with it.
        if (codecInfo.mimeType == format.sampleMimeType || codecInfo.mimeType == CodecSelector.alternativeMimeType(format)) {
            if (codecInfo.isFormatSupported(format, false) && codecInfo.isCompatible(format)) {
                return 1
            }
        }
        return 0
    }

    override fun consume(j: Long, data: ParsableBytes) {
        SeiUtil.consume(j, data, (target as SeiReaderState).outputs as Array<SampleOutput>)
    }

    override fun onResult(str: String) {
        Y0_2.a(target as Y0_2, str)
    }

    override fun createTrackInfos(rendererIndex: Int, trackGroup: TrackGroup, support: IntArray): FixedList {
        val builder: EnterRoomTask = InviteToSeatCallback.builder()
        // There is one TrackInfo per track in the group. support is indexed by track, so it needs
        // at least trackGroup.length entries.
        for (trackIndex in 0 until trackGroup.length) {
            val trackSupport: Int = support[trackIndex]
            val parameters: SelectionParameters = target as SelectionParameters
            builder.add(TrackInfo(rendererIndex, trackGroup, trackIndex, parameters, trackSupport))
        }
        return builder.build()
    }

    override fun invoke(obj: Any) {
        when (kind) {
            15 -> (obj as PlayerListener).onMediaDetailsChanged(target as MediaDetails)
            16 -> (obj as PlayerListener).onCaptions(target as CaptionGroup)
            17 -> (obj as PlayerListener).onMediaDetailsChanged((target as PlayerCore).playback.mediaDetails)
            18 -> (obj as PlayerListener).onPlaybackSettingsChanged(target as PlaybackSettings)
            20 -> (obj as PlaybackStatsTracker).lastError = target as PlaybackError?
            21 -> {
                val tracker = obj as PlaybackStatsTracker
                val stats = target as DecoderStats
                // Counts accumulate across calls rather than replacing earlier values.
                tracker.droppedFrames += stats.droppedFrameCount
                tracker.renderedFrames += stats.renderedFrameCount
            }
            22 -> {
                val tracker = obj as PlaybackStatsTracker
                tracker.lastDataType = (target as LoadData).dataType
            }
            else -> {
                obj as PlaybackStatsTracker
            }
        }
    }

    fun dispose() {
        val observer = target as kotlin.jvm.internal.m_2
        // Removal runs under SnapshotRegistry.lock, so it cannot interleave with other updates to
        // applyObservers made under the same lock.
        synchronized(SnapshotRegistry.lock) {
            SnapshotRegistry.applyObservers = SnapshotRegistry.applyObservers - observer
        }
    }

    fun commitContent(contentInfo: ContentInfoHolder, flags: Int, bundle: Bundle?): Boolean {
        var bundle = bundle
        val sdkInt = Build.VERSION.SDK_INT
        var accepted = false
        // On API 25+ with flag bit 1 set, permission is requested first. If that fails, nothing is
        // committed and false is returned.
        if (sdkInt >= 25 && (flags and 1) != 0) {
            try {
                (contentInfo.impl as ContentInfoImpl).requestPermission()
            } catch (e: Exception) {
                Log.w(
                    "InputConnectionCompat",
                    "Can't insert content from IME; requestPermission() failed",
                    e
                )
                return accepted
            }
            val parcelable: Parcelable = (contentInfo.impl as ContentInfoImpl).getInputContentInfo() as Parcelable
            // The caller's bundle is copied before the extra is added, so the original is left
            // unmodified.
            if (bundle == null) {
                bundle = Bundle()
            } else {
                bundle = Bundle(bundle)
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable)
        }
        val description = (contentInfo.impl as ContentInfoImpl).getDescription()
        val impl: ContentInfoImpl = contentInfo.impl as ContentInfoImpl
        val clipData = ClipData(description, ClipData.Item(impl.getContentUri()))
        val builder: androidx.core.view.c_2
        // Both builders receive the same clip data and the same value 2.
        if (sdkInt >= 31) {
            builder = ContentBuilderApi31(clipData, 2)
        } else {
            val compatBuilder = androidx.core.view.d_2()
            builder = compatBuilder
            compatBuilder.b = clipData
            compatBuilder.c = 2
        }
        builder.d(impl.getLinkUri())
        builder.setExtras(bundle)
        val content = builder.a()
        // accepted is true only when N_2.h returns null.
        if (N_2.h(target as RichEditText, content) == null) {
            accepted = true
        }
        return accepted
    }

    fun scaleValue(f: Float): Float {
        // The scale is read on every call, so later scale changes apply.
        return (target as DensityHolder).scaleProvider.currentScale() * f
    }

    override fun accept(obj: Any) {
        val timedCues = obj as TimedCues
        when (kind) {
            7 -> {
                val buffer = target as SubtitleBuffer
                val sample = CueSample(timedCues.startTimeUs, CueEncoder.encode(timedCues.cues, timedCues.durationUs))
                // The sample is always buffered. It is output at once only when the start time is
                // unset or not earlier than outputStartTimeUs.
                buffer.samples.add(sample)
                val outputStartTimeUs = buffer.outputStartTimeUs
                // -9223372036854775807 marks an unset start time
                if (outputStartTimeUs == -9223372036854775807L || timedCues.startTimeUs >= outputStartTimeUs) {
                    buffer.outputSample(sample)
                }
            }
            else -> (target as EnterRoomTask).add(timedCues)
        }
    }

    /**
     * The middle argument is ignored.
     */
    constructor(kind: Int, unused: Any?, target: Any?) : this(kind, target)

    /**
     * This is kind 12, whose target is the observer that dispose removes.
     */
    constructor(observer: ApplyObserver) : this(12, observer as kotlin.jvm.internal.m_2)

    /**
     * This is kind 29, and the list is ignored.
     */
    constructor(callback: io.trtc.tuikit.atomicxcore.impl.call.k, list: List<*>) : this(29, callback)

    constructor(analytics: PlaybackAnalytics, target: Any?, l: Long) : this(23, target)

    /**
     * This is kind 22 with loadData as target, so invoke copies its dataType.
     */
    constructor(
        analytics: PlaybackAnalytics,
        loadInfo: LoadInfo,
        loadData: LoadData,
        error: IOException,
        wasCanceled: Boolean
    ) : this(22, loadData)

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }
}
