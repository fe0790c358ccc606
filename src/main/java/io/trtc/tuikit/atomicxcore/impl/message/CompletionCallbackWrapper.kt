/*
 * Turns an optional CompletionHandler into a non-null one by passing success and failure straight
 * through. Callers can then always hold a handler, and when the wrapped one is null, both calls do
 * nothing.
 */
package io.trtc.tuikit.atomicxcore.impl.message

import io.trtc.tuikit.atomicxcore.api.CompletionHandler

/**
 * CompletionCallbackWrapper
 *
 * Wrapper class that forwards results to an optional CompletionHandler.
 *
 * Example usage:
 * ```
 * CompletionCallbackWrapper(handler)
 * ```
 *
 * Wrapper that forwards results to an optional CompletionHandler.
 */
internal class CompletionCallbackWrapper(val handler: CompletionHandler?) : CompletionHandler {
    
    /**
     * Forward success result
     */
    override fun onSuccess() {
        handler?.onSuccess()
    }
    
    /**
     * Forward failure result
     */
    override fun onFailure(code: Int, desc: String) {
        handler?.onFailure(code, desc)
    }
}
