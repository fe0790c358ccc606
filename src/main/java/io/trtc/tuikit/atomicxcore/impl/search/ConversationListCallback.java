/*
 * Resumes a suspended coroutine with the SDK's conversation list, turned into a map keyed by
 * conversation ID. On success it builds a LinkedHashMap, so the map keeps the list's order. A null
 * list and an SDK error both resume with an empty map, so this callback resumes only with success
 * values.
 */
package io.trtc.tuikit.atomicxcore.impl.search;

import kotlin.collections.MapsKt;
import kotlin.collections.MapsKt;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ConversationListCallback implements V2TIMValueCallback {
	public final kotlin.coroutines.Continuation $continuation;

	public ConversationListCallback(kotlin.coroutines.Continuation $continuation) {
		this.$continuation = $continuation;
	}

	@Override
	public final void onError(int code, String desc) {
		// An SDK error is not passed on. The caller resumes with the same MapsKt.emptyMap() used for a null
		// list, so a failed lookup looks like no conversations.
		this.$continuation.resumeWith(MapsKt.emptyMap());
	}

	@Override
	public final void onSuccess(Object o) {
		Iterable result = (List) o;
		Map mapping;
		Iterable $this$associateBy$iv;
		if (result == null) {
			mapping = MapsKt.emptyMap();
		} else {
			$this$associateBy$iv = result;
			// The capacity comes from the list size through mapCapacity and is then raised to at
			// least 16. For example, a list of 3 conversations still gets a map sized for 16.
			int capacity$iv = kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault($this$associateBy$iv, 10));
			int capacity$iv2 = capacity$iv < 16 ? 16 : capacity$iv;
			Map destination$iv$iv = new LinkedHashMap(capacity$iv2);
			for (Object element$iv$iv : $this$associateBy$iv) {
				V2TIMConversation it = (V2TIMConversation) element$iv$iv;
				String str = it.getConversationID();
				// A null ID becomes the empty-string key. Because put replaces the value on a
				// duplicate key, conversations that share an ID, or that all lack one, leave only
				// the last of them in the map.
				if (str == null) str = "";
				destination$iv$iv.put(str, element$iv$iv);
			}
			mapping = destination$iv$iv;
		}
		this.$continuation.resumeWith(mapping);
	}
}
