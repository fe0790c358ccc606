/*
 * Wraps the account endpoints for phone and WeChat login, phone binding, SMS codes, user info and
 * a session refresh, turning each response into SessionManager updates or an ApiException. Every
 * request runs inside callApi, which maps transport failures to ApiException codes. Each handler
 * then checks the response code: 200 may emit a points award, 401 clears the session, and any
 * other code may flag phone binding before throwing. A returned token is written under App-Token
 * before fetchUserInfo stores the user_* keys, and trackRegisterSuccess later reads user_id back
 * from those keys.
 */
package app.api

import app.analytics.ChannelConfig
import app.analytics.EventTracker
import app.cart.ErrorMessages
import app.remote.AccountApi
import com.torvevel.babyfriend.core.network.ApiClient
import app.session.LoginState
import app.session.SessionManager
import com.torvevel.babyfriend.core.network.ApiException
import com.torvevel.babyfriend.core.network.PointNotifier
import kotlinx.serialization.json.JsonObject
import retrofit2.HttpException
import util.JsonUtils
import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException

object AuthService {
    /**
     * Built on first access; every request in this object goes through this one instance.
     */
    val apiService: AccountApi by lazy {
        ApiClient.create(AccountApi::class.java)
    }

    /** 渠道为空白或为"unknown"时返回null */
    fun getDeviceId(): String? {
        val ch = ChannelConfig.channel
        // The channel doubles as the device id sent with logins, so "" or "unknown" becomes null
        // and "store" is passed as is.
        if (ch.isBlank() || ch == "unknown") return null
        return ch
    }

    /** 邀请码为空白时返回null */
    fun getInviteCode(): String? {
        val code = ChannelConfig.inviteCode
        // A whitespace-only code such as "  " also counts as blank, so the request gets null
        // instead of empty text.
        if (code.isBlank()) return null
        return code
    }

    /** 注册成功时上报埋点，失败忽略 */
    fun trackRegisterSuccess(registerWay: String) {
        // Any failure in reading preferences or tracking is swallowed, so a login never fails
        // because of analytics.
        runCatching {
            // user_id is written by fetchUserInfo; if it is absent or non-numeric ("" gives null,
            // "42" gives 42), nothing is sent.
            val userId = SessionManager.sp.getString("user_id", "")?.toLongOrNull()
            // The event is sent only when markUserSeen returns true for this id.
            if (userId != null && EventTracker.markUserSeen(userId)) {
                val params = buildMap {
                    put("registerWay", registerWay)
                    ChannelConfig.inviteCode?.let { code ->
                        if (!code.isBlank()) put("inviteCode", code)
                    }
                }
                EventTracker.sendImmediately("register_success", params)
            }
        }
    }

