/*
 * Holds the state of a suspended SearchStoreImpl.searchMessages call: label, lastResult and the L$
 * and I$ fields live on this object between suspensions. When the awaited work finishes,
 * invokeSuspend stores the result and re-enters searchMessages with this same object. Both
 * arguments are passed as null, so only this object carries state into that call.
 */
package io.trtc.tuikit.atomicxcore.impl.search;

public final class SearchPagingContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
	public SearchStoreImpl L$0;
	public Object L$1;

	public int I$0;
	public int I$1;
	public int I$2;
	public int I$3;

	public Object lastResult;
	public int label;

	public final SearchStoreImpl owner;

	public SearchPagingContinuation(SearchStoreImpl owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.lastResult = result;
		// OR-ing with Integer.MIN_VALUE sets the sign bit and leaves the low bits unchanged, so
		// any label, for example 1, becomes negative.
		this.label |= Integer.MIN_VALUE;
		return SearchStoreImpl.searchMessages(this.owner, null, null, this);
	}
}
