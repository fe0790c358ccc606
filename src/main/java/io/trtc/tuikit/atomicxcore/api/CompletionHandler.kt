package io.trtc.tuikit.atomicxcore.api

/**
 * Answer of a store call that returns nothing: success, or failure with a code and a description.
 */
interface CompletionHandler {
    fun onSuccess()
    fun onFailure(code: Int, desc: String)
}
