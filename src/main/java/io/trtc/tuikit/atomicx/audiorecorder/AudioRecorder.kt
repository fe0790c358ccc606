@file:JvmName("AudioRecorderKt")

package io.trtc.tuikit.atomicx.audiorecorder

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.trtc.tuikit.atomicx.audiorecorder.audiorecorderimpl.AudioRecorderViewImpl

/** How a recording ended. */
enum class ResultCode { SUCCESS, ERROR_CANCEL, ERROR_LESS_THAN_MIN_DURATION, ERROR_NO_PERMISSION, ERROR_RECORD_FAILED }

/**
 * The recorder's settings: the file to write (a new one in the cache when null), the shortest and the longest
 * recording (the longest one stops by itself), and [onRecordFinished] told the result, the file and the length in ms.
 */
data class AudioRecorderViewConfig(
    val outputPath: String? = null,
    val minDurationMs: Int = 1000,
    val maxDurationMs: Int = 60_000,
    val onRecordFinished: (ResultCode, String, Int) -> Unit = { _, _, _ -> },
)

/** Hold to record: a press on [content] records, a release ends the recording, a slide upwards cancels it. */
@Composable
fun AudioRecorder(modifier: Modifier = Modifier, config: AudioRecorderViewConfig, content: @Composable () -> Unit) {
    AudioRecorderViewImpl(modifier, config, content)
}

/** The recorder as its restart lambda (app.audiorecorder.binding.AudioRecorderFunction, kind 0) calls it again. */
@Composable
fun a(modifier: Modifier, config: AudioRecorderViewConfig, content: @Composable () -> Unit, changed: Int, defaults: Int): Any {
    AudioRecorder(modifier, config, content)
    return Unit
}
