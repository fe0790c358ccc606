package io.trtc.tuikit.atomicxcore.impl.search;

import P7.C_2;

import com.tencent.imsdk.v2.V2TIMMessageSearchResult;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import io.trtc.tuikit.atomicxcore.impl.common.ApiError;

public final class MessageSearchResultCallback implements V2TIMValueCallback {
	public final T7.n_2 $continuation;

	public MessageSearchResultCallback(T7.n_2 $continuation) {
		this.$continuation = $continuation;
	}

	@Override
	public final void onError(int code, String desc) {
		T7.n_2 this_$iv = this.$continuation;
		Throwable value$iv = new ApiError(code, desc != null ? desc : "Message search failed");
		this_$iv.resumeWith(g8.a_2.w(value$iv));
	}

	@Override
	public final void onSuccess(Object o) {
		V2TIMMessageSearchResult data = (V2TIMMessageSearchResult) o;
		C_2 container = null;
		// Only non-null data resumes the caller with a value. Null data falls through to the -1
		// ApiError below.
		if (data != null) {
			T7.n_2 this_$iv = this.$continuation;
			this_$iv.resumeWith(data);
			// Setting container here keeps the error branch from resuming the same continuation a
			// second time.
			container = C_2.a;
		}
		if (container == null) {
			Throwable throwable$iv = new ApiError(-1, "Internal error");
			this.$continuation.resumeWith(g8.a_2.w(throwable$iv));
		}
	}
}
