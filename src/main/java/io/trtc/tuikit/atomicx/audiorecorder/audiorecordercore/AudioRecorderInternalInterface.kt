/*
 * Defines the contract a recorder backend offers for capturing audio and reporting to a listener.
 */
package io.trtc.tuikit.atomicx.audiorecorder.audiorecordercore

import io.trtc.tuikit.atomicx.audiorecorder.audiorecorderimpl.RecorderListener

interface AudioRecorderInternalInterface {
    fun setListener(listener: RecorderListener)
    /**
     * Because path has a default but later parameters do not, callers omitting path must name
     * sampleRate and channelCount.
     */
    fun startRecord(path: String? = null, sampleRate: Int, channelCount: Int)
    fun stopRecord()
    fun enableAIDeNoise(enable: Boolean)
}
