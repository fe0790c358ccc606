/*
 * Carries a suspended SearchStoreImpl.attachConversationInfo call. invokeSuspend saves the value
 * it is resumed with, flags label and calls attachConversationInfo again with this object, passing
 * null as the other argument. L$0 holds a List across the suspension.
 */
package io.trtc.tuikit.atomicxcore.impl.search;

import java.util.List;

public final class SearchSuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
	public List L$0;

	public int label;
	public final SearchStoreImpl this$0;
	public Object result;

	public SearchSuspendContinuation(SearchStoreImpl this$0, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
		super(completion);
		this.this$0 = this$0;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		// The OR keeps the resume point in the low bits while turning label negative.
		this.label |= Integer.MIN_VALUE;
		return this.this$0.attachConversationInfo(null, this);
	}
}
