package com.torvevel.babyfriend.core.network

/**
 * API 异常类
 * - 401 → 未登录（已自动登出）
 * - 其他业务 code → 后端返回的错误信息
 * - HTTP 错误 → code 为 HTTP 状态码
 * - 请求超时/连接异常 → code 为 -1
 */
class ApiException(
    val code: Int,
    override val message: String
) : RuntimeException(message)
