/*
 * Finishes a friend search by turning the SDK result list into FriendSearchResultItem entries. It
 * writes them to the owning SearchStoreImpl's friendResults, friendResultCount and friendHasMore,
 * and only after that resumes the coroutine with Unit. Because the store is written first, code
 * after the suspension reads the new values. On error the coroutine instead resumes with an
 * ApiError that carries the SDK code and the SDK text, or a fixed message when that text is null.
 */
package io.trtc.tuikit.atomicxcore.impl.search;

import kotlin.Unit;

import kotlin.collections.EmptyList;

import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMFriendInfoResult;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import io.trtc.tuikit.atomicxcore.impl.common.ApiError;
import io.trtc.tuikit.atomicxcore.api.search.FriendSearchResultItem;
import io.trtc.tuikit.atomicxcore.api.search.UserSearchGender;
import io.trtc.tuikit.atomicxcore.api.search.UserSearchInfo;

import java.util.ArrayList;
import java.util.List;

public final class FriendSearchCallback implements V2TIMValueCallback {
	public final kotlin.coroutines.Continuation $continuation;
	public final SearchStoreImpl this$0;

	public FriendSearchCallback(SearchStoreImpl this$0, kotlin.coroutines.Continuation $continuation) {
		this.this$0 = this$0;
		this.$continuation = $continuation;
	}

	@Override
	public final void onError(int code, String desc) {
		kotlin.coroutines.Continuation this_$iv = this.$continuation;
		// The SDK error code is passed through unchanged, and a null desc falls back to "Friend
		// search failed".
		Throwable error$iv = new ApiError(code, desc != null ? desc : "Friend search failed");
		this_$iv.resumeWith(kotlin.ResultKt.createFailure(error$iv));
	}

	@Override
	public final void onSuccess(Object o) {
		Iterable result = (List) o;
		List results;
		if (result != null) {
			ArrayList collection = new ArrayList();
			results = collection;
			// An entry with no friend info or no user ID is skipped, not treated as a failure. For
			// example, three results where one lacks a user ID give a list and a count of 2.
			for (V2TIMFriendInfoResult it : (Iterable<V2TIMFriendInfoResult>) result) {
				V2TIMFriendInfo friendInfo = it.getFriendInfo();
				FriendSearchResultItem element$iv$iv$iv;
				if (friendInfo != null) {
					String userID = friendInfo.getUserID();
					if (userID == null) {
						element$iv$iv$iv = null;
					} else {
						String friendRemark = friendInfo.getFriendRemark();
						V2TIMUserFullInfo userInfo = friendInfo.getUserProfile();
						// A friend is shown under the remark given, else under the profile's nickname.
						String nickname = friendRemark != null && !friendRemark.isEmpty() ? friendRemark
								: (userInfo != null && userInfo.getNickName() != null ? userInfo.getNickName() : "");
						UserSearchInfo info;
						if (userInfo != null) {
							// Gender comes from UserSearchGender.Companion.fromValue, and the
							// birthday number is turned into text with String.valueOf. A null face
							// URL or a null signature becomes an empty string, and two other
							// fields are left empty.
							info = new UserSearchInfo(userID, nickname, userInfo.getFaceUrl() != null ? userInfo.getFaceUrl() : "",
									UserSearchGender.Companion.fromValue(userInfo.getGender()), "", String.valueOf(userInfo.getBirthday()), "",
									userInfo.getSelfSignature() != null ? userInfo.getSelfSignature() : "");
						} else {
							// Without a profile, only the friend's user ID and remark are known.
							info = new UserSearchInfo(userID, nickname, "", UserSearchGender.UNKNOWN, "", "", "", "");
						}
						element$iv$iv$iv = new FriendSearchResultItem(info);
					}
				} else {
					element$iv$iv$iv = null;
				}
				if (element$iv$iv$iv != null) {
					collection.add(element$iv$iv$iv);
				}
			}
		} else {
			// A null SDK list gives the shared empty list, so the stored count becomes 0.
			results = EmptyList.INSTANCE;
		}
		List list = results;
		this.this$0.friendResults.setValue(list);
		this.this$0.friendResultCount.setValue(list.size());
		// friendHasMore is set to false after every success, whatever the size of the result.
		this.this$0.friendHasMore.setValue(Boolean.FALSE);
		this.$continuation.resumeWith(Unit.INSTANCE);
	}
}
