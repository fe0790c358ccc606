/*
 * Wraps each adoption API call from ServiceLocator.adoptionApi() in one fixed pattern. The call
 * and its outcome check run inside a try, and the code field in the response body, not the HTTP
 * status, decides the result. On code 200 the response comes back. The form calls, queryRows and
 * queryData first push any pointAward with positive points from data to PointNotifier. Code 401
 * logs the session out through SessionManager, and other codes may ask SessionManager for phone
 * binding before an ApiException is thrown. The paging calls return their PageResponse untouched,
 * while queryRows and queryData reshape the body after the try succeeds.
 */
package app.api

import app.cart.ErrorMessages
import app.session.SessionManager
import app.remote.ServiceLocator
import util.JsonUtils
import com.torvevel.babyfriend.core.network.ApiException
import com.torvevel.babyfriend.core.network.BaseResponse
import com.torvevel.babyfriend.core.network.PageResponse
import com.torvevel.babyfriend.core.network.PointNotifier
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import retrofit2.HttpException
import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Holds no mutable state, and EMPTY_DATA is its only field, so the methods share nothing between
 * calls.
 */
object ApiService {
    /**
     * Shared empty object that queryData returns when the body has no data. JsonObject is
     * read-only, so one instance can serve every call.
     */
    private val EMPTY_DATA: JsonObject = JsonObject(emptyMap())

    /**
     * Sends the form through addEmergency and returns the whole response on code 200. Example:
     * data {"pointAward":{"points":10,"remark":"r"}} leads to emitAward(10, "r"), and then the
     * response is returned.
     */
    suspend fun postAwardForm(form: JsonObject): BaseResponse<*> {
        // The try covers both the call and the code check. That way network errors and the
        // ApiExceptions thrown by the branches below all pass through the catch chain in the same
        // order.
        return try {
            val resp = ServiceLocator.adoptionApi().addEmergency(form)
            // Branches on the code carried inside the body. A non-2xx HTTP status never gets here,
            // because Retrofit throws HttpException for it before any body is returned.
            when (resp.code) {
                200 -> {
                    ((resp.data as? JsonObject)?.get("pointAward") as? JsonObject)?.let { award ->
                        val banked = JsonUtils.toInt(JsonUtils.field(award, "points"), 0)
                        // Reads remark with a blank string as the first argument to toText. The
                        // remark is passed on as is, and only points decide whether a notice
                        // fires.
                        val banner = JsonUtils.toText("", JsonUtils.field(award, "remark"))
                        // Zero or negative points send no notice, and neither does the 0 passed as
                        // the fallback to toInt. Example: points 0 emits nothing, but the response
                        // is still returned.
                        if (banked > 0) {
                            // Runs before the response is returned, so the notice fires even if
                            // the caller later ignores the result.
                            PointNotifier.emitAward(banked, banner)
                        }
                    }
                    // Returned whether or not data held a pointAward object.
                    resp
                }
                401 -> {
                    // Logout happens before the throw, so the session is already cleared when the
                    // caller handles the 401 error.
                    SessionManager.logout()
                    // The message is built by ErrorMessages.messageFor from code 401 and the
                    // server msg, which may be null.
                    throw ApiException(401, ErrorMessages.messageFor(401, resp.msg))
                }
                else -> {
                    // 检查是否是需要绑定手机号的错误（根据错误消息判断）
                    if (resp.msg?.contains("请先绑定手机号") == true) {
                        // Requesting phone binding is only a side effect. The ApiException below
                        // is still thrown with the server code.
                        SessionManager.requestBindPhone()
                    }
                    // Every code other than 200 and 401 ends here, for example 500 or a business
                    // code. The bind-phone check above matches only when msg is non-null and
                    // contains the phrase.
                    throw ApiException(resp.code, ErrorMessages.messageFor(resp.code, resp.msg))
                }
            }
        } catch (ex: ApiException) {
            // Passes the ApiExceptions built in the branches above through unchanged. Without this
            // catch, the final Throwable catch would replace their code and message with -1 and a
            // generic text.
            throw ex
        } catch (socketTimeout: SocketTimeoutException) {
            // Timeouts use code -1, the same code as the generic connection failure, so callers
            // can tell the two apart only by the message.
            throw ApiException(-1, "系统接口请求超时")
        } catch (systemError: HttpException) {
            // The HTTP status becomes the ApiException code and also appears in the message.
            // Example: status 500 gives code 500.
            throw ApiException(systemError.code(), "系统接口${systemError.code()}异常")
        } catch (e: CancellationException) {
            // Cancellation must be rethrown ahead of the Throwable catch. Otherwise a cancelled
            // coroutine would be reported as a connection error instead of ending.
            throw e
        } catch (_: Throwable) {
            // Any other failure becomes code -1 with a fixed text, for example a body that cannot
            // be parsed.
            throw ApiException(-1, "后端接口连接异常")
        }
    }

