/*
 * Holds mutable user search criteria: gender and a birthday range with a nullable upper end.
 */
package io.trtc.tuikit.atomicxcore.api.search

import io.trtc.tuikit.atomicxcore.api.login.Gender

data class UserSearchFilter(
    var gender: Gender = Gender.UNKNOWN,

    var minBirthday: Int = 0,

    var maxBirthday: Int? = null,
)
