package io.trtc.tuikit.atomicxcore.impl.live

import io.trtc.tuikit.atomicxcore.api.CompletionHandler

/**
 * Logs the result, then forwards it. With a null handler the result is only logged.
 */
internal class CancelHostConnectionCallback(
    private val hostStore: CoHostStoreImpl,
    private val callback: CompletionHandler?
) : B6.a_2 {
    override fun onSuccess() {
        hostStore.logger.info("Response: cancelHostConnection success")
        callback?.onSuccess()
    }

    override fun onError(errorCode: u6.b_2, errorMessage: String) {
        hostStore.logger.error("Response: cancelHostConnection failed code=${errorCode.a}, message=$errorMessage")
        callback?.onFailure(errorCode.a, errorMessage)
    }
}
