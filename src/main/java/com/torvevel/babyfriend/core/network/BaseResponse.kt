/*
 * Generic serializable reply shell: every field but code defaults to null, so replies lacking any
 * of them still decode, and rows stays raw JSON for callers.
 */
package com.torvevel.babyfriend.core.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * 后端统一响应壳。兼容字段较多用 nullable 兜底。
 */
@Serializable
data class BaseResponse<T>(
    val code: Int = 200,
    val msg: String? = null,
    val data: T? = null,
    val token: String? = null,
    val rows: JsonElement? = null,
    val total: Long? = null,
    val havePhone: Boolean? = null,
    @SerialName("Unread") val unread: Int? = null,
    val sysCount: Int? = null,
    val countInteract: Int? = null,
    val status: Int? = null,
    val orderId: String? = null,
) {
    /**
     * A reply with no code field defaults to 200 and so counts as success.
     */
    val isSuccess: Boolean get() = code == 200
}
