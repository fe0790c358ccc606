package io.trtc.tuikit.atomicx.audiorecorder.audiorecorderimpl

import io.trtc.tuikit.atomicx.audiorecorder.ResultCode

/** Told when the recorder engine stops: how, and the file it wrote. */
interface RecorderListener {
    fun onCompleted(code: ResultCode, path: String)
}
