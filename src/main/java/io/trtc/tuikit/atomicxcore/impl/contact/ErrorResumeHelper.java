/*
 * Completes a suspended coroutine with an ApiError failure, so the awaiting caller throws that
 * error.
 */
package io.trtc.tuikit.atomicxcore.impl.contact;

import io.trtc.tuikit.atomicxcore.impl.common.ApiError;

import kotlinx.coroutines.CancellableContinuation;

public abstract class ErrorResumeHelper {
  public static void resumeWithError(ApiError error, CancellableContinuation continuation) {
    // createFailure wraps the error in a failed Result, and resumeWith delivers that failure to
    // the suspended coroutine.
    continuation.resumeWith(kotlin.ResultKt.createFailure(error));
  }
}
