/*
 * Holds one captured value (target) and a selector (kind), and implements several unrelated
 * callback interfaces so one instance can stand in for whichever callback is needed. Each override
 * casts target to the type that callback needs, so an instance only works through the interface
 * its construction was meant for; any other call throws ClassCastException at the cast. onDestroy,
 * invoke and accept(connectionObserver) branch on kind. The other overrides ignore kind and always
 * use target the same way. The secondary constructors fix kind at 29, 23 or 22 and forward to the
 * two-argument constructor, which alone sets both fields.
 */
package app.media

import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import app.bridge.DestroyAware
import app.call.CallEngine
import app.room.ActionCallback
import coil.EventListener
import coil.request.ImageRequest
import com.google.common.collect.ImmutableList
import com.tencent.liteav.base.util.LiteavLog
import app.room.ErrorCode
import androidx.media3.extractor.FlacStreamMetadata
import androidx.media3.extractor.TrackOutput
import androidx.media3.extractor.CeaUtil
import io.trtc.tuikit.atomicxcore.api.live.deprecated.LiveCoreViewDefine
import io.trtc.tuikit.atomicxcore.impl.call.CallRemovalCallback
import io.trtc.tuikit.atomicxcore.impl.call.InviteListCallback
import io.trtc.tuikit.atomicxcore.impl.view.live.ConnectionEventRelay2
import io.trtc.tuikit.atomicxcore.impl.view.live.ConnectionObserverCallback
import java.io.IOException
import app.util.PlayErrorCallback
import app.util.UserInfo2
import org.json.JSONException
import app.gallara.bridge.CallParamsCodec
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.ListenerSet
import androidx.media3.container.ReorderingSeiMessageQueue.SeiConsumer
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.common.util.Util
import androidx.media3.common.util.Consumer

