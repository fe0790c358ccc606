package io.trtc.tuikit.atomicxcore.impl.common

import app.room.ErrorCode
import app.util.ResultCallback
import io.trtc.tuikit.atomicxcore.api.CompletionHandler

/**
 * Hands a room engine answer on to an optional CompletionHandler; onSuccess first runs the store's
 * own follow-up, if it has one.
 */
class CompletionAdapter(private val completion: CompletionHandler?, private val onSuccess: (() -> Unit)? = null) : ResultCallback {
    private var onError: ((ErrorCode, String) -> Unit)? = null

    /** The form that hands both answers to actions of the caller's own. */
    constructor(onSuccess: () -> Unit, onError: (ErrorCode, String) -> Unit) : this(null, onSuccess) {
        this.onError = onError
    }

    override fun onSuccess() {
        onSuccess?.invoke()
        completion?.onSuccess()
    }

    override fun onError(errorCode: ErrorCode, errorMessage: String?) {
        completion?.onFailure(errorCode.code, errorMessage ?: "")
        onError?.invoke(errorCode, errorMessage ?: "")
    }
}
