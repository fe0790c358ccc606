/*
 * Bridges a message search callback to a coroutine. A non-null V2TIMMessageSearchResult resumes
 * the coroutine with that result, while a null result or an SDK error resumes it with an ApiError.
 * Unlike the friend and group callbacks, it writes nothing to a store and leaves all handling to
 * the resumed code.
 */
package io.trtc.tuikit.atomicxcore.impl.search;

import kotlin.Unit;

import com.tencent.imsdk.v2.V2TIMMessageSearchResult;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import io.trtc.tuikit.atomicxcore.impl.common.ApiError;

public final class MessageSearchCallback implements V2TIMValueCallback {
	public final kotlin.coroutines.Continuation $continuation;

	public MessageSearchCallback(kotlin.coroutines.Continuation $continuation) {
		this.$continuation = $continuation;
	}

	@Override
	public final void onError(int code, String desc) {
		kotlin.coroutines.Continuation this_$iv = this.$continuation;
		Throwable error$iv = new ApiError(code, desc != null ? desc : "Message search failed");
		this_$iv.resumeWith(kotlin.ResultKt.createFailure(error$iv));
	}

	@Override
	public final void onSuccess(Object o) {
		V2TIMMessageSearchResult data = (V2TIMMessageSearchResult) o;
		// container records whether the success path ran. If it is still null, data was null, and
		// the coroutine fails with code -1 and "Internal error", so each onSuccess call resumes
		// the coroutine exactly once.
		Unit container = null;
		if (data != null) {
			kotlin.coroutines.Continuation continuation = this.$continuation;
			continuation.resumeWith(data);
			container = Unit.INSTANCE;
		}
		if (container == null) {
			Throwable throwable$iv = new ApiError(-1, "Internal error");
			this.$continuation.resumeWith(kotlin.ResultKt.createFailure(throwable$iv));
		}
	}
}
