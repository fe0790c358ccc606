/*
 * Deserializable wrapper for one page of server rows.
 */
package com.torvevel.babyfriend.core.network

import kotlinx.serialization.Serializable

@Serializable
data class PageResponse<T>(
    val code: Int = 200,
    val msg: String? = null,
    val total: Long = 0,
    val rows: List<T> = emptyList(),
) {
    /**
     * Also true when the code is missing, since it defaults to 200.
     */
    val isSuccess: Boolean get() = code == 200
}
