/*
 * User profile nested in the info reply. Every field is nullable and defaults to null, so a reply
 * missing any of these keys still decodes.
 */
package com.torvevel.babyfriend.data.model

import kotlinx.serialization.Serializable

@Serializable
data class UserInfo(
    val userId: Long? = null,
    val userName: String? = null,
    val nickName: String? = null,
    val avatar: String? = null,
    val phonenumber: String? = null,
    val sex: String? = null,
    val email: String? = null,
    val loginIp: String? = null
)
