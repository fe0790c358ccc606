/*
 * Resumes a suspended coroutine with the first V2TIMUserFullInfo in the IM SDK's result list. A
 * null or empty list resumes with null, and any further entries are ignored. SDK errors become an
 * ApiError carrying the code and message, which is handed to ErrorResumeHelper.resumeWithError.
 */
package io.trtc.tuikit.atomicxcore.impl.contact;

import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import io.trtc.tuikit.atomicxcore.impl.common.ApiError;

import java.util.List;

import kotlinx.coroutines.CancellableContinuation;

public final class UserFullInfoCallback implements V2TIMValueCallback {
    public UserFullInfoCallback(CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    public final CancellableContinuation continuation;

    @Override
    public final void onSuccess(Object obj) {
        List<V2TIMUserFullInfo> list = (List<V2TIMUserFullInfo>) obj;
        continuation.resumeWith(list != null ? (V2TIMUserFullInfo) kotlin.collections.CollectionsKt.firstOrNull(list) : null);
    }

    @Override
    public final void onError(int i, String msg) {
        CancellableContinuation continuation = this.continuation;
        ErrorResumeHelper.resumeWithError(new ApiError(Integer.valueOf(i), msg), continuation);
    }
}
