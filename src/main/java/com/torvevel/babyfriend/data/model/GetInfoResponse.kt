/*
 * Decoded info reply: the code defaults to 200, the user may be null, and roles and permissions
 * default to empty lists.
 */
package com.torvevel.babyfriend.data.model

import kotlinx.serialization.Serializable

@Serializable
data class GetInfoResponse(
    val code: Int = 200,
    val msg: String? = null,
    val user: UserInfo? = null,
    val roles: List<String> = emptyList(),
    val permissions: List<String> = emptyList()
)
