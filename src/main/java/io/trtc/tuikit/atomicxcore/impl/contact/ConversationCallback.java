/*
 * Resumes a suspended coroutine with the V2TIMConversation the IM SDK returns, passed through
 * unchanged; a null value is handed on as is. On error, the code and message become an ApiError
 * that is passed with the continuation to ErrorResumeHelper.resumeWithError.
 */
package io.trtc.tuikit.atomicxcore.impl.contact;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import io.trtc.tuikit.atomicxcore.impl.common.ApiError;

import kotlinx.coroutines.CancellableContinuation;

public final class ConversationCallback implements V2TIMValueCallback {
    public ConversationCallback(CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    public final CancellableContinuation continuation;

    @Override
    public final void onSuccess(Object obj) {
        continuation.resumeWith((V2TIMConversation) obj);
    }

    @Override
    public final void onError(int i, String msg) {
        CancellableContinuation continuation = this.continuation;
        ErrorResumeHelper.resumeWithError(new ApiError(Integer.valueOf(i), msg), continuation);
    }
}