    /**
     * Same flow as postAwardForm, but the form goes through addHelp.
     */
    suspend fun putAwardForm(form: JsonObject): BaseResponse<*> {
        return try {
            val resp = ServiceLocator.adoptionApi().addHelp(form)
            when (resp.code) {
                200 -> {
                    ((resp.data as? JsonObject)?.get("pointAward") as? JsonObject)?.let { award ->
                        val banked = JsonUtils.toInt(JsonUtils.field(award, "points"), 0)
                        val banner = JsonUtils.toText("", JsonUtils.field(award, "remark"))
                        if (banked > 0) {
                            // Help submissions can report an award exactly as emergency
                            // submissions do.
                            PointNotifier.emitAward(banked, banner)
                        }
                    }
                    resp
                }
                // Handles 401 the same way as postAwardForm: logout first, then throw.
                401 -> {
                    SessionManager.logout()
                    throw ApiException(401, ErrorMessages.messageFor(401, resp.msg))
                }
                else -> {
                    // 检查是否是需要绑定手机号的错误（根据错误消息判断）
                    if (resp.msg?.contains("请先绑定手机号") == true) {
                        SessionManager.requestBindPhone()
                    }
                    throw ApiException(resp.code, ErrorMessages.messageFor(resp.code, resp.msg))
                }
            }
        } catch (ex: ApiException) {
            throw ex
        } catch (socketTimeout: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (systemError: HttpException) {
            throw ApiException(systemError.code(), "系统接口${systemError.code()}异常")
        } catch (e: CancellationException) {
            throw e
        } catch (_: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
    }

    /**
     * Same flow as postAwardForm through addPetAdoption. An award in data is reported before the
     * response is returned.
     */
    suspend fun patchAwardForm(form: JsonObject): BaseResponse<*> {
        return try {
            val resp = ServiceLocator.adoptionApi().addPetAdoption(form)
            when (resp.code) {
                200 -> {
                    ((resp.data as? JsonObject)?.get("pointAward") as? JsonObject)?.let { award ->
                        val banked = JsonUtils.toInt(JsonUtils.field(award, "points"), 0)
                        val banner = JsonUtils.toText("", JsonUtils.field(award, "remark"))
                        if (banked > 0) {
                            PointNotifier.emitAward(banked, banner)
                        }
                    }
                    resp
                }
                401 -> {
                    SessionManager.logout()
                    throw ApiException(401, ErrorMessages.messageFor(401, resp.msg))
                }
                else -> {
                    // 检查是否是需要绑定手机号的错误（根据错误消息判断）
                    if (resp.msg?.contains("请先绑定手机号") == true) {
                        SessionManager.requestBindPhone()
                    }
                    throw ApiException(resp.code, ErrorMessages.messageFor(resp.code, resp.msg))
                }
            }
        } catch (ex: ApiException) {
            // Keeps the branch exceptions intact so their server code reaches the caller.
            throw ex
        } catch (socketTimeout: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (systemError: HttpException) {
            throw ApiException(systemError.code(), "系统接口${systemError.code()}异常")
        } catch (e: CancellationException) {
            throw e
        } catch (_: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
    }

    /**
     * Loads the applications for releaseId through listApplicationsByAdoption and returns an
     * object holding only a rows array. The award check runs here too, even though this is a read.
     */
    suspend fun queryRows(releaseId: String): JsonObject {
        // The try is used as an expression, and every catch branch throws. So response can only
        // hold the 200 body, and the reshaping below runs only on success.
        val response = try {
            val resp = ServiceLocator.adoptionApi().listApplicationsByAdoption(releaseId)
            // Non-200 codes follow the same logout and phone-binding rules before any reshaping is
            // attempted.
            when (resp.code) {
                200 -> {
                    ((resp.data as? JsonObject)?.get("pointAward") as? JsonObject)?.let { award ->
                        val banked = JsonUtils.toInt(JsonUtils.field(award, "points"), 0)
                        val banner = JsonUtils.toText("", JsonUtils.field(award, "remark"))
                        if (banked > 0) {
                            PointNotifier.emitAward(banked, banner)
                        }
                    }
                    resp
                }
                401 -> {
                    SessionManager.logout()
                    throw ApiException(401, ErrorMessages.messageFor(401, resp.msg))
                }
                else -> {
                    // 检查是否是需要绑定手机号的错误（根据错误消息判断）
                    if (resp.msg?.contains("请先绑定手机号") == true) {
                        SessionManager.requestBindPhone()
                    }
                    throw ApiException(resp.code, ErrorMessages.messageFor(resp.code, resp.msg))
                }
            }
        } catch (ex: ApiException) {
            throw ex
        } catch (socketTimeout: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (systemError: HttpException) {
            throw ApiException(systemError.code(), "系统接口${systemError.code()}异常")
        } catch (e: CancellationException) {
            // Cancellation escapes here before the rows lookup is ever reached.
            throw e
        } catch (_: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
        // rows may come top-level, or inside data as "rows" or "list"
        val rows = response.rows as? JsonArray
            ?: (response.data as JsonObject?)?.get("rows") as? JsonArray
            ?: (response.data as JsonObject?)?.get("list") as? JsonArray
            ?: JsonArray(emptyList())
        // Rows are looked up in this order: top-level rows, then data.rows, then data.list, then
        // an empty array, so the result always carries a rows array. Example: with no top-level
        // rows and data {"list":[a,b]}, the result is {"rows":[a,b]}.
        return JsonObject(linkedMapOf("rows" to rows))
    }

    /**
     * Loads one adoption detail through getPetAdoptionDetail and returns its data object rather
     * than the whole response.
     */
    suspend fun queryData(releaseId: String): JsonObject {
        val response = try {
            // Any award in the detail response is still sent to PointNotifier before data is
            // extracted.
            val resp = ServiceLocator.adoptionApi().getPetAdoptionDetail(releaseId)
            when (resp.code) {
                200 -> {
                    ((resp.data as? JsonObject)?.get("pointAward") as? JsonObject)?.let { award ->
                        val banked = JsonUtils.toInt(JsonUtils.field(award, "points"), 0)
                        val banner = JsonUtils.toText("", JsonUtils.field(award, "remark"))
                        if (banked > 0) {
                            PointNotifier.emitAward(banked, banner)
                        }
                    }
                    resp
                }
                401 -> {
                    SessionManager.logout()
                    throw ApiException(401, ErrorMessages.messageFor(401, resp.msg))
                }
                else -> {
                    // 检查是否是需要绑定手机号的错误（根据错误消息判断）
                    if (resp.msg?.contains("请先绑定手机号") == true) {
                        SessionManager.requestBindPhone()
                    }
                    throw ApiException(resp.code, ErrorMessages.messageFor(resp.code, resp.msg))
                }
            }
        } catch (ex: ApiException) {
            throw ex
        } catch (socketTimeout: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (systemError: HttpException) {
            throw ApiException(systemError.code(), "系统接口${systemError.code()}异常")
        } catch (e: CancellationException) {
            throw e
        } catch (_: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
        // Null data returns the shared EMPTY_DATA instead of null, so callers always get an
        // object.
        return response.data as JsonObject? ?: EMPTY_DATA
    }

    /**
     * Passes params straight to listAdoptions. On 200 the PageResponse is returned as is, with no
     * award check.
     */
    suspend fun fetchPage(params: Map<String, Any?>): PageResponse<JsonObject> {
        return try {
            val resp = ServiceLocator.adoptionApi().listAdoptions(params)
            when (resp.code) {
                // The page body is not searched for pointAward, unlike the BaseResponse calls.
                200 -> resp
                401 -> {
                    SessionManager.logout()
                    throw ApiException(401, ErrorMessages.messageFor(401, resp.msg))
                }
                else -> {
                    // 检查是否是需要绑定手机号的错误（根据错误消息判断）
                    if (resp.msg?.contains("请先绑定手机号") == true) {
                        // List calls can also trigger a phone-binding request, not only form
                        // submissions.
                        SessionManager.requestBindPhone()
                    }
                    throw ApiException(resp.code, ErrorMessages.messageFor(resp.code, resp.msg))
                }
            }
        } catch (ex: ApiException) {
            throw ex
        } catch (socketTimeout: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (systemError: HttpException) {
            // Paging calls map HTTP failures the same way. Example: status 404 gives
            // ApiException(404, ...).
            throw ApiException(systemError.code(), "系统接口${systemError.code()}异常")
        } catch (e: CancellationException) {
            throw e
        } catch (_: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
    }

    /**
     * Same flow as postAwardForm through completeAdoption.
     */
    suspend fun deleteAwardForm(form: JsonObject): BaseResponse<*> {
        return try {
            val resp = ServiceLocator.adoptionApi().completeAdoption(form)
            when (resp.code) {
                200 -> {
                    ((resp.data as? JsonObject)?.get("pointAward") as? JsonObject)?.let { award ->
                        val banked = JsonUtils.toInt(JsonUtils.field(award, "points"), 0)
                        val banner = JsonUtils.toText("", JsonUtils.field(award, "remark"))
                        if (banked > 0) {
                            // A completion can also return an award, and it is reported here
                            // before the response goes back.
                            PointNotifier.emitAward(banked, banner)
                        }
                    }
                    resp
                }
                401 -> {
                    SessionManager.logout()
                    throw ApiException(401, ErrorMessages.messageFor(401, resp.msg))
                }
                else -> {
                    // 检查是否是需要绑定手机号的错误（根据错误消息判断）
                    if (resp.msg?.contains("请先绑定手机号") == true) {
                        SessionManager.requestBindPhone()
                    }
                    throw ApiException(resp.code, ErrorMessages.messageFor(resp.code, resp.msg))
                }
            }
        } catch (ex: ApiException) {
            throw ex
        } catch (socketTimeout: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (systemError: HttpException) {
            throw ApiException(systemError.code(), "系统接口${systemError.code()}异常")
        } catch (e: CancellationException) {
            throw e
        } catch (_: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
    }

    /**
     * Passes projectName to deletePublishedAdoption, with the same code handling and award check
     * as postAwardForm.
     */
    suspend fun fetchByName(projectName: String): BaseResponse<*> {
        return try {
            val resp = ServiceLocator.adoptionApi().deletePublishedAdoption(projectName)
            when (resp.code) {
                200 -> {
                    ((resp.data as? JsonObject)?.get("pointAward") as? JsonObject)?.let { award ->
                        val banked = JsonUtils.toInt(JsonUtils.field(award, "points"), 0)
                        val banner = JsonUtils.toText("", JsonUtils.field(award, "remark"))
                        if (banked > 0) {
                            PointNotifier.emitAward(banked, banner)
                        }
                    }
                    // The response is returned even when its data is not an object, because the
                    // award lookup uses safe casts.
                    resp
                }
                401 -> {
                    SessionManager.logout()
                    throw ApiException(401, ErrorMessages.messageFor(401, resp.msg))
                }
                else -> {
                    // 检查是否是需要绑定手机号的错误（根据错误消息判断）
                    if (resp.msg?.contains("请先绑定手机号") == true) {
                        SessionManager.requestBindPhone()
                    }
                    throw ApiException(resp.code, ErrorMessages.messageFor(resp.code, resp.msg))
                }
            }
        } catch (ex: ApiException) {
            throw ex
        } catch (socketTimeout: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (systemError: HttpException) {
            throw ApiException(systemError.code(), "系统接口${systemError.code()}异常")
        } catch (e: CancellationException) {
            throw e
        } catch (_: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
    }

    /**
     * Same paging flow as fetchPage, but through searchHelps.
     */
    suspend fun fetchPageByMap(params: Map<String, Any?>): PageResponse<JsonObject> {
        return try {
            val resp = ServiceLocator.adoptionApi().searchHelps(params)
            when (resp.code) {
                200 -> resp
                401 -> {
                    SessionManager.logout()
                    throw ApiException(401, ErrorMessages.messageFor(401, resp.msg))
                }
                else -> {
                    // 检查是否是需要绑定手机号的错误（根据错误消息判断）
                    if (resp.msg?.contains("请先绑定手机号") == true) {
                        SessionManager.requestBindPhone()
                    }
                    // The server code is kept, so callers can react to specific business codes
                    // from the search.
                    throw ApiException(resp.code, ErrorMessages.messageFor(resp.code, resp.msg))
                }
            }
        } catch (ex: ApiException) {
            throw ex
        } catch (socketTimeout: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (systemError: HttpException) {
            throw ApiException(systemError.code(), "系统接口${systemError.code()}异常")
        } catch (e: CancellationException) {
            throw e
        } catch (_: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
    }

    /**
     * Same paging flow as fetchPage, but through listMyEmergencies.
     */
    suspend fun searchPage(params: Map<String, Any?>): PageResponse<JsonObject> {
        return try {
            // Whatever paging keys the endpoint needs must already be in params, which are
            // forwarded without changes.
            val resp = ServiceLocator.adoptionApi().listMyEmergencies(params)
            when (resp.code) {
                200 -> resp
                401 -> {
                    SessionManager.logout()
                    throw ApiException(401, ErrorMessages.messageFor(401, resp.msg))
                }
                else -> {
                    // 检查是否是需要绑定手机号的错误（根据错误消息判断）
                    if (resp.msg?.contains("请先绑定手机号") == true) {
                        SessionManager.requestBindPhone()
                    }
                    throw ApiException(resp.code, ErrorMessages.messageFor(resp.code, resp.msg))
                }
            }
        } catch (ex: ApiException) {
            throw ex
        } catch (socketTimeout: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (systemError: HttpException) {
            throw ApiException(systemError.code(), "系统接口${systemError.code()}异常")
        } catch (e: CancellationException) {
            throw e
        } catch (_: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
    }

    /**
     * Same paging flow as fetchPage, but through listMyAdoptionReleases.
     */
    suspend fun listPage(params: Map<String, Any?>): PageResponse<JsonObject> {
        return try {
            val resp = ServiceLocator.adoptionApi().listMyAdoptionReleases(params)
            when (resp.code) {
                200 -> resp
                401 -> {
                    SessionManager.logout()
                    throw ApiException(401, ErrorMessages.messageFor(401, resp.msg))
                }
                else -> {
                    // 检查是否是需要绑定手机号的错误（根据错误消息判断）
                    if (resp.msg?.contains("请先绑定手机号") == true) {
                        SessionManager.requestBindPhone()
                    }
                    // Produces the same message format as the other calls because it goes through
                    // ErrorMessages.messageFor.
                    throw ApiException(resp.code, ErrorMessages.messageFor(resp.code, resp.msg))
                }
            }
        } catch (ex: ApiException) {
            throw ex
        } catch (socketTimeout: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (systemError: HttpException) {
            throw ApiException(systemError.code(), "系统接口${systemError.code()}异常")
        } catch (e: CancellationException) {
            throw e
        } catch (_: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
    }

    /**
     * Same flow as postAwardForm through updateAdoption. A 200 without a pointAward object simply
     * returns the response.
     */
    suspend fun submitAward(form: JsonObject): BaseResponse<*> {
        return try {
            val resp = ServiceLocator.adoptionApi().updateAdoption(form)
            when (resp.code) {
                200 -> {
                    ((resp.data as? JsonObject)?.get("pointAward") as? JsonObject)?.let { award ->
                        val banked = JsonUtils.toInt(JsonUtils.field(award, "points"), 0)
                        val banner = JsonUtils.toText("", JsonUtils.field(award, "remark"))
                        if (banked > 0) {
                            // Updates can grant points as well, and the notice is fired only for a
                            // positive count.
                            PointNotifier.emitAward(banked, banner)
                        }
                    }
                    resp
                }
                401 -> {
                    SessionManager.logout()
                    throw ApiException(401, ErrorMessages.messageFor(401, resp.msg))
                }
                else -> {
                    // 检查是否是需要绑定手机号的错误（根据错误消息判断）
                    if (resp.msg?.contains("请先绑定手机号") == true) {
                        SessionManager.requestBindPhone()
                    }
                    throw ApiException(resp.code, ErrorMessages.messageFor(resp.code, resp.msg))
                }
            }
        } catch (ex: ApiException) {
            throw ex
        } catch (socketTimeout: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (systemError: HttpException) {
            throw ApiException(systemError.code(), "系统接口${systemError.code()}异常")
        } catch (e: CancellationException) {
            throw e
        } catch (_: Throwable) {
            // Last resort for anything not matched above. The original exception is not attached,
            // so only code -1 and the fixed text reach the caller.
            throw ApiException(-1, "后端接口连接异常")
        }
    }
}