// kind selects which callback this adapter stands for; target holds its captured value
class CallbackAdapter :
    ConnectionObserverCallback, EventListener.Factory, Consumer<Any>, SeiConsumer, ListenerSet.Event<Any>, DestroyAware {
    /**
     * Sends an ErrorCode.FAILED result with a "bridge is destroyed" message to target. The
     * callback type depends on kind: PlayErrorCallback for 26, ActionCallback for 27,
     * InviteListCallback for 28, and CallRemovalCallback for every other kind.
     */
    override fun onDestroy() {
        when (kind) {
            26 -> {
                val errorCode = ErrorCode.FAILED
                val errorCallback = target as PlayErrorCallback?
                if (errorCallback != null) {
                    // streamId is the first string of the parsed array. It is null when parsing
                    // yields null, when the array is empty, or when getString throws
                    // JSONException; that exception is logged.
                    val streamId = CallParamsCodec.parseJsonArray("")
                        ?.let { jsonArray ->
                            try {
                                if (jsonArray.length() > 0) jsonArray.getString(0) else null
                            } catch (e: JSONException) {
                                LiteavLog.e("ParamsParse", "getParamFromJSONArray json parse fail error$e")
                                null
                            }
                        }
                    // The error is delivered even when streamId is null. Only a null target skips
                    // the notification in this branch.
                    errorCallback.onPlayError(
                        streamId,
                        errorCode,
                        "bridge is destroyed",
                    )
                }
            }
            27 -> {
                val errorCode = ErrorCode.FAILED
                // Kind 27 reports through CallEngine.notifyResult with the "reject" label rather
                // than calling target directly. Here target must be a non-null ActionCallback.
                CallEngine.notifyResult(
                    target as ActionCallback,
                    errorCode,
                    "reject",
                    "bridge is destroyed",
                )
            }
            28 -> {
                val errorCode = ErrorCode.FAILED
                (target as InviteListCallback)
                    .onError(errorCode.code, "queryRecentCalls failed: bridge is destroyed")
            }
            else -> {
                // Every other kind expects target to be a CallRemovalCallback, which is the kind 29
                // constructor's callback.
                val errorCode = ErrorCode.FAILED
                (target as CallRemovalCallback).onError(errorCode.code, "bridge is destroyed")
            }
        }
    }

    /**
     * Fixed at construction. It picks the branch in onDestroy, invoke and
     * accept(connectionObserver).
     */
    @JvmField
    val kind: Int

    /**
     * The single stored value that each override casts to the type it needs.
     */
    @JvmField
    val target: Any?

    fun toTargetTime(l: Long): Long {
        // Converts a time in microseconds to a sample index: l * sampleRate / 1,000,000, clamped
        // to 0..totalSamples - 1. For example, l = 1,500,000 at 44,100 Hz gives 66,150, and a
        // negative l gives 0.
        val chatMessage: FlacStreamMetadata = target as FlacStreamMetadata
        return Util.constrainValue(l * chatMessage.sampleRate / 1000000L, 0L, chatMessage.totalSamples - 1L)
    }

    /**
     * Kind 3 treats target as a UserInfo2 and relays a user-exited event. Any other kind treats
     * target as a room id String and relays room dismissal.
     */
    override fun accept(connectionObserver: LiveCoreViewDefine.ConnectionObserver) {
        if (kind != 3) {
            ConnectionEventRelay2.notifyRoomDismissed(
                target as String,
                connectionObserver
            )
            return
        }
        ConnectionEventRelay2.notifyUserConnectionExited(
            target as UserInfo2,
            connectionObserver
        )
    }

    /**
     * Returns the same EventListener for every request; the request is not consulted.
     */
    override fun create(imageRequest: ImageRequest): EventListener =
        target as EventListener

    /**
     * Passes the payload and its time j to CeaUtil together with every TrackOutput in the target
     * array.
     */
    override fun consume(j: Long, data: ParsableByteArray) {
        CeaUtil.consume(j, data, target as Array<TrackOutput>)
    }

    /**
     * Delivers one stored value to a player listener. Kinds 15 and 17 report media metadata; 17
     * reads it from the Player at the moment of the call. Kind 16 reports cues and 18 reports
     * playback parameters. Any other kind does nothing.
     */
    override fun invoke(obj: Any) {
        when (kind) {
            15 -> (obj as Player.Listener).onMediaMetadataChanged(target as MediaMetadata)
            16 -> (obj as Player.Listener).onCues(target as CueGroup)
            17 -> (obj as Player.Listener).onMediaMetadataChanged((target as Player).mediaMetadata)
            18 -> (obj as Player.Listener).onPlaybackParametersChanged(target as PlaybackParameters)
            else -> {
            }
        }
    }

    /**
     * Wraps content committed by an input method as ContentInfoCompat and offers it to the View in
     * target. It returns true only when the view consumed all of it.
     */
    fun commitContent(contentInfo: InputContentInfoCompat, flags: Int, bundle: Bundle?): Boolean {
        var bundle = bundle
        val sdkInt = Build.VERSION.SDK_INT
        var accepted = false
        // On API 25 and above, flag bit 1 asks for read permission first. If requestPermission
        // throws, the method returns false and nothing is delivered.
        if (sdkInt >= 25 && (flags and 1) != 0) {
            try {
                contentInfo.requestPermission()
            } catch (e: Exception) {
                Log.w(
                    "InputConnectionCompat",
                    "Can't insert content from IME; requestPermission() failed",
                    e
                )
                return accepted
            }
            val parcelable: Parcelable = contentInfo.unwrap() as Parcelable
            // A fresh or copied Bundle receives the extra, so the caller's bundle is not modified.
            if (bundle == null) {
                bundle = Bundle()
            } else {
                bundle = Bundle(bundle)
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable)
        }
        val description = contentInfo.getDescription()
        val impl: InputContentInfoCompat = contentInfo
        // The clip holds a single item, the content URI, labelled with the content's description.
        val clipData = ClipData(description, ClipData.Item(impl.getContentUri()))
        val builder: ContentInfoCompat.Builder
        if (sdkInt >= 31) {
            builder = ContentInfoCompat.Builder(clipData, 2)
        } else {
            val compatBuilder = ContentInfoCompat.Builder(clipData, 2)
            builder = compatBuilder
        }
        // Link URI and extras are attached on both API paths before building.
        builder.setLinkUri(impl.getLinkUri())
        builder.setExtras(bundle)
        val content = builder.build()
        // accepted is true only when performReceiveContent returns null.
        if (ViewCompat.performReceiveContent(target as View, content) == null) {
            accepted = true
        }
        return accepted
    }

    /**
     * Every CuesWithTiming is appended to the ImmutableList.Builder held in target, whatever the
     * kind.
     */
    override fun accept(obj: Any) {
        val timedCues = obj as CuesWithTiming
        when (kind) {
            else -> (target as ImmutableList.Builder<Any>).add(timedCues)
        }
    }

    /**
     * The middle argument is discarded.
     */
    constructor(kind: Int, unused: Any?, target: Any?) : this(kind, target)

    /**
     * Kind 29 with the removal callback as target, which is what onDestroy's else branch casts.
     * The list is not stored.
     */
    constructor(callback: CallRemovalCallback, list: List<*>) : this(29, callback)

    /**
     * Kind 23; the analytics collector and l are not stored.
     */
    constructor(analytics: DefaultAnalyticsCollector, target: Any?, l: Long) : this(23, target)

    /**
     * This is kind 22 with loadData as target.
     */
    constructor(
        analytics: DefaultAnalyticsCollector,
        loadInfo: LoadEventInfo,
        loadData: MediaLoadData,
        error: IOException,
        wasCanceled: Boolean
    ) : this(22, loadData)

    /**
     * Sets the only two fields. Every other constructor delegates here.
     */
    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }
}
