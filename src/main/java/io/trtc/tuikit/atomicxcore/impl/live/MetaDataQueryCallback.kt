/*
 * Delivers the result of a metadata query to the optional handler after logging. It implements no
 * interface, so its caller must call onError or onSuccess directly.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import app.room.ErrorCode
import io.trtc.tuikit.atomicxcore.api.live.MetaDataCompletionHandler

internal class MetaDataQueryCallback(
    val manager: LiveListStoreImpl,
    val handler: MetaDataCompletionHandler?
) {

    fun onError(code: ErrorCode, message: String) {
        manager.logger.log(2, "queryMetaData onError: $code, $message")
        handler?.onFailure(code.code, message)
    }

    fun onSuccess(metadata: HashMap<String, Any>?) {
        manager.logger.log(0, "queryMetaData onSuccess,metadata:$metadata")
        // A null map becomes an empty HashMap, so the handler never receives null.
        handler?.onSuccess(metadata ?: HashMap())
    }
}
