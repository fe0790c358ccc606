/*
 * Turns a press on content into a recording. On each gesture the code checks the microphone
 * permission, records the press time, starts AudioRecorderImpl, then follows the finger until
 * every pointer is up and stops the engine. The engine answers through the RecorderListener set in
 * DisposableEffect. That listener turns its code into the final ResultCode from cancelled and the
 * elapsed time, deletes the file on any non-success and calls onRecordFinished. recording drives
 * both the hint text and a LaunchedEffect that stops the engine at maxDurationMs.
 */
@file:JvmName("AudioRecorderViewImplKt")

package io.trtc.tuikit.atomicx.audiorecorder.audiorecorderimpl

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.os.SystemClock
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import io.trtc.tuikit.atomicx.R
import io.trtc.tuikit.atomicx.audiorecorder.AudioRecorderViewConfig
import io.trtc.tuikit.atomicx.audiorecorder.ResultCode
import io.trtc.tuikit.atomicx.basecomponent.theme.LocalTheme
import kotlinx.coroutines.delay
import java.io.File

/** The press-to-record view of [io.trtc.tuikit.atomicx.audiorecorder.AudioRecorder]; while recording it shows how to cancel. */
@Composable
fun AudioRecorderViewImpl(modifier: Modifier, config: AudioRecorderViewConfig, content: @Composable () -> Unit) {
    val context = LocalContext.current
    val colors = LocalTheme.current.colors
    // The engine keeps the application context, not the Activity, and lives as long as this view's
    // composition.
    val recorder = remember { AudioRecorderImpl(context.applicationContext) }
    val recording = remember { mutableStateOf(false) }
    val cancelled = remember { mutableStateOf(false) }
    // elapsedRealtime is monotonic, so a change of the wall clock cannot skew the duration.
    val startedAt = remember { mutableLongStateOf(0L) }
    // The listener and the gesture loop are set up once, keyed on recorder only, so they read the
    // config through this state to see the newest one.
    val currentConfig = rememberUpdatedState(config)

    DisposableEffect(recorder) {
        recorder.setListener(object : RecorderListener {
            override fun onCompleted(code: ResultCode, path: String) {
                // Measured from the press to this callback. Example: press at 10 000 and callback
                // at 10 600 give 600 ms, below the default 1000, so the result is
                // ERROR_LESS_THAN_MIN_DURATION.
                val duration = (SystemClock.elapsedRealtime() - startedAt.longValue).toInt()
                // An engine failure wins over a cancel, and a cancel wins over a too-short
                // recording.
                val result = when {
                    code != ResultCode.SUCCESS -> code
                    cancelled.value -> ResultCode.ERROR_CANCEL
                    duration < currentConfig.value.minDurationMs -> ResultCode.ERROR_LESS_THAN_MIN_DURATION
                    else -> ResultCode.SUCCESS
                }
                // Every non-success deletes the file at path, including a caller's outputPath.
                if (result != ResultCode.SUCCESS) File(path).delete()
                currentConfig.value.onRecordFinished(result, path, duration)
            }
        })
        // A recording still running when the view leaves is stopped, and the listener still
        // reports it.
        onDispose { recorder.stopRecord() }
    }
    // The longest recording ends by itself.
    LaunchedEffect(recording.value) {
        // A release flips the key and cancels this delay. When the timer fires first, the later
        // stopRecord on release returns at once because the engine has already cleared its
        // recorder.
        if (recording.value) {
            delay(currentConfig.value.maxDurationMs.toLong())
            recording.value = false
            recorder.stopRecord()
        }
    }

    Box(
        modifier.pointerInput(recorder) {
            awaitEachGesture {
                awaitFirstDown()
                // Without permission, the request goes to the hosting Activity if one is found.
                // The press reports ERROR_NO_PERMISSION with an empty path and 0 ms, and no
                // recording starts; the request's outcome is not awaited, so the next press checks
                // again.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    context.findActivity()?.let { ActivityCompat.requestPermissions(it, arrayOf(Manifest.permission.RECORD_AUDIO), 0) }
                    currentConfig.value.onRecordFinished(ResultCode.ERROR_NO_PERMISSION, "", 0)
                    return@awaitEachGesture
                }
                // Reset on every press, so a cancel never carries over.
                cancelled.value = false
                startedAt.longValue = SystemClock.elapsedRealtime()
                recording.value = true
                // Records at 44.1 kHz mono. If the start fails, the engine reports
                // ERROR_RECORD_FAILED at once while this loop still waits for the release.
                recorder.startRecord(currentConfig.value.outputPath, 44100, 1)
                // Positions are local to the view, so y < 0 lies above its top edge. The loop ends
                // when no pointer is pressed.
                do {
                    val event = awaitPointerEvent()
                    // A slide above the view cancels; back on it, the recording counts again.
                    event.changes.firstOrNull()?.let { cancelled.value = it.position.y < 0 }
                } while (event.changes.any { it.pressed })
                recording.value = false
                recorder.stopRecord()
            }
        },
        contentAlignment = Alignment.Center
    ) {
        // While recording, the hint replaces content and switches text as the finger crosses the
        // top edge.
        if (recording.value) {
            val hint = if (cancelled.value) R.string.message_input_release_cancel_hint else R.string.message_input_swipe_cancel_hint
            Text(stringResource(hint), color = colors.textColorSecondary)
        } else {
            content()
        }
    }
}

/** The view as its restart lambda (app.audiorecorder.binding.AudioRecorderFunction, other kinds) calls it again. */
@Composable
fun c(modifier: Modifier, config: AudioRecorderViewConfig, content: @Composable () -> Unit, changed: Int, defaults: Int): Any {
    // changed and defaults are ignored; the view is composed again with the same three arguments.
    AudioRecorderViewImpl(modifier, config, content)
    return Unit
}

/**
 * Follows the ContextWrapper chain to an Activity; null when there is none, and then no permission
 * is requested.
 */
private fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}

/**
 * A recording's end as the merged lambda DispatchAction (kind 18) holds it: [recording] is cleared and
 * [onFinish] gets the result, ERROR_CANCEL while [cancelled] holds, else SUCCESS, with the config's path.
 */
@Suppress("UNCHECKED_CAST")
fun b(config: AudioRecorderViewConfig, recording: androidx.compose.runtime.MutableState<*>, cancelled: androidx.compose.runtime.MutableState<*>, onFinish: Function2<*, *, *>): Any {
    (recording as androidx.compose.runtime.MutableState<Any?>).value = false
    // Only a value equal to true counts as cancelled; null or anything else gives SUCCESS.
    val code = if (cancelled.value == true) ResultCode.ERROR_CANCEL else ResultCode.SUCCESS
    (onFinish as (ResultCode, String) -> Any?).invoke(code, config.outputPath.orEmpty())
    return Unit
}
