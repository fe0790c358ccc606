package io.trtc.tuikit.atomicxcore.api

/**
 * Answer of a paged list call: one page and the cursor of the next, or failure.
 */
interface ListResultCompletionHandler<T> {
    fun onSuccess(result: List<T>, cursor: String)
    fun onFailure(code: Int, desc: String)
}
