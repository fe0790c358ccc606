package com.torvevel.babyfriend.data.model

import kotlinx.serialization.Serializable

/** getInfo 响应：同时携带用户、角色、权限 */
@Serializable
data class GetInfoData(
    val user: UserInfo? = null,
    val roles: List<String> = emptyList(),
    val permissions: List<String> = emptyList(),
)
