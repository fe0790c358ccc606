package app.chat.order

import io.trtc.tuikit.atomicxcore.api.CompletionHandler

/** A completion nobody waits on: what the call fetches arrives through the store's state. */
class EmptyCompletionHandler : CompletionHandler {
    override fun onSuccess() {}
    override fun onFailure(code: Int, desc: String) {}
}
