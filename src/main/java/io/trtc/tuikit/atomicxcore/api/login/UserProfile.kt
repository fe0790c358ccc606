package io.trtc.tuikit.atomicxcore.api.login

/**
 * A user's profile as the IM service keeps it.
 */
data class UserProfile(
    var userID: String,
    var nickname: String? = null,
    var avatarURL: String? = null,
    var selfSignature: String? = null,
    var gender: Gender? = null,
    var role: Int? = null,
    var level: Int? = null,
    var birthday: Long? = null,
    var allowType: AllowType? = null,
    var customInfo: HashMap<String, ByteArray>? = null
)
