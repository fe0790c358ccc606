package io.trtc.tuikit.atomicxcore.impl.search;

import kotlin.Unit;

import kotlin.collections.EmptyList;

import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMFriendInfoResult;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import io.trtc.tuikit.atomicxcore.impl.common.ApiError;
import io.trtc.tuikit.atomicxcore.api.login.AllowType;
import io.trtc.tuikit.atomicxcore.api.login.Gender;
import io.trtc.tuikit.atomicxcore.api.login.UserProfile;
import io.trtc.tuikit.atomicxcore.api.search.FriendSearchInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Turns friend search results into FriendSearchInfo entries. It publishes them to the store's
 * friend results, count and hasMore, then resumes the caller.
 */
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
		// On an SDK error the continuation resumes with an ApiError carrying the SDK code. A null
		// description falls back to a fixed message.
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
			for (V2TIMFriendInfoResult it : (Iterable<V2TIMFriendInfoResult>) result) {
				V2TIMFriendInfo friendInfo = it.getFriendInfo();
				FriendSearchInfo element$iv$iv$iv;
				if (friendInfo != null) {
					String userID = friendInfo.getUserID();
					// Entries with no friend info or no user ID are dropped. The published count
					// covers only the entries that were kept.
					if (userID == null) {
						element$iv$iv$iv = null;
					} else {
						String friendRemark = friendInfo.getFriendRemark();
						long friendAddTime = friendInfo.getFriendAddTime();
						HashMap friendCustomInfo = friendInfo.getFriendCustomInfo();
						V2TIMUserFullInfo userInfo = friendInfo.getUserProfile();
						UserProfile userProfile;
						if (userInfo != null) {
							String profileUserID = userInfo.getUserID();
							// A null profile user ID becomes "". The remaining profile fields are
							// copied one by one after construction.
							UserProfile userProfile2 = new UserProfile(profileUserID == null ? "" : profileUserID,
									userInfo.getNickName(), userInfo.getFaceUrl(), null, null, null, null, null,
									null, null, 1016, null);
							userProfile2.setGender(Gender.Companion.parse(userInfo.getGender()));
							userProfile2.setBirthday(userInfo.getBirthday());
							userProfile2.setLevel(userInfo.getLevel());
							userProfile2.setRole(userInfo.getRole());
							userProfile2.setSelfSignature(userInfo.getSelfSignature());
							userProfile2.setAllowType(AllowType.Companion.parse(userInfo.getAllowType()));
							userProfile2.setCustomInfo(userInfo.getCustomInfo());
							userProfile = userProfile2;
						} else {
							// Without a profile, a minimal UserProfile holding only the friend's
							// user ID is built.
							userProfile = new UserProfile(userID, null, null, null, null, null, null, null, null, null,
									1022, null);
						}
						element$iv$iv$iv = new FriendSearchInfo(userID, friendRemark, friendAddTime, friendCustomInfo, userProfile);
					}
				} else {
					element$iv$iv$iv = null;
				}
				if (element$iv$iv$iv != null) {
					collection.add(element$iv$iv$iv);
				}
			}
		} else {
			results = EmptyList.INSTANCE;
		}
		List list = results;
		this.this$0.friendResults.setValue(list);
		this.this$0.friendResultCount.setValue(list.size());
		// Friend search has no paging here: hasMore is forced false after every successful search.
		this.this$0.friendHasMore.setValue(Boolean.FALSE);
		this.$continuation.resumeWith(Unit.INSTANCE);
	}
}
