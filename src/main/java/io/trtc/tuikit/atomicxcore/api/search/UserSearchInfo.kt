package io.trtc.tuikit.atomicxcore.api.search

/**
 * A found user or friend as a search result shows them.
 */
data class UserSearchInfo(
    val userID: String,
    val nickname: String,
    val avatarURL: String,
    val gender: UserSearchGender,
    val level: String,
    val birthday: String,
    val role: String,
    val selfSignature: String
)

/**
 * One found user.
 */
data class UserSearchResultItem(val userProfile: UserSearchInfo)

/**
 * One found friend.
 */
data class FriendSearchResultItem(val friendInfo: UserSearchInfo)
