/*
 * Callback that gives the queried room metadata by key, or an error code and description.
 */
package io.trtc.tuikit.atomicxcore.api.live

interface MetaDataCompletionHandler {
    fun onSuccess(metaData: Map<String, Any>)

    fun onFailure(code: Int, desc: String)
}
