/*
 * Turns the SDK's message search callback into a coroutine result. A success with a non-null
 * V2TIMMessageSearchResult passes the result on unchanged, and a null result or onError resumes
 * with an ApiError. Its behaviour matches MessageSearchCallback step for step, so a change to one
 * should be weighed against the other.
 */
package io.trtc.tuikit.atomicxcore.impl.search;

import kotlin.Unit;

import com.tencent.imsdk.v2.V2TIMMessageSearchResult;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import io.trtc.tuikit.atomicxcore.impl.common.ApiError;

public final class MessageSearchResultCallback implements V2TIMValueCallback {
	public final kotlin.coroutines.Continuation $continuation;

	public MessageSearchResultCallback(kotlin.coroutines.Continuation $continuation) {
		this.$continuation = $continuation;
	}

	@Override
	public final void onError(int code, String desc) {
		kotlin.coroutines.Continuation this_$iv = this.$continuation;
		Throwable value$iv = new ApiError(code, desc != null ? desc : "Message search failed");
		// The SDK code is kept, and a null desc becomes "Message search failed".
		this_$iv.resumeWith(kotlin.ResultKt.createFailure(value$iv));
	}

	@Override
	public final void onSuccess(Object o) {
		V2TIMMessageSearchResult data = (V2TIMMessageSearchResult) o;
		Unit container = null;
		if (data != null) {
			kotlin.coroutines.Continuation this_$iv = this.$continuation;
			this_$iv.resumeWith(data);
			container = Unit.INSTANCE;
		}
		// Null data with no SDK error still fails the call, with code -1 and "Internal error", so
		// a null result never reaches the caller as a success.
		if (container == null) {
			Throwable throwable$iv = new ApiError(-1, "Internal error");
			this.$continuation.resumeWith(kotlin.ResultKt.createFailure(throwable$iv));
		}
	}
}
