/*
 * Adds portType to each request and, unless the request has noToken set to true, a Bearer
 * Authorization header built from the stored App-Token.
 */
package com.torvevel.babyfriend.core.network

import okhttp3.Interceptor
import okhttp3.Response
import app.session.SessionManager

class AuthInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val builder = original.newBuilder()
            .header("portType", "android")
        // 仅当请求头没有 noToken: true 时才带 token
        val noToken = original.header("noToken") == "true"
        // The noToken marker is always stripped before sending; any value other than true still
        // gets a token.
        builder.removeHeader("noToken")
        if (!noToken) {
            // A missing or blank token adds no Authorization header.
            val token = SessionManager.sp.getString("App-Token", null)?.takeIf { it.isNotBlank() }
            if (token != null) {
                builder.header("Authorization", "Bearer $token")
            }
        }
        return chain.proceed(builder.build())
    }
}
