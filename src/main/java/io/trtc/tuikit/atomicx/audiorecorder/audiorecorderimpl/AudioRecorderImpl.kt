package io.trtc.tuikit.atomicx.audiorecorder.audiorecorderimpl

import android.content.Context
import android.media.MediaRecorder
import android.os.Build
import android.os.Handler
import android.os.Looper
import io.trtc.tuikit.atomicx.audiorecorder.ResultCode
import io.trtc.tuikit.atomicx.audiorecorder.audiorecordercore.AudioRecorderInternalInterface
import java.io.File

/** The recorder engine over Android's MediaRecorder: the microphone, AAC in an MPEG-4 file. */
class AudioRecorderImpl(private val context: Context) : AudioRecorderInternalInterface {
    private var recorder: MediaRecorder? = null
    private var listener: RecorderListener? = null
    private var path = ""
    private var events: RecorderListenerImpl? = null

    override fun setListener(listener: RecorderListener) {
        this.listener = listener
    }

    override fun startRecord(path: String?, sampleRate: Int, channelCount: Int) {
        if (recorder != null) return
        this.path = path ?: File(context.cacheDir, "voice_${System.currentTimeMillis()}.m4a").path
        val mediaRecorder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) MediaRecorder(context) else @Suppress("DEPRECATION") MediaRecorder()
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            mediaRecorder.setAudioSamplingRate(sampleRate)
            mediaRecorder.setAudioChannels(channelCount)
            mediaRecorder.setOutputFile(this.path)
            val events = RecorderListenerImpl(this)
            this.events = events
            mediaRecorder.setOnInfoListener(events)
            mediaRecorder.setOnErrorListener(events)
            mediaRecorder.prepare()
            mediaRecorder.start()
            recorder = mediaRecorder
        } catch (e: Exception) {
            mediaRecorder.release()
            listener?.onCompleted(ResultCode.ERROR_RECORD_FAILED, this.path)
        }
    }

    override fun stopRecord() {
        val mediaRecorder = recorder ?: return
        recorder = null
        events = null
        // stop() throws when nothing was recorded yet.
        val code = try {
            mediaRecorder.stop()
            ResultCode.SUCCESS
        } catch (e: RuntimeException) {
            ResultCode.ERROR_RECORD_FAILED
        }
        mediaRecorder.release()
        listener?.onCompleted(code, path)
    }

    /** MediaRecorder has no noise suppression switch: the recording is the microphone's as it is. */
    override fun enableAIDeNoise(enable: Boolean) = Unit

    /** The MediaRecorder's info and error listener of one recording; each event is handled on the main thread. */
    class RecorderListenerImpl(private val owner: AudioRecorderImpl) : MediaRecorder.OnInfoListener, MediaRecorder.OnErrorListener {
        private val main = Handler(Looper.getMainLooper())

        override fun onInfo(mr: MediaRecorder?, what: Int, extra: Int) {
            main.post { a(owner, what) }
        }

        override fun onError(mr: MediaRecorder?, what: Int, extra: Int) {
            val path = owner.path
            main.post { b(owner, ResultCode.ERROR_RECORD_FAILED, path, this) }
        }

        companion object {
            /** The recorder reported [what]: at its maximum length or size the recording ends as on release. */
            @JvmStatic
            fun a(recorder: AudioRecorderImpl, what: Int): Any {
                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED || what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED) {
                    recorder.stopRecord()
                }
                return Unit
            }

            /** The recording [from] listens to failed: the recorder is released and its listener told (a failure of an earlier recording is not). */
            @JvmStatic
            fun b(recorder: AudioRecorderImpl, code: ResultCode, path: String, from: RecorderListenerImpl): Any {
                if (recorder.events !== from) return Unit
                recorder.events = null
                recorder.recorder?.release()
                recorder.recorder = null
                recorder.listener?.onCompleted(code, path)
                return Unit
            }
        }
    }

    companion object {
        /** Tells [recorder]'s listener that its recording ended with [code] (app.comment.RemoveMentionAction's other kind). */
        @JvmStatic
        fun c(recorder: AudioRecorderImpl, code: ResultCode, path: String, index: Int): Any {
            recorder.listener?.onCompleted(code, path)
            return Unit
        }
    }
}
