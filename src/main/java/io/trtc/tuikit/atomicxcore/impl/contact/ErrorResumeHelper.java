package io.trtc.tuikit.atomicxcore.impl.contact;

import io.trtc.tuikit.atomicxcore.impl.common.ApiError;

import kotlinx.coroutines.p_2;

/**
 * Common failure path for the continuation-based callbacks here. It resumes the continuation with
 * the wrapped ApiError.
 */
public abstract class ErrorResumeHelper {
  public static void resumeWithError(ApiError error, p_2 continuation) {
    continuation.resumeWith(g8.a_2.w(error));
  }
}
