/*
 * Completes a group search by passing each V2TIMGroupInfo through
 * SearchStoreImpl.toGroupSearchInfo and dropping any entry it turns into null. It then stores the
 * list, its size and a false hasMore flag on the store before resuming the coroutine with Unit. An
 * SDK error resumes the coroutine with an ApiError, which uses "Group search failed" when the SDK
 * gives no description.
 */
package io.trtc.tuikit.atomicxcore.impl.search;

import kotlin.Unit;

import kotlin.collections.EmptyList;

import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import io.trtc.tuikit.atomicxcore.impl.common.ApiError;
import io.trtc.tuikit.atomicxcore.api.search.GroupSearchInfo;

import java.util.ArrayList;
import java.util.List;

public final class GroupSearchCallback2 implements V2TIMValueCallback {
	public final kotlin.coroutines.Continuation $continuation;
	public final SearchStoreImpl this$0;

	public GroupSearchCallback2(SearchStoreImpl this$0, kotlin.coroutines.Continuation $continuation) {
		this.this$0 = this$0;
		this.$continuation = $continuation;
	}

	@Override
	public final void onError(int code, String desc) {
		kotlin.coroutines.Continuation this_$iv = this.$continuation;
		Throwable error$iv = new ApiError(code, desc != null ? desc : "Group search failed");
		this_$iv.resumeWith(kotlin.ResultKt.createFailure(error$iv));
	}

	@Override
	public final void onSuccess(Object o) {
		Iterable result = (List) o;
		List results;
		if (result != null) {
			SearchStoreImpl this_$iv = this.this$0;
			ArrayList collection = new ArrayList();
			results = collection;
			for (V2TIMGroupInfo it : (Iterable<V2TIMGroupInfo>) result) {
				// The store does the conversion, so the rules for which groups are kept live in
				// toGroupSearchInfo; a null return only shortens the list.
				GroupSearchInfo groupSearchInfo$iv = this_$iv.toGroupSearchInfo(it);
				if (groupSearchInfo$iv != null) {
					collection.add(groupSearchInfo$iv);
				}
			}
		} else {
			results = EmptyList.INSTANCE;
		}
		List list = results;
		// The count is the size of the filtered list, not of the SDK list. For example, 5 groups
		// of which 2 convert to null store a count of 3.
		this.this$0.groupResults.setValue(list);
		this.this$0.groupResultCount.setValue(list.size());
		this.this$0.groupHasMore.setValue(Boolean.FALSE);
		this.$continuation.resumeWith(Unit.INSTANCE);
	}
}