    /** 执行接口请求，并把请求中的异常统一转换为ApiException */
    private inline fun <T> callApi(block: () -> T): T {
        // Being inline lets the block call suspend API methods from the suspend caller.
        try {
            return block()
        } catch (e: ApiException) {
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: HttpException) {
            // A non-2xx HTTP status keeps its code, so a 500 yields ApiException(500, ...).
            val code = e.code()
            throw ApiException(code, "系统接口" + code + "异常")
        } catch (e: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
    }

    suspend fun loginWithPhone(phone: String, smsCode: String) {
        val response = callApi {
            // getDeviceId and getInviteCode are read again on every call, so changes to
            // ChannelConfig take effect at the next login.
            val result = apiService.phoneLogin(phone, smsCode, getDeviceId(), getInviteCode())
            // An award needs data to be a JSON object whose pointAward is an object. Points
            // default to 0 and remark to "", so points 10 emits (10, remark) while points 0 or
            // missing emits nothing.
            if (result.code == 200) {
                // 后端返回积分奖励时发出通知
                val award = (result.data as? JsonObject)
                    ?.get("pointAward") as? JsonObject
                if (award != null) {
                    val points = JsonUtils.getInt(JsonUtils.getElement(award, "points"), 0)
                    val remark = JsonUtils.getString("", JsonUtils.getElement(award, "remark"))
                    if (points > 0) PointNotifier.emitAward(points, remark)
                }
            } else if (result.code == 401) {
                // The session is cleared before throwing, so callers catching the 401 already see
                // a logged-out state.
                SessionManager.clearSession()
                throw ApiException(result.code, ErrorMessages.messageFor(result.code, result.msg))
            } else {
                // A message containing the bind-phone text flags binding in SessionManager, but
                // the call still throws.
                result.msg?.let { msg ->
                    if (msg.contains("请先绑定手机号")) {
                        SessionManager.requirePhoneBinding()
                    }
                }
                throw ApiException(result.code, ErrorMessages.messageFor(result.code, result.msg))
            }
            // Returning the result moves token handling outside callApi, so errors after this
            // point are not remapped.
            result
        }
        // A 200 response without a token still fails, with code -1.
        response.token?.let { token ->
            SessionManager.sp.edit().putString("App-Token", token).apply()
            // A failed info fetch does not abort login; user_id may then be missing, so tracking
            // sends nothing.
            runCatching { fetchUserInfo() }
            SessionManager.loginState.value = LoginState.LoggedIn
            SessionManager.saveSession()
            trackRegisterSuccess("phone")
        } ?: throw ApiException(-1, "登录响应未返回 token")
    }

    /** 获取用户信息并写入SharedPreferences；401时抛出ApiException.code=401供上层处理 */
    suspend fun fetchUserInfo() {
        // Only the request is wrapped; code checks below throw their own ApiException.
        val response = callApi { apiService.getInfo() }
        if (response.code == 200) {
            // A 200 response with no user writes nothing and throws nothing.
            response.user?.let { user ->
                SessionManager.sp.edit().putString("user_id", user.userId?.toString() ?: "").apply()
                SessionManager.sp.edit().putString("user_name", user.userName ?: "").apply()
                SessionManager.sp.edit().putString("user_nick_name", user.nickName ?: "").apply()
                // 非http开头的头像路径：去掉开头的"/"后拼接在接口地址之后
                val avatarPath = user.avatar?.takeIf { !it.isBlank() }?.let { avatar ->
                    when {
                        avatar.startsWith("http", ignoreCase = true) -> avatar
                        else -> buildString {
                            // Trimming both sides avoids a doubled slash: base ".../api/" with
                            // "/img/a.png" gives ".../api/img/a.png"; a null or blank avatar
                            // stores "".
                            append(ApiClient.baseUrl.trimEnd('/'))
                            append('/')
                            append(avatar.trimStart('/'))
                        }
                    }
                } ?: ""
                SessionManager.sp.edit().putString("user_avatar", avatarPath).apply()
                // A null or empty role list falls back to the single role ROLE_DEFAULT, so the
                // stored set is never empty.
                val roles = response.roles?.toSet()?.takeIf { it.isNotEmpty() } ?: setOf("ROLE_DEFAULT")
                SessionManager.sp.edit().putStringSet("user_roles", roles).apply()
                // Permissions get no default and may be stored as an empty set.
                val permissions = response.permissions?.toSet() ?: emptySet()
                SessionManager.sp.edit().putStringSet("user_permissions", permissions).apply()
                SessionManager.saveSession()
            }
        } else if (response.code == 401) {
            SessionManager.clearSession()
            throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
        } else {
            throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
        }
    }

    /**
     * 微信登录。@return 是否已绑定手机号。
     */
    suspend fun loginWithWechat(authCode: String): Boolean {
        val response = callApi {
            // Same response handling as loginWithPhone, with "weixin" sent as the login type.
            val result = apiService.wechatLogin(authCode, "weixin", getDeviceId(), getInviteCode())
            if (result.code == 200) {
                val award = (result.data as? JsonObject)
                    ?.get("pointAward") as? JsonObject
                if (award != null) {
                    val points = JsonUtils.getInt(JsonUtils.getElement(award, "points"), 0)
                    val remark = JsonUtils.getString("", JsonUtils.getElement(award, "remark"))
                    if (points > 0) PointNotifier.emitAward(points, remark)
                }
            } else if (result.code == 401) {
                SessionManager.clearSession()
                throw ApiException(result.code, ErrorMessages.messageFor(result.code, result.msg))
            } else {
                result.msg?.let { msg ->
                    if (msg.contains("请先绑定手机号")) {
                        SessionManager.requirePhoneBinding()
                    }
                }
                throw ApiException(result.code, ErrorMessages.messageFor(result.code, result.msg))
            }
            result
        }
        response.token?.let { token ->
            SessionManager.sp.edit().putString("App-Token", token).apply()
            // A missing havePhone counts as true.
            val havePhone = response.havePhone ?: true
            // Without a phone, user info and tracking are skipped and saveSession is not called,
            // yet the state below still becomes LoggedIn.
            if (havePhone) {
                runCatching { fetchUserInfo() }
                trackRegisterSuccess("wechat")
            }
            SessionManager.loginState.value = LoginState.LoggedIn
            return havePhone
        }
        throw ApiException(-1, "微信登录响应未返回 token")
    }

    /** 请求接口（失败忽略）后重新加载会话 */
    suspend fun refreshState() {
        // Every failure of the request is swallowed, including the 401 branch, which still clears
        // the session before throwing.
        runCatching {
            callApi {
                val result = apiService.logout()
                if (result.code == 200) {
                    val award = (result.data as? JsonObject)
                        ?.get("pointAward") as? JsonObject
                    if (award != null) {
                        val points = JsonUtils.getInt(JsonUtils.getElement(award, "points"), 0)
                        val remark = JsonUtils.getString("", JsonUtils.getElement(award, "remark"))
                        if (points > 0) PointNotifier.emitAward(points, remark)
                    }
                } else if (result.code == 401) {
                    SessionManager.clearSession()
                    throw ApiException(result.code, ErrorMessages.messageFor(result.code, result.msg))
                } else {
                    result.msg?.let { msg ->
                        if (msg.contains("请先绑定手机号")) {
                            SessionManager.requirePhoneBinding()
                        }
                    }
                    throw ApiException(result.code, ErrorMessages.messageFor(result.code, result.msg))
                }
                result
            }
        }
        // Runs whether or not the request succeeded.
        SessionManager.reloadSession()
    }

    suspend fun loginWithWechatSession(phone: String, smsCode: String) {
        // The response is checked only for errors and awards; no token is read here.
        callApi {
            val result = apiService.bindPhone(phone, smsCode, getDeviceId(), getInviteCode())
            if (result.code == 200) {
                val award = (result.data as? JsonObject)
                    ?.get("pointAward") as? JsonObject
                if (award != null) {
                    val points = JsonUtils.getInt(JsonUtils.getElement(award, "points"), 0)
                    val remark = JsonUtils.getString("", JsonUtils.getElement(award, "remark"))
                    if (points > 0) PointNotifier.emitAward(points, remark)
                }
            } else if (result.code == 401) {
                SessionManager.clearSession()
                throw ApiException(result.code, ErrorMessages.messageFor(result.code, result.msg))
            } else {
                result.msg?.let { msg ->
                    if (msg.contains("请先绑定手机号")) {
                        SessionManager.requirePhoneBinding()
                    }
                }
                throw ApiException(result.code, ErrorMessages.messageFor(result.code, result.msg))
            }
            result
        }
        // Runs only after a 200, since any other code has already thrown.
        runCatching { fetchUserInfo() }
        SessionManager.loginState.value = LoginState.LoggedIn
        SessionManager.saveSession()
        trackRegisterSuccess("wechat")
    }

    /** 发送短信验证码 */
    suspend fun sendSmsCode(phone: String) {
        // Returns nothing on success; any non-200 code throws an ApiException.
        callApi {
            val result = apiService.sendSmsCode(phone)
            if (result.code == 200) {
                val award = (result.data as? JsonObject)
                    ?.get("pointAward") as? JsonObject
                if (award != null) {
                    val points = JsonUtils.getInt(JsonUtils.getElement(award, "points"), 0)
                    val remark = JsonUtils.getString("", JsonUtils.getElement(award, "remark"))
                    if (points > 0) PointNotifier.emitAward(points, remark)
                }
            } else if (result.code == 401) {
                SessionManager.clearSession()
                throw ApiException(result.code, ErrorMessages.messageFor(result.code, result.msg))
            } else {
                result.msg?.let { msg ->
                    if (msg.contains("请先绑定手机号")) {
                        SessionManager.requirePhoneBinding()
                    }
                }
                throw ApiException(result.code, ErrorMessages.messageFor(result.code, result.msg))
            }
            result
        }
    }
}
