package io.trtc.tuikit.atomicxcore.impl.live

import io.trtc.tuikit.atomicxcore.api.CompletionHandler

internal class FetchAudienceListCallback(
    private val store: LiveAudienceStoreImpl,
    private val handler: CompletionHandler?
) : B6.g_2<B6.w_2> {
    override fun onSuccess(result: B6.w_2?) {
        store.logger.log(0, "Response: fetchAudienceList success")
        store.audienceList.value = store.audienceList.value.toMutableList()
        handler?.onSuccess()
    }

    /**
     * A null error is reported as code -1 and a null message as an empty string, so the handler
     * never receives null.
     */
    override fun onError(error: u6.b_2?, message: String?) {
        store.logger.log(2, "Response: fetchAudienceList failed code=${error?.a}, message=$message")
        handler?.onFailure(error?.a ?: -1, message ?: "")
    }
}
