/*
 * Wraps the app's remote calls in suspend methods that turn each server reply into either a
 * returned value or an ApiException. Most methods follow one path: they call a service obtained
 * from ServiceLocator and treat code 200 as success. On 401 they call a SessionManager method such
 * as clearSession, clear or logout; on any other code they call a phone-binding callback when msg
 * contains 请先绑定手机号, then throw with the server's code and a message from ErrorMessages or
 * ErrorFormatter. On success many methods read data.pointAward and pass a positive points count
 * with its remark to PointNotifier.emitAward, while transport errors are also mapped to
 * ApiException. The kind field changes the endpoint only in dispatchByKind, execute and dispatch,
 * where 4 selects one service and every other value selects another.
 */
package app.api

import app.cart.ErrorMessages
import app.remote.ServiceLocator
import app.session.SessionManager
import com.torvevel.babyfriend.core.network.ApiException
import com.torvevel.babyfriend.core.network.BaseResponse
import com.torvevel.babyfriend.core.network.PointNotifier
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import util.JsonUtils
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException
import com.torvevel.babyfriend.core.network.ApiClient
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import com.torvevel.babyfriend.core.network.PageResponse
import app.adoption.ErrorFormatter
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import app.composeui.BreedSearchRequest
import app.request.RequestParams
import retrofit2.HttpException
import java.util.LinkedHashMap
import java.util.Locale

/**
 * 后端请求入口，kind 决定部分请求走哪个后端接口。
 */
class RequestType(@JvmField val kind: Int) {
    /**
     * Shared instances plus the status and message constants used by a few methods. Several
     * instances share a kind value; for example Gift, KIND_THREE and KIND_3 all hold 3. Each is
     * still a separate object, and the class does not override equals, so == between two of them
     * is false even when their kinds match. Code that needs to tell instances apart should compare
     * kind, because no method here looks at anything else.
     */
    companion object {
        @JvmField
        val CUSTOM = RequestType(0)

        @JvmField
        val GOLD = RequestType(1)

        /**
         * Medal, with kind 2, is the receiver of the four ForCurrentUser helpers below. None of
         * the methods those helpers reach reads kind, so the choice of instance has no effect on
         * the request that is sent.
         */
        @JvmField
        val Medal = RequestType(2)

        @JvmField
        val Gift = RequestType(3)

        /**
         * SystemApi holds kind 4, the only value that dispatchByKind, execute and dispatch route
         * to a different service. KIND_4 holds the same value and takes the same branches.
         */
        @JvmField
        val SystemApi = RequestType(4)

        @JvmField
        val FRequest = RequestType(5)

        @JvmField
        val RRequest = RequestType(6)

        @JvmField
        val PRequest = RequestType(7)

        @JvmField
        val RecordRequest = RequestType(8)

        @JvmField
        val AttemptRequest = RequestType(9)

        // 以下均以当前保存的 user_id（缺省为空串）调用
        @JvmStatic
        suspend fun requestForCurrentUser(requestData: String) =
            Medal.requestWithUser(requestData, SessionManager.sp.getString("user_id", "") ?: "")

        @JvmStatic
        suspend fun fetchForCurrentUser(requestData: String) =
            Medal.fetchWithUser(requestData, SessionManager.sp.getString("user_id", "") ?: "")

        /**
         * submitWithUser puts userId into its cancelLike body without a blank check, so when no
         * user_id is saved the request carries "userId": "" instead of omitting the field, unlike
         * the likeWork path above.
         */
        @JvmStatic
        suspend fun submitForCurrentUser(requestData: String) =
            Medal.submitWithUser(requestData, SessionManager.sp.getString("user_id", "") ?: "")

        /**
         * loadWithUser uses the same cancelLike endpoint as submitWithUser, but keys the body by
         * targetId with likeType 2 instead of workId with likeType 1. The user id is read the same
         * way and is also sent even when empty.
         */
        @JvmStatic
        suspend fun loadForCurrentUser(requestData: String) =
            Medal.loadWithUser(requestData, SessionManager.sp.getString("user_id", "") ?: "")

        /**
         * Every instance from here down repeats a kind value already held by one of the first ten,
         * in order 3, 7, 8, 0, 3, 7, 8, 1, 2, 4, 5 and 1. They behave exactly like those earlier
         * instances, because only kind is ever read.
         */
        @JvmField
        val KIND_THREE = RequestType(3)
        @JvmField
        val KIND_SEVEN = RequestType(7)
        @JvmField
        val AWARD_TYPE = RequestType(8)
        @JvmField
        val KIND_0 = RequestType(0)
        @JvmField
        val KIND_3 = RequestType(3)
        @JvmField
        val KIND_7 = RequestType(7)
        @JvmField
        val KIND_8 = RequestType(8)
        @JvmField
        val KIND_ONE = RequestType(1)
        @JvmField
        val CLAIM = RequestType(2)
        /**
         * KIND_4 takes the kind-4 branch in dispatchByKind, execute and dispatch, the same as
         * SystemApi.
         */
        @JvmField
        val KIND_4 = RequestType(4)
        @JvmField
        val KIND_5 = RequestType(5)
        /**
         * FETCH holds kind 1, the same as GOLD and KIND_ONE. With kind 1, dispatchByKind, execute
         * and dispatch all take their non-4 branch.
         */
        @JvmField
        val FETCH = RequestType(1)
        /**
         * These named codes are used only by fetchWorkPage, submitWorkRecord, fetchPagedList and
         * fetchPointsData. The other methods compare against the literals 200 and 401 and write -1
         * inline, so changing a value here does not affect them.
         */
        private const val RESPONSE_CODE_SUCCESS = 200
        private const val RESPONSE_CODE_UNAUTHORIZED = 401
        /**
         * Marks failures that carry no server status: the four methods that use it pass it for
         * timeouts and for any other throwable that reaches their last catch.
         */
        private const val RESPONSE_CODE_REQUEST_FAILED = -1
        /**
         * Sent unchanged as the form field "type" by submitWorkRecord. No other method reads it.
         */
        private const val WORK_SUBMIT_TYPE = "1"
        /**
         * Matched with contains, so any msg that includes this text anywhere, not only one equal
         * to it, makes the four constant-based methods call onPhoneBindingRequired.
         */
        private const val MESSAGE_BIND_PHONE_FIRST = "请先绑定手机号"
        /**
         * These two texts equal the literals written out in the other methods. Editing them here
         * changes the messages of the four constant-based methods only.
         */
        private const val MESSAGE_UPSTREAM_TIMEOUT = "系统接口请求超时"
        private const val MESSAGE_BACKEND_CONNECTION_ERROR = "后端接口连接异常"
    }

    /**
     * 请求接口，响应中 data.pointAward 有积分时发出积分通知
     */
    suspend fun requestAndNotifyAward(sessionId: String): BaseResponse<JsonObject> {
        // Sends the session id to service.requestPoints and sorts the reply by code. 200 returns
        // the response after any point award, 401 clears the session and throws, and every other
        // code throws with that code. The thrown ApiExceptions hit the first catch, which passes
        // them on unchanged; without that catch the last one would rewrap them as code -1 and the
        // server's code and message would be lost.
        return try {
            val response = ServiceLocator.service.requestPoints(sessionId)
            when {
                response.code == 200 -> {
                    // data must be a JsonObject and its pointAward entry must itself be a
                    // JsonObject; a string, array, null or missing entry yields null and no award.
                    // Example: data {"pointAward":{"points":5,"remark":"r"}} leads to emitAward(5,
                    // "r").
                    val pointAward = (response.data as? JsonObject)?.get("pointAward") as? JsonObject
                    if (pointAward != null) {
                        // 0 is the default handed to JsonUtils.intOrDefault, and whatever it
                        // returns must be above 0 for an award to be sent, so a points value of 0
                        // or below announces nothing.
                        val points = JsonUtils.intOrDefault(JsonUtils.element(pointAward, "points"), 0)
                        // The value named fromUserId is read from the "remark" field, not from a
                        // user id field, with an empty string as the default. It is what
                        // PointNotifier receives as the second argument.
                        val fromUserId = JsonUtils.stringOrDefault("", JsonUtils.element(pointAward, "remark"))
                        if (points > 0) {
                            PointNotifier.emitAward(points, fromUserId)
                        }
                    }
                    response
                }
                response.code == 401 -> {
                    // clearSession is called before the throw, so it runs even when the caller
                    // catches the exception and carries on.
                    SessionManager.clearSession()
                    throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
                }
                else -> {
                    // msg is checked for null before the !! unwrap, so a reply without a message
                    // skips the phone callback and still throws below with its code.
                    if (response.msg != null && response.msg!!.contains("请先绑定手机号")) {
                        SessionManager.requirePhoneBinding()
                    }
                    throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
                }
            }
        } catch (e: ApiException) {
            throw e
        } catch (e: SocketTimeoutException) {
            // The timeout catch must stay above the Throwable catch; in the other order a timeout
            // would be reported with the generic connection message instead of the timeout one.
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: HttpException) {
            // retrofit raises HttpException for a non-2xx HTTP status; its code() becomes the
            // ApiException code and is placed in the message. Example: status 502 gives
            // ApiException(502, "系统接口502异常").
            throw ApiException(e.code(), "系统接口${e.code()}异常")
        } catch (e: CancellationException) {
            // CancellationException is rethrown before the Throwable catch. Kotlin's coroutine
            // cancellation uses this type on the JVM, so the rethrow keeps a cancelled call
            // cancelled instead of turning it into a -1 ApiException.
            throw e
        } catch (e: Throwable) {
            // Any other throwable, whatever its type, becomes ApiException(-1) with the connection
            // message, so callers do not see the original exception.
            throw ApiException(-1, "后端接口连接异常")
        }
    }

    /**
     * kind 为 4 时请求 systemApi，否则请求 RApi；响应中 data.pointAward 有积分时发出积分通知
     */
    suspend fun dispatchByKind(requestData: String): BaseResponse<JsonObject> {
        return try {
            // kind 4 sends the string to systemApi().request, and every other kind, including any
            // value a caller constructs, sends it to RApi.value.post. The reply is handled the
            // same way for both services: award on 200, session call on 401, phone check and throw
            // otherwise.
            val response = if (kind == 4) {
                ServiceLocator.systemApi().request(requestData)
            } else {
                ServiceLocator.RApi.value.post(requestData)
            }
            when {
                // 200 is tested first, so a successful reply never reaches the 401 or phone checks
                // even when its msg contains the phone text.
                response.code == 200 -> {
                    val pointAward = (response.data as? JsonObject)?.get("pointAward") as? JsonObject
                    if (pointAward != null) {
                        val points = JsonUtils.intOrDefault(JsonUtils.element(pointAward, "points"), 0)
                        val fromUserId = JsonUtils.stringOrDefault("", JsonUtils.element(pointAward, "remark"))
                        if (points > 0) {
                            PointNotifier.emitAward(points, fromUserId)
                        }
                    }
                    response
                }
                // A 401 from either backend clears the session the same way, so the choice of
                // service does not change what happens to the session.
                response.code == 401 -> {
                    SessionManager.clearSession()
                    throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
                }
                else -> {
                    if (response.msg != null && response.msg!!.contains("请先绑定手机号")) {
                        SessionManager.requirePhoneBinding()
                    }
                    throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
                }
            }
        } catch (e: ApiException) {
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: HttpException) {
            throw ApiException(e.code(), "系统接口${e.code()}异常")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
    }

    /**
     * 请求 PhoneApi，把响应 data 包成 {"data": data} 返回，data 为空时返回空对象。
     */
    suspend fun fetchDataMap(requestData: String): JsonObject {
        // The whole try expression evaluates to the checked reply, so response below exists only
        // for code 200; every failing path has already thrown from one of the catches.
        val response = try {
            val result = ServiceLocator.PhoneApi.value.fetchData(requestData)
            when {
                result.code == 200 -> {
                    // The pointAward lookup is done on the raw reply. The same data, pointAward
                    // included, is then wrapped and returned below.
                    val pointAward = (result.data as? JsonObject)?.get("pointAward") as? JsonObject
                    if (pointAward != null) {
                        val points = JsonUtils.intOrDefault(JsonUtils.element(pointAward, "points"), 0)
                        val fromUserId = JsonUtils.stringOrDefault("", JsonUtils.element(pointAward, "remark"))
                        if (points > 0) {
                            PointNotifier.emitAward(points, fromUserId)
                        }
                    }
                    result
                }
                result.code == 401 -> {
                    SessionManager.clearSession()
                    throw ApiException(401, ErrorMessages.messageFor(401, result.msg))
                }
                else -> {
                    // The phone callback here is requirePhoneBinding. The ApiException below is
                    // thrown whether or not it ran.
                    if (result.msg != null && result.msg!!.contains("请先绑定手机号")) {
                        SessionManager.requirePhoneBinding()
                    }
                    throw ApiException(result.code, ErrorMessages.messageFor(result.code, result.msg))
                }
            }
        } catch (e: ApiException) {
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: HttpException) {
            throw ApiException(e.code(), "系统接口${e.code()}异常")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
        // Wraps the data element under a single "data" key. Example: data [1,2] gives
        // {"data":[1,2]}, and an object data {"a":1} gives {"data":{"a":1}}. A null data gives {}
        // with no "data" key at all.
        return (response.data as JsonElement?)?.let { data ->
            JsonObject(
                mapOf(
                    "data" to data
                )
            )
        } ?: JsonObject(emptyMap())
    }

    // Suspend request methods that check the response code, map failures to ApiException
    // and emit any "pointAward" carried in the response data.
    suspend fun sendWithAward(bodyJson: JsonObject): BaseResponse<*> {
        // Here 401 is tested before the general non-200 case, so a 401 never reaches the phone
        // check. The 401 path calls handleUnauthorized instead of the clearSession used by the
        // methods above.
        try {
            val response = ApiClient.run { ServiceLocator.apiService().postJson(bodyJson) }
            when {
                response.code == 401 -> {
                    SessionManager.handleUnauthorized()
                    throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
                }
                response.code != 200 -> {
                    // msg?.contains(...) == true treats a null msg as no match, so no callback
                    // runs and the exception is still thrown.
                    if (response.msg?.contains("请先绑定手机号") == true) {
                        SessionManager.requestBindPhone()
                    }
                    throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
                }
                else -> {
                    val awardObj = (response.data as? JsonObject)
                        ?.get("pointAward") as? JsonObject
                    if (awardObj != null) {
                        // JsonUtils.toInt gets 0 as its default and only a result above 0 is
                        // announced. Example: {"points":10,"remark":"x"} emits (10, "x"), while
                        // {"points":0} or a pointAward without points emits nothing.
                        val points = JsonUtils.toInt(JsonUtils.getElement(awardObj, "points"), 0)
                        val remark = JsonUtils.getString("", JsonUtils.getElement(awardObj, "remark"))
                        if (points > 0) {
                            PointNotifier.emitAward(points, remark)
                        }
                    }
                    // The return sits inside the try. The function therefore either returns here
                    // with the 200 response or leaves through one of the catches, all of which
                    // throw.
                    return response
                }
            }
        } catch (e: ApiException) {
            throw e
        } catch (_: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: HttpException) {
            throw ApiException(e.code(), "系统接口${e.code()}异常")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
    }

    suspend fun sendMapWithAward(body: Map<String, Any?>): BaseResponse<*> {
        // Same flow as sendWithAward, including handleUnauthorized on 401 and requestBindPhone for
        // the phone text. The map body goes to pointsApi().exchangeLotteryRecord instead, and the
        // whole response is returned on 200.
        try {
            val response = ApiClient.run {
                ServiceLocator.pointsApi().exchangeLotteryRecord(body)
            }
            when {
                response.code == 401 -> {
                    SessionManager.handleUnauthorized()
                    throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
                }
                response.code != 200 -> {
                    if (response.msg?.contains("请先绑定手机号") == true) {
                        SessionManager.requestBindPhone()
                    }
                    throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
                }
                else -> {
                    val awardObj = (response.data as? JsonObject)
                        ?.get("pointAward") as? JsonObject
                    if (awardObj != null) {
                        val points = JsonUtils.toInt(JsonUtils.getElement(awardObj, "points"), 0)
                        val remark = JsonUtils.getString("", JsonUtils.getElement(awardObj, "remark"))
                        if (points > 0) {
                            PointNotifier.emitAward(points, remark)
                        }
                    }
                    return response
                }
            }
        } catch (e: ApiException) {
            throw e
        } catch (_: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: HttpException) {
            throw ApiException(e.code(), "系统接口${e.code()}异常")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
    }

    suspend fun fetchUserSig(body: Map<String, Any?>): String {
        // The status checks run inside also, so the try yields the reply only after it has passed
        // them; a 401 or other code throws from within the lambda and the ApiException catch
        // passes it on. Example results: data "abc" or {"userSig":"abc"} gives "abc", and
        // {"userSig":5} gives "5". A JSON null, an array, null data or an object without userSig
        // all give "".
        val response = try {
            ApiClient.run { ServiceLocator.apiService().postMap(body) }
                .also { response ->
                    when {
                        response.code == 401 -> {
                            SessionManager.handleUnauthorized()
                            throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
                        }

                        response.code != 200 -> {
                            if (response.msg?.contains("请先绑定手机号") == true) {
                                SessionManager.requestBindPhone()
                            }
                            throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
                        }

                        else -> {
                            (response.data as? JsonObject)?.run {
                                // run makes the data object the receiver, so get reads pointAward
                                // from data itself. A data that is not a JsonObject skips the
                                // whole block and no award is sent.
                                val awardObj = get("pointAward") as? JsonObject
                                if (awardObj != null) {
                                    val points = JsonUtils.toInt(JsonUtils.getElement(awardObj, "points"), 0)
                                    val remark = JsonUtils.getString("", JsonUtils.getElement(awardObj, "remark"))
                                    if (points > 0) {
                                        PointNotifier.emitAward(points, remark)
                                    }
                                }
                            }
                        }
                    }
                }
        } catch (e: ApiException) {
            throw e
        } catch (_: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: HttpException) {
            throw ApiException(e.code(), "系统接口${e.code()}异常")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
        // The signature comes either as a bare primitive or as the "userSig" field of an object.
        return when (val data = response.data as JsonElement?) {
            is JsonPrimitive -> data.contentOrNull.orEmpty()
            is JsonObject -> (data["userSig"] as? JsonPrimitive)?.contentOrNull.orEmpty()
            else -> ""
        }
    }

    suspend fun fetchData(url: String): JsonObject {
        // Same checks as fetchUserSig, using the url passed to apiService().fetch. On success it
        // returns data as a JsonObject.
        val response = try {
            ApiClient.run { ServiceLocator.apiService().fetch(url) }
                .also { response ->
                    when {
                        response.code == 401 -> {
                            SessionManager.handleUnauthorized()
                            throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
                        }

                        response.code != 200 -> {
                            if (response.msg?.contains("请先绑定手机号") == true) {
                                SessionManager.requestBindPhone()
                            }
                            throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
                        }

                        else -> {
                            (response.data as? JsonObject)?.run {
                                val awardObj = get("pointAward") as? JsonObject
                                if (awardObj != null) {
                                    val points = JsonUtils.toInt(JsonUtils.getElement(awardObj, "points"), 0)
                                    val remark = JsonUtils.getString("", JsonUtils.getElement(awardObj, "remark"))
                                    if (points > 0) {
                                        PointNotifier.emitAward(points, remark)
                                    }
                                }
                            }
                        }
                    }
                }
        } catch (e: ApiException) {
            throw e
        } catch (_: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: HttpException) {
            throw ApiException(e.code(), "系统接口${e.code()}异常")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
        // Null data gives an empty JsonObject, so a successful call returns an object rather than
        // null.
        return response.data as JsonObject? ?: JsonObject(emptyMap())
    }


    // Suspend request methods that call the remote services and turn their responses and errors
    // into results or ApiExceptions.
    suspend fun submitAndNotify(payload: JsonObject): Result<BaseResponse<*>> = runCatching {
        // runCatching wraps the whole call, so nothing thrown inside reaches the caller. The
        // ApiExceptions raised by the status checks and by the catches below come back as
        // Result.failure, and a 200 reply comes back as Result.success holding the response.
        // Callers must inspect the Result instead of relying on try/catch.
        try {
            val response = ServiceLocator.activityRecordApi.postPageInteraction(payload)
            when (response.code) {
                // This when switches on the code value itself. 401 and 200 are exact matches, and
                // any other value, including 0 or a negative code, goes to else.
                401 -> {
                    SessionManager.clearSession()
                    throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
                }
                200 -> {
                    // Announce points the server awarded for this request
                    val point = (response.data as? JsonObject)?.get("pointAward") as? JsonObject
                    if (point != null) {
                        // delta is the awarded count; a value of 0 or below, or a missing field,
                        // announces nothing.
                        val delta = JsonUtils.intOr(JsonUtils.element(point, "points"), 0)
                        val remark = JsonUtils.stringOr("", JsonUtils.element(point, "remark"))
                        if (delta > 0) PointNotifier.emitAward(delta, remark)
                    }
                    response
                }
                else -> {
                    // onPhoneRequired is this method's phone-binding callback, and it runs only
                    // when msg is present and contains the text. The exception below is thrown in
                    // both cases.
                    if (response.msg?.contains("请先绑定手机号") == true) SessionManager.onPhoneRequired()
                    throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
                }
            }
        } catch (e: ApiException) {
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: HttpException) {
            throw ApiException(e.code(), "系统接口${e.code()}异常")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
    }

    suspend fun fetchCurrent(params: Map<String, Any?>): BaseResponse<*> {
        // Sends the params to itemApi().listItems. The 200 branch only sends any award and then
        // falls out of the when to the return below; 401 and every other code throw before
        // reaching it.
        try {
            val response = ServiceLocator.itemApi().listItems(params)
            when (response.code) {
                401 -> {
                    SessionManager.clearSession()
                    throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
                }
                200 -> {
                    // Announce points the server awarded for this request
                    val point = (response.data as? JsonObject)?.get("pointAward") as? JsonObject
                    if (point != null) {
                        val points = JsonUtils.intOr(JsonUtils.element(point, "points"), 0)
                        val remark = JsonUtils.stringOr("", JsonUtils.element(point, "remark"))
                        if (points > 0) PointNotifier.emitAward(points, remark)
                    }
                }
                else -> {
                    if (response.msg?.contains("请先绑定手机号") == true) SessionManager.onPhoneRequired()
                    throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
                }
            }
            // Reached only for code 200, since both other branches throw.
            return response
        } catch (e: ApiException) {
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: HttpException) {
            throw ApiException(e.code(), "系统接口${e.code()}异常")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
    }

    suspend fun queryPage(map: Map<String, Any?>): PageResponse<JsonObject> {
        // Fetches the lottery prize list from pointsApi().listLotteryPrizes. Paged methods such as
        // this one return the PageResponse on 200 without looking for a pointAward.
        try {
            val response = ServiceLocator.pointsApi().listLotteryPrizes(map)
            when (response.code) {
                401 -> {
                    SessionManager.clearSession()
                    throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
                }
                // 200 returns straight from inside the try; the catches only see exceptions raised
                // by the call or by the throws in the other branches.
                200 -> return response
                else -> {
                    if (response.msg?.contains("请先绑定手机号") == true) SessionManager.onPhoneRequired()
                    throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
                }
            }
        } catch (e: ApiException) {
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: HttpException) {
            throw ApiException(e.code(), "系统接口${e.code()}异常")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
    }

    suspend fun queryPageAlt(map: Map<String, Any?>): PageResponse<JsonObject> {
        // Identical to queryPage, except that it calls pointsApi().listMallLotteryPrizes.
        try {
            val response = ServiceLocator.pointsApi().listMallLotteryPrizes(map)
            when (response.code) {
                401 -> {
                    SessionManager.clearSession()
                    throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
                }
                200 -> return response
                else -> {
                    if (response.msg?.contains("请先绑定手机号") == true) SessionManager.onPhoneRequired()
                    throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
                }
            }
        } catch (e: ApiException) {
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: HttpException) {
            throw ApiException(e.code(), "系统接口${e.code()}异常")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
    }

    suspend fun queryPageByMap(map: Map<String, Any?>): PageResponse<JsonObject> {
        // Same paged handling as queryPage, applied to the map query sent through
        // keyService.value.queryKeys.
        try {
            val response = ServiceLocator.keyService.value.queryKeys(map)
            when (response.code) {
                401 -> {
                    SessionManager.clearSession()
                    throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
                }
                200 -> return response
                else -> {
                    if (response.msg?.contains("请先绑定手机号") == true) SessionManager.onPhoneRequired()
                    throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
                }
            }
        } catch (e: ApiException) {
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: HttpException) {
            throw ApiException(e.code(), "系统接口${e.code()}异常")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
    }

    /**
     * Each request method runs one remote call and maps every failure to ApiException: a non-200
     * response keeps its code, a timeout or any other error uses -1, and a HttpException uses its a value as
     * the code.
     */
    /** The works feed of the home tab (ugc/work/list by type, page and place). */
    suspend fun requestMap(map: Map<String, Any?>): PageResponse<JsonObject> =
        com.torvevel.babyfriend.core.network.ApiClient.callPage { ServiceLocator.apiService().fetchPagedList(map) }

    /**
     * Fetches the user's lottery records. A single code != 200 test leads into both failure paths:
     * 401 is handled first, calling SessionManager.clear before throwing, and any other code runs
     * the phone check and throws with the server's code. Example: code 500 with a null msg throws
     * ApiException(500, messageFor(500, null)) without any phone callback.
     */
    suspend fun requestPage(map: Map<String, Any?>): PageResponse<JsonObject> = try {
        val response = ServiceLocator.pointsApi().listMyLotteryRecords(map)
        if (response.code != 200) {
            if (response.code == 401) {
                SessionManager.clear()
                throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
            }
            val message = response.msg
            // The local copy of msg lets the null check smart-cast it before contains is called.
            if (message != null && message.contains("请先绑定手机号")) {
                SessionManager.onBindPhoneRequired()
            }
            throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
        }
        response
    } catch (e: ApiException) {
        throw e
    } catch (e: SocketTimeoutException) {
        throw ApiException(-1, "系统接口请求超时")
    } catch (e: HttpException) {
        throw ApiException(e.code(), "系统接口${e.code()}异常")
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        throw ApiException(-1, "后端接口连接异常")
    }

    /**
     * Reads the points detail with pointsApi().getPointsDetail. After the checks and any award,
     * only the data is returned, as a JsonObject, or an empty object when data is null. A
     * pointAward entry, if present, stays inside the returned object.
     */
    suspend fun requestWithAward(map: Map<String, Any?>): JsonObject {
        val checked = try {
            val response = ServiceLocator.pointsApi().getPointsDetail(map)
            if (response.code != 200) {
                if (response.code == 401) {
                    SessionManager.clear()
                    throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
                }
                val message = response.msg
                if (message != null && message.contains("请先绑定手机号")) {
                    SessionManager.onBindPhoneRequired()
                }
                throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
            }
            // 解析 pointAward 并广播奖励事件
            val award = (response.data as? JsonObject)?.get("pointAward") as? JsonObject
            if (award != null) {
                val points = JsonUtils.toInt(JsonUtils.getElement(award, "points"), 0)
                // toStr is given "" as the default remark.
                val remark = JsonUtils.toStr("", JsonUtils.getElement(award, "remark"))
                if (points > 0) PointNotifier.emitAward(points, remark)
            }
            response
        } catch (e: ApiException) {
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: HttpException) {
            throw ApiException(e.code(), "系统接口${e.code()}异常")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
        return checked.data as JsonObject? ?: JsonObject(emptyMap())
    }

    /**
     * Fetches the user's points entries from pointsApi().listMyPoints. The checks are the same as
     * in requestPage, with clear on 401 and onBindPhoneRequired for the phone text, and there is
     * no award handling.
     */
    suspend fun requestPagedList(map: Map<String, Any?>): PageResponse<JsonObject> = try {
        val response = ServiceLocator.pointsApi().listMyPoints(map)
        if (response.code != 200) {
            if (response.code == 401) {
                SessionManager.clear()
                throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
            }
            val message = response.msg
            if (message != null && message.contains("请先绑定手机号")) {
                SessionManager.onBindPhoneRequired()
            }
            throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
        }
        response
    } catch (e: ApiException) {
        throw e
    } catch (e: SocketTimeoutException) {
        throw ApiException(-1, "系统接口请求超时")
    } catch (e: HttpException) {
        throw ApiException(e.code(), "系统接口${e.code()}异常")
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        throw ApiException(-1, "后端接口连接异常")
    }

    /**
     * Builds the query map itself, with every value as a string. Example: workId "w1", pageNum 2
     * and pageSize 20 are sent as {inputWorkId: "w1", pageNum: "2", pageSize: "20"} to
     * apiService2().fetchPage.
     */
    suspend fun queryByWorkId(workId: String, pageNum: Int, pageSize: Int): PageResponse<JsonObject> =
        try {
            val response =
                ServiceLocator.apiService2()
                    .fetchPage(
                        mapOf(
                            "inputWorkId" to workId,
                            "pageNum" to pageNum.toString(),
                            "pageSize" to pageSize.toString(),
                        )
                    )
            if (response.code != 200) {
                if (response.code == 401) {
                    SessionManager.clear()
                    throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
                }
                val message = response.msg
                if (message != null && message.contains("请先绑定手机号")) {
                    SessionManager.onBindPhoneRequired()
                }
                throw ApiException(
                    response.code,
                    ErrorMessages.messageFor(response.code, response.msg)
                )
            }
            response
        } catch (e: ApiException) {
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: HttpException) {
            throw ApiException(e.code(), "系统接口${e.code()}异常")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }

    /**
     * Takes no input and returns the raw data of apiService2().fetchData() as Any?, which may be
     * null, after the usual checks and award handling. The pointAward entry is not removed from
     * what is returned.
     */
    suspend fun requestData(): Any? {
        val checked = try {
            val response = ServiceLocator.apiService2().fetchData()
            if (response.code != 200) {
                if (response.code == 401) {
                    SessionManager.clear()
                    throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
                }
                val message = response.msg
                if (message != null && message.contains("请先绑定手机号")) {
                    SessionManager.onBindPhoneRequired()
                }
                throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
            }

            // 解析 pointAward 并广播奖励事件
            val award = (response.data as? JsonObject)?.get("pointAward") as? JsonObject
            if (award != null) {
                val points = JsonUtils.toInt(JsonUtils.getElement(award, "points"), 0)
                val remark = JsonUtils.toStr("", JsonUtils.getElement(award, "remark"))
                if (points > 0) PointNotifier.emitAward(points, remark)
            }
            response
        } catch (e: ApiException) {
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: HttpException) {
            throw ApiException(e.code(), "系统接口${e.code()}异常")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
        // checked is only assigned when the reply passed every check, because each catch throws.
        return checked.data
    }

    /**
     * Branch order matters here: 200 returns first, then 401, then the phone text, so a 401 whose
     * msg also contains the phone text triggers only logout. The 200 branch returns the page
     * without reading any pointAward.
     */
    suspend fun postFormPage(map: LinkedHashMap<*, *>): PageResponse<JsonObject> {
        return try {
            // The cast to Map<String, Any?> is unchecked because of type erasure, so the key and
            // value types are not verified when the cast runs.
            @Suppress("UNCHECKED_CAST")
            val response = ServiceLocator.apiService().postForm(map as Map<String, Any?>)
            when {
                response.code == 200 -> response
                // The ApiException, and with it the message from messageFor, is built first; also
                // then runs logout, and only after that is the exception thrown.
                response.code == 401 -> throw ApiException(401, ErrorMessages.messageFor(401, response.msg)).also {
                    SessionManager.logout()
                }
                (response.msg ?: "").contains("请先绑定手机号") -> throw ApiException(
                    response.code,
                    ErrorMessages.messageFor(response.code, response.msg)
                ).also {
                    // requestPhoneBinding runs in the same order, after the exception is built and
                    // before it is thrown. The else branch below throws without any callback.
                    SessionManager.requestPhoneBinding()
                }
                else -> throw ApiException(
                    response.code,
                    ErrorMessages.messageFor(response.code, response.msg)
                )
            }
        } catch (e: ApiException) {
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: HttpException) {
            // HTTP-level failure: report with its status code
            throw ApiException(e.code(), "系统接口${e.code()}异常")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
    }

    /**
     * A blank id, such as "" or "   ", returns at once and sends nothing.
     */
    suspend fun reportDevice(deviceId: String) {
        if (deviceId.isBlank()) return
        // runCatching discards every exception as well as the response, so the caller gets neither
        // a result nor an error. None of the session or phone callbacks run on this path.
        runCatching { ServiceLocator.apiService().queryByKey(deviceId) }
    }

    /**
     * Each of the six string arguments is written into a BreedSearchRequest builder under its own
     * parameter name, and the built body is sent to vendorServiceLazy.value.bindVendor. The reply
     * is handled as in postFormPage: 200 before 401 before the phone text, with logout and
     * requestPhoneBinding run through also. In addition, a positive pointAward is announced on
     * 200.
     */
    suspend fun bindVendorAccount(
        vendorToken: String,
        vendorType: String,
        platform: String,
        deviceName: String,
        appVersion: String,
        deviceBrand: String
    ): BaseResponse<*> {
        return try {
            val builder = BreedSearchRequest(2)
            RequestParams.put(builder, "vendorToken", vendorToken)
            RequestParams.put(builder, "vendorType", vendorType)
            RequestParams.put(builder, "platform", platform)
            RequestParams.put(builder, "deviceName", deviceName)
            RequestParams.put(builder, "appVersion", appVersion)
            RequestParams.put(builder, "deviceBrand", deviceBrand)
            // build() is called only after all six fields are in, and the result is sent
            // unchanged.
            val body = builder.build()
            val response = ServiceLocator.vendorServiceLazy.value.bindVendor(body)
            when {
                response.code == 200 -> {
                    val pointAward = (response.data as? JsonObject)?.get("pointAward") as? JsonObject
                    if (pointAward != null) {
                        val points = JsonUtils.toInt(JsonUtils.getElement(pointAward, "points"), 0)
                        val remark = JsonUtils.getString("", JsonUtils.getElement(pointAward, "remark"))
                        if (points > 0) {
                            PointNotifier.emitAward(points, remark)
                        }
                    }
                    response
                }
                response.code == 401 -> throw ApiException(401, ErrorMessages.messageFor(401, response.msg)).also {
                    SessionManager.logout()
                }
                (response.msg ?: "").contains("请先绑定手机号") -> throw ApiException(
                    response.code,
                    ErrorMessages.messageFor(response.code, response.msg)
                ).also {
                    SessionManager.requestPhoneBinding()
                }
                else -> throw ApiException(
                    response.code,
                    ErrorMessages.messageFor(response.code, response.msg)
                )
            }
        } catch (e: ApiException) {
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: HttpException) {
            throw ApiException(e.code(), "系统接口${e.code()}异常")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
    }

    /**
     * Returns the data of keyServiceLazy.value.recordData(keyId) as Any?, not the whole response,
     * after the checks and any award. Branch order is 200, 401, then the phone text, as in
     * postFormPage.
     */
    suspend fun getRecordData(keyId: String): Any? {
        return try {
            val response = ServiceLocator.keyServiceLazy.value.recordData(keyId)
            when {
                response.code == 200 -> {
                    val pointAward = (response.data as? JsonObject)?.get("pointAward") as? JsonObject
                    if (pointAward != null) {
                        val points = JsonUtils.toInt(JsonUtils.getElement(pointAward, "points"), 0)
                        val remark = JsonUtils.getString("", JsonUtils.getElement(pointAward, "remark"))
                        if (points > 0) {
                            PointNotifier.emitAward(points, remark)
                        }
                    }
                    // data is returned with its pointAward entry still in it, so the same award
                    // data is visible to the caller.
                    response.data
                }
                response.code == 401 -> throw ApiException(401, ErrorMessages.messageFor(401, response.msg)).also {
                    SessionManager.logout()
                }
                (response.msg ?: "").contains("请先绑定手机号") -> throw ApiException(
                    response.code,
                    ErrorMessages.messageFor(response.code, response.msg)
                ).also {
                    SessionManager.requestPhoneBinding()
                }
                else -> throw ApiException(
                    response.code,
                    ErrorMessages.messageFor(response.code, response.msg)
                )
            }
        } catch (e: ApiException) {
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: HttpException) {
            throw ApiException(e.code(), "系统接口${e.code()}异常")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
    }

    /**
     * The url, page number and page size go straight to apiService().listPage. pageNum and
     * pageSize are passed as Ints here, while queryByWorkId and fetchPagedList turn them into
     * strings in a map.
     */
    suspend fun listPage(url: String, pageNum: Int, pageSize: Int): PageResponse<JsonObject> {
        return try {
            val response = ServiceLocator.apiService().listPage(url, pageNum, pageSize)
            when {
                response.code == 200 -> response
                response.code == 401 -> throw ApiException(401, ErrorMessages.messageFor(401, response.msg)).also {
                    SessionManager.logout()
                }
                (response.msg ?: "").contains("请先绑定手机号") -> throw ApiException(
                    response.code,
                    ErrorMessages.messageFor(response.code, response.msg)
                ).also {
                    SessionManager.requestPhoneBinding()
                }
                else -> throw ApiException(
                    response.code,
                    ErrorMessages.messageFor(response.code, response.msg)
                )
            }
        } catch (e: ApiException) {
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: HttpException) {
            throw ApiException(e.code(), "系统接口${e.code()}异常")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
    }

    /**
     * Adds a reminder rule through remindApi().addRemindRule. The phone test here uses an escaped
     * string literal with ignoreCase false, and the HttpException message is built by
     * ErrorFormatter.joinCode instead of a string template.
     */
    suspend fun postPayload(payload: JsonObject): BaseResponse<*> {
        try {
            val response = ServiceLocator.remindApi().addRemindRule(payload)
            if (response.code != 200) {
                if (response.code == 401) {
                    SessionManager.clearSession()
                    throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
                }
                val msg = response.msg
                // contains with false is an exact-case search for the escaped literal; a null msg
                // skips it and the exception below is thrown with the server's code.
                if (msg != null && msg.contains("\u8bf7\u5148\u7ed1\u5b9a\u624b\u673a\u53f7", false)) {
                    val state = SessionManager.sessionState
                    SessionManager.requestPhoneBinding()
                }
                throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
            }
            // A successful response may carry points earned by the request
            val pointAward = response.data.let { it as? JsonObject }?.get("pointAward") as? JsonObject
            if (pointAward != null) {
                // JsonUtils.field reads points and remark, with 0 and "" passed as the defaults.
                // Only a count above 0 is announced.
                val points = JsonUtils.toIntOrDefault(JsonUtils.field(pointAward, "points"), 0)
                val remark = JsonUtils.toStringOrDefault("", JsonUtils.field(pointAward, "remark"))
                if (points > 0) {
                    PointNotifier.emitAward(points, remark)
                }
            }
            return response
        } catch (e: ApiException) {
            throw e
        } catch (e: SocketTimeoutException) {
            // Timeouts and unexpected throwables both use code -1 and differ only in message;
            // HttpException keeps its own code.
            throw ApiException(-1, "\u7cfb\u7edf\u63a5\u53e3\u8bf7\u6c42\u8d85\u65f6")
        } catch (e: HttpException) {
            // joinCode receives a StringBuilder preloaded with an escaped prefix, together with
            // the code and an escaped suffix, and its result becomes the message. e.code() itself
            // stays the exception code.
            throw ApiException(e.code(), ErrorFormatter.joinCode(StringBuilder("\u7cfb\u7edf\u63a5\u53e3"), e.code(), "\u5f02\u5e38"))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            throw ApiException(-1, "\u540e\u7aef\u63a5\u53e3\u8fde\u63a5\u5f02\u5e38")
        }
    }

    /**
     * Lists reminder rules through remindApi().listRemindRules. It returns the whole BaseResponse
     * typed as Any?, not its data, so callers must cast it back to read code or data.
     */
    suspend fun postMap(map: Map<String, Any?>): Any? {
        // Declared before the try and assigned inside it. Because every catch throws, the compiler
        // can see that response is assigned by the time the return runs.
        val response: BaseResponse<*>
        try {
            // Same status handling and award handling as postPayload.
            response = ServiceLocator.remindApi().listRemindRules(map)
            if (response.code != 200) {
                if (response.code == 401) {
                    SessionManager.clearSession()
                    throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
                }
                val msg = response.msg
                if (msg != null && msg.contains("\u8bf7\u5148\u7ed1\u5b9a\u624b\u673a\u53f7", false)) {
                    val state = SessionManager.sessionState
                    SessionManager.requestPhoneBinding()
                }
                throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
            }
            // A successful response may carry points earned by the request
            val pointAward = response.data.let { it as? JsonObject }?.get("pointAward") as? JsonObject
            if (pointAward != null) {
                val points = JsonUtils.toIntOrDefault(JsonUtils.field(pointAward, "points"), 0)
                val remark = JsonUtils.toStringOrDefault("", JsonUtils.field(pointAward, "remark"))
                if (points > 0) {
                    PointNotifier.emitAward(points, remark)
                }
            }
        } catch (e: ApiException) {
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "\u7cfb\u7edf\u63a5\u53e3\u8bf7\u6c42\u8d85\u65f6")
        } catch (e: HttpException) {
            throw ApiException(e.code(), ErrorFormatter.joinCode(StringBuilder("\u7cfb\u7edf\u63a5\u53e3"), e.code(), "\u5f02\u5e38"))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            throw ApiException(-1, "\u540e\u7aef\u63a5\u53e3\u8fde\u63a5\u5f02\u5e38")
        }
        return response
    }

    /**
     * Sends the query object to remindApi().pauseRemindRule. The checks, the escaped-literal phone
     * test, the award handling and the joinCode message all match postPayload, and the whole
     * response is returned.
     */
    suspend fun postQuery(query: JsonObject): BaseResponse<*> {
        try {
            val response = ServiceLocator.remindApi().pauseRemindRule(query)
            if (response.code != 200) {
                if (response.code == 401) {
                    SessionManager.clearSession()
                    throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
                }
                val msg = response.msg
                if (msg != null && msg.contains("\u8bf7\u5148\u7ed1\u5b9a\u624b\u673a\u53f7", false)) {
                    val state = SessionManager.sessionState
                    SessionManager.requestPhoneBinding()
                }
                throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
            }
            // A successful response may carry points earned by the request
            val pointAward = response.data.let { it as? JsonObject }?.get("pointAward") as? JsonObject
            if (pointAward != null) {
                val points = JsonUtils.toIntOrDefault(JsonUtils.field(pointAward, "points"), 0)
                val remark = JsonUtils.toStringOrDefault("", JsonUtils.field(pointAward, "remark"))
                if (points > 0) {
                    PointNotifier.emitAward(points, remark)
                }
            }
            return response
        } catch (e: ApiException) {
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "\u7cfb\u7edf\u63a5\u53e3\u8bf7\u6c42\u8d85\u65f6")
        } catch (e: HttpException) {
            throw ApiException(e.code(), ErrorFormatter.joinCode(StringBuilder("\u7cfb\u7edf\u63a5\u53e3"), e.code(), "\u5f02\u5e38"))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            throw ApiException(-1, "\u540e\u7aef\u63a5\u53e3\u8fde\u63a5\u5f02\u5e38")
        }
    }

    /**
     * Sends the body to remindApi().resumeRemindRule and otherwise behaves exactly like postQuery.
     */
    suspend fun postBody(body: JsonObject): BaseResponse<*> {
        try {
            val response = ServiceLocator.remindApi().resumeRemindRule(body)
            if (response.code != 200) {
                if (response.code == 401) {
                    SessionManager.clearSession()
                    throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
                }
                val msg = response.msg
                if (msg != null && msg.contains("\u8bf7\u5148\u7ed1\u5b9a\u624b\u673a\u53f7", false)) {
                    val state = SessionManager.sessionState
                    SessionManager.requestPhoneBinding()
                }
                throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
            }
            // A successful response may carry points earned by the request
            val pointAward = response.data.let { it as? JsonObject }?.get("pointAward") as? JsonObject
            if (pointAward != null) {
                val points = JsonUtils.toIntOrDefault(JsonUtils.field(pointAward, "points"), 0)
                val remark = JsonUtils.toStringOrDefault("", JsonUtils.field(pointAward, "remark"))
                if (points > 0) {
                    PointNotifier.emitAward(points, remark)
                }
            }
            return response
        } catch (e: ApiException) {
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "\u7cfb\u7edf\u63a5\u53e3\u8bf7\u6c42\u8d85\u65f6")
        } catch (e: HttpException) {
            throw ApiException(e.code(), ErrorFormatter.joinCode(StringBuilder("\u7cfb\u7edf\u63a5\u53e3"), e.code(), "\u5f02\u5e38"))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            throw ApiException(-1, "\u540e\u7aef\u63a5\u53e3\u8fde\u63a5\u5f02\u5e38")
        }
    }

    /**
     * Adds a record through recordApi.addRecord. On 401, SessionManager.clear runs before the
     * throw; other failing codes may call requestBindPhone first and then throw with the server's
     * code.
     */
    suspend fun addItem(body: JsonObject): BaseResponse<*> {
        try {
            val value = ServiceLocator.recordApi.addRecord(body)

            if (value.code != 200) {
                if (value.code == 401) {
                    SessionManager.clear()
                    throw ApiException(401, ErrorMessages.messageFor(401, value.msg))
                }
                if (value.msg?.contains("请先绑定手机号") == true) {
                    SessionManager.requestBindPhone()
                }
                throw ApiException(value.code, ErrorMessages.messageFor(value.code, value.msg))
            }

            // A successful response may carry a points award to announce
            val award = when (val d = value.data) {
                is JsonObject -> d["pointAward"] as? JsonObject
                else -> null
            }
            // The when above binds data once as d; only a JsonObject data can supply a pointAward
            // object, and anything else gives null and no award.
            if (award != null) {
                val points = JsonUtils.getInt(JsonUtils.getElement(award, "points"), 0)
                val reason = JsonUtils.getString("", JsonUtils.getElement(award, "remark"))
                if (points > 0) PointNotifier.emitAward(points, reason)
            }
            return value
        } catch (e: ApiException) {
            throw e
        } catch (_: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: HttpException) {
            // status is read once and used both as the exception code and inside the message.
            // Example: 404 gives "系统接口404异常".
            val status = e.code()
            throw ApiException(status, "系统接口${status}异常")
        } catch (e: CancellationException) {
            throw e
        } catch (_: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
    }

    /**
     * Sends {"blockedUserId": id}, built with buildJsonObject, to userApi().blockUser. The id is
     * not checked, so an empty id is sent as "". The reply is handled as in addItem.
     */
    suspend fun blockUser(blockedUserId: String): BaseResponse<*> {
        try {
            val service = ServiceLocator.userApi()
            val req = buildJsonObject { put("blockedUserId", blockedUserId) }
            val value = service.blockUser(req)

            if (value.code != 200) {
                if (value.code == 401) {
                    SessionManager.clear()
                    throw ApiException(401, ErrorMessages.messageFor(401, value.msg))
                }
                if (value.msg?.contains("请先绑定手机号") == true) {
                    SessionManager.requestBindPhone()
                }
                throw ApiException(value.code, ErrorMessages.messageFor(value.code, value.msg))
            }

            val award = when (val d = value.data) {
                is JsonObject -> d["pointAward"] as? JsonObject
                else -> null
            }
            if (award != null) {
                val points = JsonUtils.getInt(JsonUtils.getElement(award, "points"), 0)
                val reason = JsonUtils.getString("", JsonUtils.getElement(award, "remark"))
                if (points > 0) PointNotifier.emitAward(points, reason)
            }
            return value
        } catch (e: ApiException) {
            throw e
        } catch (_: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: HttpException) {
            val status = e.code()
            throw ApiException(status, "系统接口${status}异常")
        } catch (e: CancellationException) {
            throw e
        } catch (_: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
    }

    /**
     * Expression body over kind: 4 calls remindApi.resumeAllRemindRules and every other kind calls
     * adoptionApi.interact, both with the same body. Each branch has its own try with the same
     * checks, award handling and error mapping, so a change to one branch has to be copied to the
     * other.
     */
    suspend fun execute(body: JsonObject): BaseResponse<*> = when (kind) {
        4 -> {
            try {
                // The kind-4 branch. A 401 here calls SessionManager.clear, and the phone text
                // calls requestBindPhone.
                val value = ServiceLocator.remindApi.resumeAllRemindRules(body)

                if (value.code != 200) {
                    if (value.code == 401) {
                        SessionManager.clear()
                        throw ApiException(401, ErrorMessages.messageFor(401, value.msg))
                    }
                    if (value.msg?.contains("请先绑定手机号") == true) {
                        SessionManager.requestBindPhone()
                    }
                    throw ApiException(value.code, ErrorMessages.messageFor(value.code, value.msg))
                }

                val award = when (val d = value.data) {
                    is JsonObject -> d["pointAward"] as? JsonObject
                    else -> null
                }
                if (award != null) {
                    val points = JsonUtils.getInt(JsonUtils.getElement(award, "points"), 0)
                    val reason = JsonUtils.getString("", JsonUtils.getElement(award, "remark"))
                    if (points > 0) PointNotifier.emitAward(points, reason)
                }
                value
            } catch (e: ApiException) {
                throw e
            } catch (_: SocketTimeoutException) {
                throw ApiException(-1, "系统接口请求超时")
            } catch (e: HttpException) {
                val status = e.code()
                throw ApiException(status, "系统接口${status}异常")
            } catch (e: CancellationException) {
                throw e
            } catch (_: Throwable) {
                throw ApiException(-1, "后端接口连接异常")
            }
        }
        else -> {
            try {
                // The branch for every kind other than 4, such as 0, 2 or 9.
                val value = ServiceLocator.adoptionApi.interact(body)

                if (value.code != 200) {
                    if (value.code == 401) {
                        SessionManager.clear()
                        throw ApiException(401, ErrorMessages.messageFor(401, value.msg))
                    }
                    if (value.msg?.contains("请先绑定手机号") == true) {
                        SessionManager.requestBindPhone()
                    }
                    throw ApiException(value.code, ErrorMessages.messageFor(value.code, value.msg))
                }

                val award = when (val d = value.data) {
                    is JsonObject -> d["pointAward"] as? JsonObject
                    else -> null
                }
                if (award != null) {
                    val points = JsonUtils.getInt(JsonUtils.getElement(award, "points"), 0)
                    val reason = JsonUtils.getString("", JsonUtils.getElement(award, "remark"))
                    if (points > 0) PointNotifier.emitAward(points, reason)
                }
                value
            } catch (e: ApiException) {
                throw e
            } catch (_: SocketTimeoutException) {
                throw ApiException(-1, "系统接口请求超时")
            } catch (e: HttpException) {
                val status = e.code()
                throw ApiException(status, "系统接口${status}异常")
            } catch (e: CancellationException) {
                throw e
            } catch (_: Throwable) {
                throw ApiException(-1, "后端接口连接异常")
            }
        }
    }


    suspend fun submitPlain(body: JsonObject): BaseResponse<*> {
        // Submits the body through submitService().submit. A 401 calls logout before the throw,
        // and on other codes onBindRequired runs when msg contains the phone text.
        return try {
            val resp = ServiceLocator.submitService().submit(body)
            when (resp.code) {
                200 -> {
                    // Announce points the server awarded for this request
                    val award = (resp.data as? JsonObject)?.get("pointAward") as? JsonObject
                    if (award != null) {
                        val pts = JsonUtils.toInt(JsonUtils.getElement(award, "points"), 0)
                        val rem = JsonUtils.getString("", JsonUtils.getElement(award, "remark"))
                        if (pts > 0) PointNotifier.emitAward(pts, rem)
                    }
                    resp
                }

                401 -> {
                    SessionManager.logout()
                    throw ApiException(401, ErrorMessages.messageFor(401, resp.msg))
                }

                else -> {
                    // The server asks the user to bind a phone number first
                    if (resp.msg?.contains("请先绑定手机号") == true) {
                        SessionManager.onBindRequired()
                    }
                    throw ApiException(resp.code, ErrorMessages.messageFor(resp.code, resp.msg))
                }
            }
        } catch (e: ApiException) {
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: HttpException) {
            throw ApiException(e.code(), "系统接口${e.code()}异常")
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            // Catches everything else, including unexpected runtime errors, so apart from
            // cancellation this method only ever throws ApiException.
            throw ApiException(-1, "后端接口连接异常")
        }
    }

    suspend fun postAlternate(body: JsonObject): BaseResponse<*> {
        // Sends the body to workService().sendAlternate. 200 returns from inside the when after
        // any award; 401 and other codes throw.
        try {
            val resp = ServiceLocator.workService().sendAlternate(body)
            when (resp.code) {
                200 -> {
                    // Announce points the server awarded for this request
                    val award = (resp.data as? JsonObject)?.get("pointAward") as? JsonObject
                    if (award != null) {
                        val pts = JsonUtils.toInt(JsonUtils.getElement(award, "points"), 0)
                        val rem = JsonUtils.getString("", JsonUtils.getElement(award, "remark"))
                        if (pts > 0) PointNotifier.emitAward(pts, rem)
                    }
                    return resp
                }

                401 -> {
                    SessionManager.logout()
                    throw ApiException(401, ErrorMessages.messageFor(401, resp.msg))
                }

                else -> {
                    // The server asks the user to bind a phone number first
                    if (resp.msg?.contains("请先绑定手机号") == true) {
                        SessionManager.onBindRequired()
                    }
                    throw ApiException(resp.code, ErrorMessages.messageFor(resp.code, resp.msg))
                }
            }
        } catch (e: ApiException) {
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: HttpException) {
            throw ApiException(e.code(), "系统接口${e.code()}异常")
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
    }

    suspend fun postSecondary(body: JsonObject): BaseResponse<*> {
        // Same as postAlternate, with workService().sendSecondary as the endpoint.
        try {
            val resp = ServiceLocator.workService().sendSecondary(body)
            when (resp.code) {
                200 -> {
                    // Announce points the server awarded for this request
                    val award = (resp.data as? JsonObject)?.get("pointAward") as? JsonObject
                    if (award != null) {
                        val pts = JsonUtils.toInt(JsonUtils.getElement(award, "points"), 0)
                        val rem = JsonUtils.getString("", JsonUtils.getElement(award, "remark"))
                        if (pts > 0) PointNotifier.emitAward(pts, rem)
                    }
                    return resp
                }

                401 -> {
                    SessionManager.logout()
                    throw ApiException(401, ErrorMessages.messageFor(401, resp.msg))
                }

                else -> {
                    // The server asks the user to bind a phone number first
                    if (resp.msg?.contains("请先绑定手机号") == true) {
                        SessionManager.onBindRequired()
                    }
                    throw ApiException(resp.code, ErrorMessages.messageFor(resp.code, resp.msg))
                }
            }
        } catch (e: ApiException) {
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: HttpException) {
            throw ApiException(e.code(), "系统接口${e.code()}异常")
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
    }

    suspend fun completeWork(workId: String, userId: String): BaseResponse<*> {
        // The request object always has workId, and userId is added only when it is not blank.
        // Example: ("w1", " ") sends {"workId":"w1"}, while ("w1", "u2") sends both fields.
        try {
            val resp = ServiceLocator.workService().completeWork(
                buildJsonObject {
                    put("workId", workId)
                    if (userId.isNotBlank()) {
                        put("userId", userId)
                    }
                },
            )
            when (resp.code) {
                200 -> {
                    // Announce points the server awarded for this request
                    val award = (resp.data as? JsonObject)?.get("pointAward") as? JsonObject
                    if (award != null) {
                        val pts = JsonUtils.toInt(JsonUtils.getElement(award, "points"), 0)
                        val rem = JsonUtils.getString("", JsonUtils.getElement(award, "remark"))
                        if (pts > 0) PointNotifier.emitAward(pts, rem)
                    }
                    return resp
                }

                401 -> {
                    SessionManager.logout()
                    throw ApiException(401, ErrorMessages.messageFor(401, resp.msg))
                }

                else -> {
                    // The server asks the user to bind a phone number first
                    if (resp.msg?.contains("请先绑定手机号") == true) {
                        SessionManager.onBindRequired()
                    }
                    throw ApiException(resp.code, ErrorMessages.messageFor(resp.code, resp.msg))
                }
            }
        } catch (e: ApiException) {
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: HttpException) {
            throw ApiException(e.code(), "系统接口${e.code()}异常")
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
    }

    /**
     * Signs in through pointsApi().signIn. The when only screens the code: its 200 branch is
     * empty, so execution continues to the award handling after it, while 401 and other codes
     * throw from inside.
     */
    public suspend fun submitAction(x: JsonObject): BaseResponse<*> {
        val client = ApiClient
        try {
            val response: BaseResponse<*> = ServiceLocator.pointsApi().signIn(x)

            when {
                ((response).code) == (200) -> {
                }
                ((response).code) == (401) -> {
                    // clear runs before the message is built and the exception thrown.
                    SessionManager.clear()
                    val a1 = ErrorMessages.messagesByCode
                    val s = ErrorMessages.messageFor(401, response.msg)

                    throw ApiException(401, s)
                }
                else -> {
                    response.msg?.let { msg ->
                        if (msg.contains(other = "请先绑定手机号", ignoreCase = false)) {
                            val a1 = SessionManager.loginState
                            // promptPhoneBinding runs only when msg is non-null and contains the
                            // phone text with exact case.
                            SessionManager.promptPhoneBinding()
                        }
                    }
                    val code = (response.code)
                    val a1 = ErrorMessages.messagesByCode
                    val code2 = (response.code)
                    val s = ErrorMessages.messageFor(code2, response.msg)

                    throw ApiException(code, s)
                }
            }

            // A data that is not a JsonObject gives null here, which skips the award block.
            val a2 = (response).data as? JsonObject
            val it = a2?.get("pointAward") as? JsonObject
            it?.let {
                // item holds the points count and points holds the remark text; both are passed to
                // emitAward in that order, and only an item above 0 is announced.
                val item = JsonUtils.toInt(JsonUtils.getField(it, "points"), defaultValue = 0)
                val points = JsonUtils.toStringOrDefault("", JsonUtils.getField(it, "remark"))
                if (item > 0) {
                    PointNotifier.emitAward(item, points)
                }
                
            }

            return response
        } catch (e: ApiException) {
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")

            
        } catch (r: HttpException) {
            throw ApiException(r.code(), "系统接口${r.code()}异常")

            
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
    }

    /**
     * Reads an exchange-mall detail with pointsApi().getExchangeMallDetail(s) and returns its data
     * object. The checks, callbacks and award flow match submitAction.
     */
    public suspend fun fetchRecord(s: String): JsonObject {
        val client = ApiClient
        try {
            val response: BaseResponse<*> = ServiceLocator.pointsApi().getExchangeMallDetail(s)

            when {
                response.code == 200 -> {
                }
                response.code == 401 -> {
                    SessionManager.clear()
                    val a1 = ErrorMessages.messagesByCode
                    val s2 = ErrorMessages.messageFor(401, response.msg)

                    throw ApiException(401, s2)
                }
                else -> {
                    response.msg?.let { msg ->
                        if (msg.contains(other = "请先绑定手机号", ignoreCase = false)) {
                            val a1 = SessionManager.loginState
                            SessionManager.promptPhoneBinding()
                        }
                    }
                    val code = (response.code)
                    val a1 = ErrorMessages.messagesByCode
                    val code2 = (response.code)
                    val s2 = ErrorMessages.messageFor(code2, response.msg)

                    throw ApiException(code, s2)
                }
            }

            val a2 = (response).data as? JsonObject
            val it = a2?.get("pointAward") as? JsonObject
            it?.let {
                val item = JsonUtils.toInt(JsonUtils.getField(it, "points"), defaultValue = 0)
                val points = JsonUtils.toStringOrDefault("", JsonUtils.getField(it, "remark"))
                if (item > 0) {
                    PointNotifier.emitAward(item, points)
                }
                
            }

            // Null data gives an empty object. The cast runs inside the try, so a data of another
            // type is caught by the last catch and reported as ApiException(-1).
            return (response).data as JsonObject? ?: JsonObject(emptyMap())
        } catch (e: ApiException) {
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")

            
        } catch (r: HttpException) {
            throw ApiException(r.code(), "系统接口${r.code()}异常")

            
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
    }

    /**
     * Sends {"userId": s} to apiService().getUserInfo and returns the whole response after the
     * checks and any award.
     */
    public suspend fun fetchUserInfo(s: String): BaseResponse<*>  {
        val client = ApiClient
        try {
            val response: BaseResponse<*> = ServiceLocator.apiService()
                .getUserInfo(mapOf(Pair("userId", s)))

            when {
                response.code == 200 -> {
                }
                response.code == 401 -> {
                    SessionManager.clear()
                    val a1 = ErrorMessages.messagesByCode
                    val s2 = ErrorMessages.messageFor(401, response.msg)

                    throw ApiException(401, s2)
                }
                else -> {
                    response.msg?.let { msg ->
                        if (msg.contains(other = "请先绑定手机号", ignoreCase = false)) {
                            val a1 = SessionManager.loginState
                            SessionManager.promptPhoneBinding()
                        }
                    }
                    val code = (response.code)
                    val a1 = ErrorMessages.messagesByCode
                    val code2 = (response.code)
                    val s2 = ErrorMessages.messageFor(code2, response.msg)

                    throw ApiException(code, s2)
                }
            }

            val a2 = (response).data as? JsonObject
            val it = a2?.get("pointAward") as? JsonObject
            it?.let {
                val item = JsonUtils.toInt(JsonUtils.getField(it, "points"), defaultValue = 0)
                val points = JsonUtils.toStringOrDefault("", JsonUtils.getField(it, "remark"))
                if (item > 0) {
                    PointNotifier.emitAward(item, points)
                }
                
            }

            return response
        } catch (e: ApiException) {
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")

            
        } catch (r: HttpException) {
            throw ApiException(r.code(), "系统接口${r.code()}异常")

            
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
    }

    /**
     * Takes no input; reads itemApi().getItemSummary and returns its data object.
     */
    public suspend fun fetchList(): JsonObject {
        val client = ApiClient
        try {
            val response: BaseResponse<*> = ServiceLocator.itemApi().getItemSummary()

            when {
                response.code == 200 -> {
                }
                response.code == 401 -> {
                    SessionManager.clear()
                    val a1 = ErrorMessages.messagesByCode
                    val s = ErrorMessages.messageFor(401, response.msg)
                    throw ApiException(401, s)
                }
                else -> {
                    response.msg?.let { msg ->
                        if (msg.contains(other = "请先绑定手机号", ignoreCase = false)) {
                            val a1 = SessionManager.loginState
                            SessionManager.promptPhoneBinding()
                        }
                    }
                    val code = (response.code)
                    val a1 = ErrorMessages.messagesByCode
                    val code2 = (response.code)
                    val s = ErrorMessages.messageFor(code2, response.msg)
                    throw ApiException(code, s)
                }
            }

            val a2 = (response).data as? JsonObject
            val it = a2?.get("pointAward") as? JsonObject
            it?.let {
                val item = JsonUtils.toInt(JsonUtils.getField(it, "points"), defaultValue = 0)
                val points = JsonUtils.toStringOrDefault("", JsonUtils.getField(it, "remark"))
                if (item > 0) {
                    PointNotifier.emitAward(item, points)
                }
                
            }

            // Null data falls back to JsonObject(emptyMap()). Data of another type fails the cast and surfaces
            // as the -1 error below.
            return (response).data as JsonObject? ?: JsonObject(emptyMap())
        } catch (e: ApiException) {
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (r: HttpException) {
            throw ApiException(r.code(), "系统接口${r.code()}异常")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
    }

    /**
     * Work 维度点赞。
     * @param workId 作品 ID。
     * @param userId 用户 ID，为空白时不传。
     * @return 点赞结果。
     */
    /** Favourites a work for the user. */
    suspend fun requestWithUser(targetId: String, userId: String): BaseResponse<*> =
        ApiClient.callApi { ServiceLocator.apiService().collect(buildJsonObject { put("targetId", targetId); put("userId", userId) }) }

    /** Likes a work for the user. */
    suspend fun fetchWithUser(workId: String, userId: String): BaseResponse<*> = likeWork(workId, userId)

    /** Takes back the user's like of a work. */
    suspend fun submitWithUser(workId: String, userId: String): BaseResponse<*> =
        ApiClient.callApi { ServiceLocator.apiService().cancelLike(buildJsonObject { put("workId", workId); put("userId", userId); put("likeType", 1) }) }

    /** Takes back the user's like of a comment. */
    suspend fun loadWithUser(commentId: String, userId: String): BaseResponse<*> =
        ApiClient.callApi { ServiceLocator.apiService().cancelLike(buildJsonObject { put("targetId", commentId); put("userId", userId); put("likeType", 2) }) }

    /** Takes back a favourite. */
    suspend fun requestWithAward(relatedTaskId: String): BaseResponse<*> =
        ApiClient.callApi { ServiceLocator.apiService().cancelCollect(mapOf("targetId" to relatedTaskId)) }

    /** Unfollows the user (fetchUserInfo follows). */
    suspend fun requestSilently(userId: String): BaseResponse<*> =
        ApiClient.callApi { ServiceLocator.apiService().unfollow(mapOf("userId" to userId)) }

    /**
     * Builds the like request with BreedSearchRequest: workId is always added, userId only when
     * not blank, and likeType 1 as a number. Example: ("w9", "") sends workId and likeType 1
     * without userId. fetchWithUser, and through it fetchForCurrentUser, delegate here.
     */
    suspend fun likeWork(workId: String, userId: String): BaseResponse<*> {
        return try {
            val params = BreedSearchRequest(2)
            RequestParams.putString(params, "workId", workId)
            if (!userId.isBlank()) {
                RequestParams.putString(params, "userId", userId)
            }
            // likeType is 1 here and 2 in likeTarget. Apart from workId versus targetId, that
            // number is the only field that differs between the two requests.
            RequestParams.putNumber(params, "likeType", 1)
            val response = ServiceLocator.apiService().send(params.build())
            when (response.code) {
                200 -> {
                    // 响应中附带积分奖励时发出积分提示
                    val pointAward = (response.data as? JsonObject)?.get("pointAward") as? JsonObject
                    if (pointAward != null) {
                        val points = JsonUtils.intOrDefault(JsonUtils.element(pointAward, "points"), 0)
                        val remark = JsonUtils.stringOrDefault("", JsonUtils.element(pointAward, "remark"))
                        if (points > 0) {
                            PointNotifier.emitAward(points, remark)
                        }
                    }
                    response
                }
                401 -> {
                    SessionManager.clearSession()
                    throw ApiException(
                        401,
                        ErrorMessages.messageFor(401, response.msg)
                    )
                }
                else -> {
                    // orEmpty turns a null msg into "", which never contains the phone text, so no
                    // callback runs in that case.
                    if (response.msg.orEmpty().contains("请先绑定手机号")) {
                        SessionManager.requestPhoneBinding()
                    }
                    throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
                }
            }
        } catch (e: ApiException) {
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: HttpException) {
            throw ApiException(e.code(), "系统接口${e.code()}异常")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
    }

    /**
     * Target 维度点赞。
     * @param targetId 目标 ID。
     * @param userId 用户 ID，为空白时不传。
     * @return 点赞结果。
     */
    suspend fun likeTarget(targetId: String, userId: String): BaseResponse<*> {
        // Same as likeWork, but keyed by targetId and sent with likeType 2 to the same
        // apiService().send call.
        return try {
            val params = BreedSearchRequest(2)
            RequestParams.putString(params, "targetId", targetId)
            if (!userId.isBlank()) {
                RequestParams.putString(params, "userId", userId)
            }
            RequestParams.putNumber(params, "likeType", 2)
            val response = ServiceLocator.apiService().send(params.build())
            when (response.code) {
                200 -> {
                    // 响应中附带积分奖励时发出积分提示
                    val pointAward = (response.data as? JsonObject)?.get("pointAward") as? JsonObject
                    if (pointAward != null) {
                        val points = JsonUtils.intOrDefault(JsonUtils.element(pointAward, "points"), 0)
                        val remark = JsonUtils.stringOrDefault("", JsonUtils.element(pointAward, "remark"))
                        if (points > 0) {
                            PointNotifier.emitAward(points, remark)
                        }
                    }
                    response
                }
                401 -> {
                    SessionManager.clearSession()
                    throw ApiException(
                        401,
                        ErrorMessages.messageFor(401, response.msg)
                    )
                }
                else -> {
                    if (response.msg.orEmpty().contains("请先绑定手机号")) {
                        SessionManager.requestPhoneBinding()
                    }
                    throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
                }
            }
        } catch (e: ApiException) {
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: HttpException) {
            throw ApiException(e.code(), "系统接口${e.code()}异常")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
    }

    /**
     * 完成提醒。
     * @param body 请求体。
     * @return 服务端统一响应。
     */
    suspend fun postForm(body: JsonObject): BaseResponse<*> {
        // Completes a reminder through remind().completeRemind. On 200 the response is returned
        // after any award; a 401 clears the session.
        return try {
            val response = ServiceLocator.remind().completeRemind(body)
            when (response.code) {
                200 -> {
                    // 响应中附带积分奖励时发出积分提示
                    val pointAward = (response.data as? JsonObject)?.get("pointAward") as? JsonObject
                    if (pointAward != null) {
                        val points = JsonUtils.intOrDefault(JsonUtils.element(pointAward, "points"), 0)
                        val remark = JsonUtils.stringOrDefault("", JsonUtils.element(pointAward, "remark"))
                        if (points > 0) {
                            PointNotifier.emitAward(points, remark)
                        }
                    }
                    response
                }
                401 -> {
                    SessionManager.clearSession()
                    throw ApiException(
                        401,
                        ErrorMessages.messageFor(401, response.msg)
                    )
                }
                else -> {
                    if (response.msg.orEmpty().contains("请先绑定手机号")) {
                        SessionManager.requestPhoneBinding()
                    }
                    throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
                }
            }
        } catch (e: ApiException) {
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: HttpException) {
            throw ApiException(e.code(), "系统接口${e.code()}异常")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
    }

    /**
     * 提醒列表查询。
     * @param body 请求参数。
     * @return 转换后的响应。
     */
    suspend fun postMap2(body: Map<String, Any?>): Any? {
        // Lists pending reminders through remind().listTodoReminds and returns the whole checked
        // response typed as Any?, not its data.
        val checked: BaseResponse<*> = try {
            val response = ServiceLocator.remind().listTodoReminds(body)
            when (response.code) {
                200 -> {
                    // 响应中附带积分奖励时发出积分提示
                    val pointAward = (response.data as? JsonObject)?.get("pointAward") as? JsonObject
                    if (pointAward != null) {
                        val points = JsonUtils.intOrDefault(JsonUtils.element(pointAward, "points"), 0)
                        val remark = JsonUtils.stringOrDefault("", JsonUtils.element(pointAward, "remark"))
                        if (points > 0) {
                            PointNotifier.emitAward(points, remark)
                        }
                    }
                    response
                }
                401 -> {
                    SessionManager.clearSession()
                    throw ApiException(
                        401,
                        ErrorMessages.messageFor(401, response.msg)
                    )
                }
                else -> {
                    if (response.msg.orEmpty().contains("请先绑定手机号")) {
                        SessionManager.requestPhoneBinding()
                    }
                    throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
                }
            }
        } catch (e: ApiException) {
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: HttpException) {
            throw ApiException(e.code(), "系统接口${e.code()}异常")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
        // checked is assigned only when the reply passed the checks, because every other path
        // throws.
        return checked
    }

    /**
     * 请求分页接口：
     * - code=200 返回 [PageResponse<JsonObject>]
     * - 其它 code 抛出 [ApiException]
     */
    suspend fun requestPage2(request: Map<String, Any?>): PageResponse<JsonObject> {
        // Paged request through the apiService2 property, not the apiService2() call used by
        // queryByWorkId and requestData. 200 returns the page, 401 clears the session, and other
        // codes may call promptBindPhone before throwing.
        return try {
            val r: PageResponse<JsonObject> = ServiceLocator.apiService2.requestPage(request)
            when {
                r.code == 200 -> r
                r.code == 401 -> {
                    // The semicolon puts two statements on one line; clearSession still runs
                    // before the throw. messageFor receives r.code, which is always 401 in this
                    // branch.
                    SessionManager.clearSession(); throw ApiException(401, ErrorMessages.messageFor(r.code, r.msg))
                }
                else -> {
                    if (r.msg.orEmpty().contains("请先绑定手机号")) SessionManager.promptBindPhone()
                    throw ApiException(r.code, ErrorMessages.messageFor(r.code, r.msg))
                }
            }
        } catch (e: ApiException) {
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: HttpException) {
            throw ApiException(e.code(), "系统接口${e.code()}异常")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
    }

    /**
     * 领奖接口：成功后广播积分奖励。
     */
    suspend fun claimPrize(prizeId: String): BaseResponse<*> {
        // Adds a lottery record for the prize through pointsApi().addLotteryRecord with
        // {"prizeId": id}. On 200 a positive award is announced; for example, points 20 with
        // remark "x" emits (20, "x").
        return try {
            val api = ServiceLocator.pointsApi()
            val resp: BaseResponse<*> = api.addLotteryRecord(mapOf("prizeId" to prizeId))
            when {
                resp.code == 200 -> {
                    // 读取后端返回的积分奖励信息，广播到 UI
                    val data = resp.data
                    val obj = (data as? JsonObject)?.get("pointAward") as? JsonObject
                    if (obj != null) {
                        val points = JsonUtils.toInt(JsonUtils.getElement(obj, "points"), 0)
                        // asStringOr supplies the remark, with "" as the default.
                        val remark = JsonUtils.asStringOr("", JsonUtils.getElement(obj, "remark"))
                        if (points > 0) PointNotifier.emitAward(points, remark)
                    }
                    resp
                }
                resp.code == 401 -> {
                    SessionManager.clearSession(); throw ApiException(401, ErrorMessages.messageFor(resp.code, resp.msg))
                }
                else -> {
                    if (resp.msg.orEmpty().contains("请先绑定手机号")) SessionManager.promptBindPhone()
                    throw ApiException(resp.code, ErrorMessages.messageFor(resp.code, resp.msg))
                }
            }
        } catch (e: ApiException) {
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: HttpException) {
            throw ApiException(e.code(), "系统接口${e.code()}异常")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
    }

    suspend fun requestVendorPage(vendorToken: String): PageResponse<JsonObject> {
        // Passes the vendor token straight to apiService2.fetchVendorPage. There is no award
        // handling on this paged call.
        return try {
            val r: PageResponse<JsonObject> = ServiceLocator.apiService2.fetchVendorPage(vendorToken)
            when {
                r.code == 200 -> r
                r.code == 401 -> {
                    SessionManager.clearSession(); throw ApiException(401, ErrorMessages.messageFor(r.code, r.msg))
                }
                else -> {
                    if (r.msg.orEmpty().contains("请先绑定手机号")) SessionManager.promptBindPhone()
                    throw ApiException(r.code, ErrorMessages.messageFor(r.code, r.msg))
                }
            }
        } catch (e: ApiException) {
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: HttpException) {
            throw ApiException(e.code(), "系统接口${e.code()}异常")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
    }

    /**
     * 提交对象请求体；成功时广播 data.pointAward 中的积分奖励。
     */
    suspend fun submitAward(body: JsonObject): BaseResponse<*> {
        return try {
            val r: BaseResponse<*> = ServiceLocator.apiService2.submit(body)
            when {
                r.code == 200 -> {
                    val data = r.data
                    val obj = (data as? JsonObject)?.get("pointAward") as? JsonObject
                    if (obj != null) {
                        val points = JsonUtils.toInt(JsonUtils.getElement(obj, "points"), 0)
                        val remark = JsonUtils.asStringOr("", JsonUtils.getElement(obj, "remark"))
                        if (points > 0) PointNotifier.emitAward(points, remark)
                    }
                    // The response is returned as it came, with any pointAward still inside data.
                    r
                }
                r.code == 401 -> {
                    SessionManager.clearSession(); throw ApiException(401, ErrorMessages.messageFor(r.code, r.msg))
                }
                else -> {
                    if (r.msg.orEmpty().contains("请先绑定手机号")) SessionManager.promptBindPhone()
                    throw ApiException(r.code, ErrorMessages.messageFor(r.code, r.msg))
                }
            }
        } catch (e: ApiException) {
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: HttpException) {
            throw ApiException(e.code(), "系统接口${e.code()}异常")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
    }

    /**
     * 以 `vendorToken` 字段发起请求。
     * 成功时广播积分变更：从 data.pointAward.points / data.pointAward.remark 读取。
     */
    suspend fun queryVendor(vendorToken: String): BaseResponse<*> {
        return try {
            // Unlike bindVendorAccount, only vendorToken goes into the builder, and the built body
            // is sent to vendorApi.value.query.
            val api = ServiceLocator.vendorApi.value
            val builder = BreedSearchRequest(2)
            RequestParams.put(builder, "vendorToken", vendorToken)
            val body = builder.build()
            val r: BaseResponse<*> = api.query(body)
            when {
                r.code == 200 -> {
                    val data = r.data
                    val obj = (data as? JsonObject)?.get("pointAward") as? JsonObject
                    if (obj != null) {
                        val points = JsonUtils.toInt(JsonUtils.getElement(obj, "points"), 0)
                        val remark = JsonUtils.asStringOr("", JsonUtils.getElement(obj, "remark"))
                        if (points > 0) PointNotifier.emitAward(points, remark)
                    }
                    r
                }
                r.code == 401 -> {
                    SessionManager.clearSession(); throw ApiException(401, ErrorMessages.messageFor(r.code, r.msg))
                }
                else -> {
                    if (r.msg.orEmpty().contains("请先绑定手机号")) SessionManager.promptBindPhone()
                    throw ApiException(r.code, ErrorMessages.messageFor(r.code, r.msg))
                }
            }
        } catch (e: ApiException) {
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: HttpException) {
            throw ApiException(e.code(), "系统接口${e.code()}异常")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
    }

    suspend fun send(body: JsonObject): BaseResponse<*> {
        return try {
            // Registers through api().register. Failure messages here come from
            // ErrorFormatter.format instead of ErrorMessages.messageFor, and a 401 calls
            // onUnauthorized.
            val response = ServiceLocator.api().register(body)
            val code = response.code
            if (code != 200) {
                if (code == 401) {
                    SessionManager.onUnauthorized()
                    throw ApiException(401, ErrorFormatter.format(401, response.msg))
                }
                val msg = response.msg
                // The server asks the user to bind a phone number first
                if (msg != null && msg.contains("请先绑定手机号", false)) {
                    SessionManager.requirePhoneBinding()
                }
                throw ApiException(response.code, ErrorFormatter.format(response.code, response.msg))
            }
            // Report points awarded along with this request
            val award = (response.data as? JsonObject)?.get("pointAward") as? JsonObject
            // award is null when data or its pointAward entry is not a JsonObject, and then nothing is
            // reported.
            if (award != null) {
                // intOr and stringOr supply 0 and "" when the fields are absent. For example,
                // {"points":0} or a pointAward with no points announces nothing.
                val points = JsonUtils.intOr(JsonUtils.field(award, "points"), 0)
                val remark = JsonUtils.stringOr("", JsonUtils.field(award, "remark"))
                if (points > 0) {
                    PointNotifier.emitAward(points, remark)
                }
            }
            response
        } catch (e: ApiException) {
            throw e
        } catch (_: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: HttpException) {
            // The code carried by the caught HttpException becomes the ApiException code and appears in the
            // message, e.g. 500 gives "系统接口500异常".
            val code = e.code()
            throw ApiException(code, "系统接口${code}异常")
        } catch (e: CancellationException) {
            throw e
        } catch (_: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
    }

    suspend fun dispatch(body: JsonObject): BaseResponse<*> {
        // kind 4 updates through itemApi().updateItem and any other kind through
        // recordApi.updateRecord. Both branches check and report in the same way, so an edit to
        // one has to be made in the other too.
        return when (kind) {
            4 -> {
                try {
                    // Kind-4 branch. Messages come from ErrorFormatter.format, as in send.
                    val response = ServiceLocator.itemApi().updateItem(body)
                    val code = response.code
                    if (code != 200) {
                        if (code == 401) {
                            SessionManager.onUnauthorized()
                            throw ApiException(401, ErrorFormatter.format(401, response.msg))
                        }
                        val msg = response.msg
                        // The server asks the user to bind a phone number first
                        if (msg != null && msg.contains("请先绑定手机号", false)) {
                            SessionManager.requirePhoneBinding()
                        }
                        throw ApiException(response.code, ErrorFormatter.format(response.code, response.msg))
                    }
                    // Report points awarded along with this request
                    val award = (response.data as? JsonObject)?.get("pointAward") as? JsonObject
                    if (award != null) {
                        val points = JsonUtils.intOr(JsonUtils.field(award, "points"), 0)
                        val remark = JsonUtils.stringOr("", JsonUtils.field(award, "remark"))
                        if (points > 0) {
                            PointNotifier.emitAward(points, remark)
                        }
                    }
                    response
                } catch (e: ApiException) {
                    throw e
                } catch (_: SocketTimeoutException) {
                    throw ApiException(-1, "系统接口请求超时")
                } catch (e: HttpException) {
                    val code = e.code()
                    throw ApiException(code, "系统接口${code}异常")
                } catch (e: CancellationException) {
                    throw e
                } catch (_: Throwable) {
                    throw ApiException(-1, "后端接口连接异常")
                }
            }
            else -> {
                try {
                    // Branch for every kind other than 4.
                    val response = ServiceLocator.recordApi.updateRecord(body)
                    val code = response.code
                    if (code != 200) {
                        if (code == 401) {
                            SessionManager.onUnauthorized()
                            throw ApiException(401, ErrorFormatter.format(401, response.msg))
                        }
                        val msg = response.msg
                        // The server asks the user to bind a phone number first
                        if (msg != null && msg.contains("请先绑定手机号", false)) {
                            SessionManager.requirePhoneBinding()
                        }
                        throw ApiException(response.code, ErrorFormatter.format(response.code, response.msg))
                    }
                    // Report points awarded along with this request
                    val award = (response.data as? JsonObject)?.get("pointAward") as? JsonObject
                    if (award != null) {
                        val points = JsonUtils.intOr(JsonUtils.field(award, "points"), 0)
                        val remark = JsonUtils.stringOr("", JsonUtils.field(award, "remark"))
                        if (points > 0) {
                            PointNotifier.emitAward(points, remark)
                        }
                    }
                    response
                } catch (e: ApiException) {
                    throw e
                } catch (_: SocketTimeoutException) {
                    throw ApiException(-1, "系统接口请求超时")
                } catch (e: HttpException) {
                    val code = e.code()
                    throw ApiException(code, "系统接口${code}异常")
                } catch (e: CancellationException) {
                    throw e
                } catch (_: Throwable) {
                    throw ApiException(-1, "后端接口连接异常")
                }
            }
        }
    }

    suspend fun sendAlt(body: JsonObject): BaseResponse<*> {
        // Same handling as send, with altApi.submit as the endpoint.
        return try {
            val response = ServiceLocator.altApi.submit(body)
            val code = response.code
            if (code != 200) {
                if (code == 401) {
                    SessionManager.onUnauthorized()
                    throw ApiException(401, ErrorFormatter.format(401, response.msg))
                }
                val msg = response.msg
                // The server asks the user to bind a phone number first
                if (msg != null && msg.contains("请先绑定手机号", false)) {
                    SessionManager.requirePhoneBinding()
                }
                throw ApiException(response.code, ErrorFormatter.format(response.code, response.msg))
            }
            // Report points awarded along with this request
            val award = (response.data as? JsonObject)?.get("pointAward") as? JsonObject
            if (award != null) {
                val points = JsonUtils.intOr(JsonUtils.field(award, "points"), 0)
                val remark = JsonUtils.stringOr("", JsonUtils.field(award, "remark"))
                if (points > 0) {
                    PointNotifier.emitAward(points, remark)
                }
            }
            response
        } catch (e: ApiException) {
            throw e
        } catch (_: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: HttpException) {
            val code = e.code()
            throw ApiException(code, "系统接口${code}异常")
        } catch (e: CancellationException) {
            throw e
        } catch (_: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
    }

    suspend fun sendAndAwardPoints(body: JsonObject): Result<BaseResponse<*>> {
        // Returns a Result: runCatching turns every exception raised inside, including the
        // ApiExceptions built by the inner catches, into Result.failure, and a 200 reply becomes
        // Result.success.
        return runCatching {
            // Transport failures are turned into ApiException with a user-facing message
            try {
                val response = ServiceLocator.activityRecordApi.updateIntoBackTime(body)
                if (response.code != 200) {
                    // Reached only when the code is not 200, so this when needs only a 401 branch
                    // and an else.
                    when (response.code) {
                        401 -> {
                            SessionManager.clearSession()
                            throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
                        }

                        else -> {
                            if (response.msg?.contains("请先绑定手机号") == true) {
                                SessionManager.promptBindPhone()
                            }
                            throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
                        }
                    }
                }
                ((response.data as? JsonObject)?.get("pointAward") as? JsonObject)?.let { pointAward ->
                    val points = JsonUtils.toInt(JsonUtils.getElement(pointAward, "points"), 0)
                    val remark = JsonUtils.getString("", JsonUtils.getElement(pointAward, "remark"))
                    if (points > 0) {
                        PointNotifier.emitAward(points, remark)
                    }
                }
                response
            } catch (e: ApiException) {
                throw e
            } catch (e: SocketTimeoutException) {
                throw ApiException(-1, "系统接口请求超时")
            } catch (e: HttpException) {
                val code = e.code()
                // String concatenation gives the same text as the templates used elsewhere; for
                // example, 403 yields "系统接口403异常".
                throw ApiException(code, "系统接口" + code + "异常")
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                throw ApiException(-1, "后端接口连接异常")
            }
        }
    }
    /**
     * postForm overload for a LinkedHashMap body. It fetches the reminder calendar from
     * remindApi().getRemindCalendar and returns the whole response typed as Any?. Overload
     * resolution picks by argument type, so a JsonObject argument goes to the completeRemind
     * version instead.
     */
    suspend fun postForm(body: LinkedHashMap<String, Any?>): Any? {
        val response = try {
            val response = ServiceLocator.remindApi().getRemindCalendar(
                body,
            )
            if (response.code != 200) {
                when (response.code) {
                    401 -> {
                        SessionManager.clearSession()
                        throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
                    }

                    else -> {
                        if (response.msg?.contains("请先绑定手机号") == true) {
                            SessionManager.promptBindPhone()
                        }
                        throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
                    }
                }
            }
            ((response.data as? JsonObject)?.get("pointAward") as? JsonObject)?.let { pointAward ->
                val points = JsonUtils.toInt(JsonUtils.getElement(pointAward, "points"), 0)
                val remark = JsonUtils.getString("", JsonUtils.getElement(pointAward, "remark"))
                if (points > 0) {
                    PointNotifier.emitAward(points, remark)
                }
            }
            response
        } catch (e: ApiException) {
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: HttpException) {
            val code = e.code()
            throw ApiException(code, "系统接口" + code + "异常")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
        return response
    }
    /**
     * Posts an activity record through activityRecordApi.submitRecord. Like sendAndAwardPoints, it
     * reports failure as Result.failure instead of throwing.
     */
    suspend fun submitRecord(body: JsonObject): Result<BaseResponse<*>> {
        return runCatching {
            try {
                val response = ServiceLocator.activityRecordApi.submitRecord(body)
                if (response.code != 200) {
                    when (response.code) {
                        401 -> {
                            SessionManager.clearSession()
                            throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
                        }

                        else -> {
                            if (response.msg?.contains("请先绑定手机号") == true) {
                                SessionManager.promptBindPhone()
                            }
                            throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
                        }
                    }
                }
                ((response.data as? JsonObject)?.get("pointAward") as? JsonObject)?.let { pointAward ->
                    val points = JsonUtils.toInt(JsonUtils.getElement(pointAward, "points"), 0)
                    val remark = JsonUtils.getString("", JsonUtils.getElement(pointAward, "remark"))
                    if (points > 0) {
                        PointNotifier.emitAward(points, remark)
                    }
                }
                response
            } catch (e: ApiException) {
                throw e
            } catch (e: SocketTimeoutException) {
                throw ApiException(-1, "系统接口请求超时")
            } catch (e: HttpException) {
                val code = e.code()
                throw ApiException(code, "系统接口" + code + "异常")
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                throw ApiException(-1, "后端接口连接异常")
            }
        }
    }
    /** The entries of the dictionary [dictType], as {"data": [...]} ({} when it has none); throws as queryByKey. */
    suspend fun fetchDict(dictType: String): JsonObject =
        (queryByKey(dictType).data as JsonElement?)?.let { JsonObject(mapOf("data" to it)) } ?: JsonObject(emptyMap())

    /**
     * Looks up by key through keyService.value.fetchKey(searchKey = key) and returns the whole
     * response. fetchDict calls this method and relies on it for the checks and the award, so an
     * award is announced once, here.
     */
    suspend fun queryByKey(key: String): BaseResponse<*> {
        return try {
            val response = ServiceLocator.keyService.value.fetchKey(
                searchKey = key,
            )
            if (response.code != 200) {
                when (response.code) {
                    401 -> {
                        SessionManager.clearSession()
                        throw ApiException(
                            401,
                            ErrorMessages.messageFor(401, response.msg)
                        )
                    }
                    else -> {
                        if (response.msg?.contains("请先绑定手机号") == true) {
                            SessionManager.promptBindPhone()
                        }
                        throw ApiException(
                            response.code,
                            ErrorMessages.messageFor(response.code, response.msg)
                        )
                    }
                }
            }
            ((response.data as? JsonObject)?.get("pointAward") as? JsonObject)?.let { pointAward ->
                val points = JsonUtils.toInt(JsonUtils.getElement(pointAward, "points"), 0)
                val remark = JsonUtils.getString("", JsonUtils.getElement(pointAward, "remark"))
                if (points > 0) {
                    PointNotifier.emitAward(points, remark)
                }
            }
            response
        } catch (e: ApiException) {
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: HttpException) {
            val code = e.code()
            throw ApiException(code, "系统接口" + code + "异常")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
    }

    /**
     * Request helpers that check the response code, map failures to [ApiException]
     * and emit any point award carried in the response data.
     */
    suspend fun requestWithAward(payload: JsonObject): BaseResponse<*> {
        // Third overload of requestWithAward, chosen for a JsonObject argument. It posts to
        // apiService().submitRequest and returns the whole response, while the Map overload
        // returns only the data.
        return try {
            val response = ServiceLocator.apiService().submitRequest(payload)
            if (response.code != 200) {
                if (response.code == 401) {
                    SessionManager.clear()
                    throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
                }
                val msg = response.msg
                if (msg != null && msg.contains("请先绑定手机号")) {
                    SessionManager.requirePhoneBinding()
                }
                throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
            }
            val data = response.data as? JsonObject
            val pointAward = data?.get("pointAward") as? JsonObject
            if (pointAward != null) {
                val points = JsonUtils.asInt(JsonUtils.field(pointAward, "points"), 0)
                val remark = JsonUtils.asString("", JsonUtils.field(pointAward, "remark"))
                if (points > 0) {
                    PointNotifier.emitAward(points, remark)
                }
            }
            response
        } catch (e: ApiException) {
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: HttpException) {
            // The HttpException code is carried over, so callers can tell these failures
            // apart from the -1 cases.
            throw ApiException(e.code(), "系统接口${e.code()}异常")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // Every other failure becomes code -1 with a connection message, so apart from
            // cancellation callers only ever see ApiException from this method.
            throw ApiException(-1, "后端接口连接异常")
        }
    }
    suspend fun fetchRequest(payload: String): BaseResponse<*> {
        return try {
            // Sends the string payload to itemApi().fetchRequest and returns the response after
            // the checks and any award. SessionManager.clear runs on 401 and requirePhoneBinding
            // for the phone text.
            val response = ServiceLocator.itemApi().fetchRequest(payload)
            if (response.code != 200) {
                if (response.code == 401) {
                    SessionManager.clear()
                    throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
                }
                val msg = response.msg
                if (msg != null && msg.contains("请先绑定手机号")) {
                    SessionManager.requirePhoneBinding()
                }
                throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
            }
            val data = response.data as? JsonObject
            val pointAward = data?.get("pointAward") as? JsonObject
            if (pointAward != null) {
                val points = JsonUtils.asInt(JsonUtils.field(pointAward, "points"), 0)
                val remark = JsonUtils.asString("", JsonUtils.field(pointAward, "remark"))
                if (points > 0) {
                    PointNotifier.emitAward(points, remark)
                }
            }
            response
        } catch (e: ApiException) {
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: HttpException) {
            throw ApiException(e.code(), "系统接口${e.code()}异常")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
    }
    suspend fun fetchUserExtend(userId: String): JsonObject {
        val response = try {
            // Reads the extended profile with userApi().getUserExtend(userId) and returns its data
            // object, or {} when data is null.
            val response = ServiceLocator.userApi().getUserExtend(userId)
            if (response.code != 200) {
                if (response.code == 401) {
                    SessionManager.clear()
                    throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
                }
                val msg = response.msg
                if (msg != null && msg.contains("请先绑定手机号")) {
                    SessionManager.requirePhoneBinding()
                }
                throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
            }
            val data = response.data as? JsonObject
            val pointAward = data?.get("pointAward") as? JsonObject
            if (pointAward != null) {
                val points = JsonUtils.asInt(JsonUtils.field(pointAward, "points"), 0)
                val remark = JsonUtils.asString("", JsonUtils.field(pointAward, "remark"))
                if (points > 0) {
                    PointNotifier.emitAward(points, remark)
                }
            }
            response
        } catch (e: ApiException) {
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: HttpException) {
            throw ApiException(e.code(), "系统接口${e.code()}异常")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
        return (response.data as JsonObject?) ?: JsonObject(emptyMap())
    }
    suspend fun fetchBooleanSilent(userId: String): BaseResponse<*> {
        return try {
            // Calls the same itemApi().fetchRequest endpoint as fetchRequest, with userId as the
            // argument. The rest of the body is the same as in fetchRequest, including returning
            // the full response.
            val response = ServiceLocator.itemApi().fetchRequest(userId)
            if (response.code != 200) {
                if (response.code == 401) {
                    SessionManager.clear()
                    throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
                }
                val msg = response.msg
                if (msg != null && msg.contains("请先绑定手机号")) {
                    SessionManager.requirePhoneBinding()
                }
                throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
            }
            val data = response.data as? JsonObject
            val pointAward = data?.get("pointAward") as? JsonObject
            if (pointAward != null) {
                val points = JsonUtils.asInt(JsonUtils.field(pointAward, "points"), 0)
                val remark = JsonUtils.asString("", JsonUtils.field(pointAward, "remark"))
                if (points > 0) {
                    PointNotifier.emitAward(points, remark)
                }
            }
            response
        } catch (e: ApiException) {
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: HttpException) {
            throw ApiException(e.code(), "系统接口${e.code()}异常")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
    }

    // Suspending calls to the work, record, list and points endpoints. Each one checks the
    // response code and turns every failure into an ApiException.
    suspend fun fetchWorkPage(workId: String): PageResponse<JsonObject> = try {
        // Fetches pages of a work from apiService().fetchWorkPage(workId) using the named
        // companion constants. It calls onUnauthorized on 401 and onPhoneBindingRequired when msg
        // contains the phone text.
        val response = ServiceLocator.apiService().fetchWorkPage(workId)
        if (response.code == RESPONSE_CODE_SUCCESS) {
            response
        } else {
            if (response.code == RESPONSE_CODE_UNAUTHORIZED) {
                SessionManager.onUnauthorized()
                throw ApiException(
                    RESPONSE_CODE_UNAUTHORIZED,
                    ErrorMessages.messageFor(RESPONSE_CODE_UNAUTHORIZED, response.msg),
                )
            }
            val msg = response.msg
            if (msg != null && msg.contains(MESSAGE_BIND_PHONE_FIRST)) {
                SessionManager.onPhoneBindingRequired()
            }
            throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
        }
    } catch (exception: ApiException) {
        throw exception
    } catch (cause: SocketTimeoutException) {
        throw ApiException(RESPONSE_CODE_REQUEST_FAILED, MESSAGE_UPSTREAM_TIMEOUT)
    } catch (cause: HttpException) {
        val code = cause.code()
        // The code from HttpException is kept and embedded in the message, so code 503 gives
        // "系统接口503异常".
        throw ApiException(code, "系统接口${code}异常")
    } catch (cause: Throwable) {
        throw ApiException(RESPONSE_CODE_REQUEST_FAILED, MESSAGE_BACKEND_CONNECTION_ERROR)
    }

    /**
     * Builds a string form with workId, type set to WORK_SUBMIT_TYPE and, when present, userId,
     * and posts it to apiService().submitWorkRecord. Example: ("w1", "u1") sends {workId: "w1",
     * type: "1", userId: "u1"}.
     */
    suspend fun submitWorkRecord(
        workId: String,
        userId: String,
    ): BaseResponse<*> = try {
        val form = mutableMapOf<String, String>().apply {
            put("workId", workId)
            put("type", WORK_SUBMIT_TYPE)
            // userId is only sent when it is not blank.
            if (!userId.isBlank()) put("userId", userId)
        }
        val response = ServiceLocator.apiService().submitWorkRecord(form)
        if (response.code == RESPONSE_CODE_SUCCESS) {
            // A pointAward object in the data is passed on to PointNotifier when it carries points.
            (response.data as? JsonObject)
                ?.get("pointAward")
                ?.let { it as? JsonObject }
                ?.let {
                    val points = JsonUtils.toInt(JsonUtils.getElement(it, "points"), 0)
                    val remark = JsonUtils.toStringOr("", JsonUtils.getElement(it, "remark"))
                    if (points > 0) {
                        PointNotifier.emitAward(points, remark)
                    }
                }
            response
        } else {
            if (response.code == RESPONSE_CODE_UNAUTHORIZED) {
                SessionManager.onUnauthorized()
                throw ApiException(
                    RESPONSE_CODE_UNAUTHORIZED,
                    ErrorMessages.messageFor(RESPONSE_CODE_UNAUTHORIZED, response.msg),
                )
            }
            val msg = response.msg
            if (msg != null && msg.contains(MESSAGE_BIND_PHONE_FIRST)) {
                SessionManager.onPhoneBindingRequired()
            }
            throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
        }
    } catch (exception: ApiException) {
        throw exception
    } catch (cause: SocketTimeoutException) {
        throw ApiException(RESPONSE_CODE_REQUEST_FAILED, MESSAGE_UPSTREAM_TIMEOUT)
    } catch (cause: HttpException) {
        val code = cause.code()
        throw ApiException(code, "系统接口${code}异常")
    } catch (cause: Throwable) {
        throw ApiException(RESPONSE_CODE_REQUEST_FAILED, MESSAGE_BACKEND_CONNECTION_ERROR)
    }

    /**
     * Builds the same string query map as queryByWorkId, but sends it to
     * apiService().fetchPagedList and uses the constant-based checks of fetchWorkPage.
     */
    suspend fun fetchPagedList(
        inputWorkId: String,
        pageNum: Int,
        pageSize: Int,
    ): PageResponse<JsonObject> = try {
        val response = ServiceLocator.apiService().fetchPagedList(
            mapOf(
                "inputWorkId" to inputWorkId,
                "pageNum" to pageNum.toString(),
                "pageSize" to pageSize.toString(),
            ),
        )
        if (response.code == RESPONSE_CODE_SUCCESS) {
            response
        } else {
            if (response.code == RESPONSE_CODE_UNAUTHORIZED) {
                SessionManager.onUnauthorized()
                throw ApiException(
                    RESPONSE_CODE_UNAUTHORIZED,
                    ErrorMessages.messageFor(RESPONSE_CODE_UNAUTHORIZED, response.msg),
                )
            }
            val msg = response.msg
            if (msg != null && msg.contains(MESSAGE_BIND_PHONE_FIRST)) {
                SessionManager.onPhoneBindingRequired()
            }
            throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
        }
    } catch (exception: ApiException) {
        throw exception
    } catch (cause: SocketTimeoutException) {
        throw ApiException(RESPONSE_CODE_REQUEST_FAILED, MESSAGE_UPSTREAM_TIMEOUT)
    } catch (cause: HttpException) {
        val code = cause.code()
        throw ApiException(code, "系统接口${code}异常")
    } catch (cause: Throwable) {
        throw ApiException(RESPONSE_CODE_REQUEST_FAILED, MESSAGE_BACKEND_CONNECTION_ERROR)
    }

    /**
     * Looks up by key with apiService().queryByKey, the call reportDevice also makes. Here,
     * however, the reply is checked, any award is announced, and the data object is returned.
     */
    suspend fun fetchPointsData(key: String): JsonObject {
        val response = try {
            val result = ServiceLocator.apiService().queryByKey(key)
            if (result.code == RESPONSE_CODE_SUCCESS) {
                // A pointAward object in the data is passed on to PointNotifier when it carries points.
                (result.data as? JsonObject)
                    ?.get("pointAward")
                    ?.let { it as? JsonObject }
                    ?.let {
                        val points = JsonUtils.toInt(JsonUtils.getElement(it, "points"), 0)
                        val remark = JsonUtils.toStringOr("", JsonUtils.getElement(it, "remark"))
                        if (points > 0) {
                            PointNotifier.emitAward(points, remark)
                        }
                    }
                result
            } else {
                if (result.code == RESPONSE_CODE_UNAUTHORIZED) {
                    SessionManager.onUnauthorized()
                    throw ApiException(
                        RESPONSE_CODE_UNAUTHORIZED,
                        ErrorMessages.messageFor(RESPONSE_CODE_UNAUTHORIZED, result.msg),
                    )
                }
                val msg = result.msg
                if (msg != null && msg.contains(MESSAGE_BIND_PHONE_FIRST)) {
                    SessionManager.onPhoneBindingRequired()
                }
                throw ApiException(result.code, ErrorMessages.messageFor(result.code, result.msg))
            }
        } catch (exception: ApiException) {
            throw exception
        } catch (cause: SocketTimeoutException) {
            throw ApiException(RESPONSE_CODE_REQUEST_FAILED, MESSAGE_UPSTREAM_TIMEOUT)
        } catch (cause: HttpException) {
            val code = cause.code()
            throw ApiException(code, "系统接口${code}异常")
        } catch (cause: Throwable) {
            throw ApiException(RESPONSE_CODE_REQUEST_FAILED, MESSAGE_BACKEND_CONNECTION_ERROR)
        }
        // Missing data yields an empty object.
        return response.data as JsonObject? ?: JsonObject(emptyMap())
    }

    /**
     * 处理请求错误
     */
    private suspend inline fun <reified T> handleRequestError(block: () -> T): T {
        // Because the function is inline, block is copied into each suspending caller, so it may
        // call suspend functions even though its type is a plain () -> T. The catches mirror the
        // chain written out in the other methods: ApiException and CancellationException pass
        // through, timeouts and other throwables become -1, and HttpException keeps its status.
        return try {
            block()
        } catch (e: ApiException) {
            throw e
        } catch (e: SocketTimeoutException) {
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: HttpException) {
            throw ApiException(e.code(), "系统接口${e.code()}异常")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            throw ApiException(-1, "后端接口连接异常")
        }
    }
    /**
     * 点赞评论
     */
    suspend fun likeComment(commentId: String, userId: String): BaseResponse<JsonElement?> {
        // The body map holds commentId, type "2", and userId when it is not blank; for example,
        // ("c5", "") sends {commentId: "c5", type: "2"}. The checks run inside handleRequestError,
        // whose first catch passes the ApiExceptions thrown here on unchanged.
        return handleRequestError {
            val body = mapOf(
                "commentId" to commentId,
                "type" to "2"
            ).toMutableMap()
            if (userId.isNotBlank()) {
                body["userId"] = userId
            }
            val response = ServiceLocator
                .apiService()
                .submitLike(body)
            if (response.code != 200) {
                if (response.code == 401) {
                    SessionManager.clearSession()
                    throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
                }
                if (response.msg?.contains("请先绑定手机号") == true) {
                    SessionManager.requestBindPhone()
                }
                throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
            }
            val pointAward = (response.data as? JsonObject)
                ?.get("pointAward")
                ?.let { it as? JsonObject }
            if (pointAward != null) {
                val points = JsonUtils.intOr(JsonUtils.field(pointAward, "points"), 0)
                val remark = JsonUtils.stringOr("", JsonUtils.field(pointAward, "remark"))
                if (points > 0) {
                    PointNotifier.emitAward(points, remark)
                }
            }
            response
        }
    }
    /**
     * 检查App是否有更新
     */
    suspend fun checkUpdate(platform: String, currentVersion: Long): JsonObject? {
        // Returns the data object only when it reports an update and null otherwise. A pointAward
        // in the same data is announced before that decision.
        return handleRequestError {
            val response = ServiceLocator
                .apiService()
                .checkVersion(platform, currentVersion)
            if (response.code != 200) {
                if (response.code == 401) {
                    SessionManager.clearSession()
                    throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
                }
                if (response.msg?.contains("请先绑定手机号") == true) {
                    SessionManager.requestBindPhone()
                }
                throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
            }
            val pointAward = (response.data as? JsonObject)
                ?.get("pointAward")
                ?.let { it as? JsonObject }
            if (pointAward != null) {
                val points = JsonUtils.intOr(JsonUtils.field(pointAward, "points"), 0)
                val remark = JsonUtils.stringOr("", JsonUtils.field(pointAward, "remark"))
                if (points > 0) {
                    PointNotifier.emitAward(points, remark)
                }
            }
            // A data that is not a JsonObject returns null from the lambda, and that null becomes
            // the method's result.
            val data = response.data as? JsonObject ?: return@handleRequestError null
            // hasUpdate is read as primitive text and lowercased with Locale.ROOT, so the
            // comparison does not depend on the device locale.
            val hasUpdate = (data["hasUpdate"] as? JsonPrimitive)
                ?.contentOrNull
                ?.lowercase(Locale.ROOT)
            // Accepted values are JSON true, "TRUE" or "true" (each lowercases to "true"), and 1
            // or "1". Anything else gives null, for example false, 0, 1.0, "yes" or a missing key.
            val hasUpdateTrue = hasUpdate == "true" || hasUpdate == "1"
            if (hasUpdateTrue) data else null
        }
    }
    /**
     * 分页加载数据
     */
    suspend fun fetchPage(params: MutableMap<String, Any?>): PageResponse<JsonElement?> {
        // Paged listing through apiService().listPage(params). The page is returned on 200 without
        // award handling.
        return handleRequestError {
            val response = ServiceLocator
                .apiService()
                .listPage(params)
            if (response.code != 200) {
                if (response.code == 401) {
                    SessionManager.clearSession()
                    throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
                }
                if (response.msg?.contains("请先绑定手机号") == true) {
                    SessionManager.requestBindPhone()
                }
                throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
            }
            response
        }
    }
    /**
     * 发送请求并且获取响应
     */
    suspend fun sendAndGetMessage(key: String): String? {
        // Fetches a config entry by key through pointsApi().getConfigByKey, but the result is the
        // reply's msg, not its data; a null msg gives "". data is read only to announce an award.
        return handleRequestError {
            val response = ServiceLocator
                .pointsApi()
                .getConfigByKey(key)
            if (response.code != 200) {
                if (response.code == 401) {
                    SessionManager.clearSession()
                    throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
                }
                if (response.msg?.contains("请先绑定手机号") == true) {
                    SessionManager.requestBindPhone()
                }
                throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
            }
            val pointAward = (response.data as? JsonObject)
                ?.get("pointAward")
                ?.let { it as? JsonObject }
            if (pointAward != null) {
                val points = JsonUtils.intOr(JsonUtils.field(pointAward, "points"), 0)
                val remark = JsonUtils.stringOr("", JsonUtils.field(pointAward, "remark"))
                if (points > 0) {
                    PointNotifier.emitAward(points, remark)
                }
            }
            response.msg.orEmpty() // 直接返回字符串消息
        }
    }

    /**
     * Instance property read by submitExchange and fetchDetail. It holds the same text as
     * MESSAGE_BIND_PHONE_FIRST in the companion.
     */
    private val PHONE_BIND_ERROR_SNIPPET = "请先绑定手机号"
  suspend fun submitExchange(
    prizeId: String,
    addressId: String,
    num: Int,
    skuId: String,
  ): BaseResponse<*> {
    // Builds the order map from prizeId, addressId, num as a string, and skuValue (taken from
    // skuId) only when skuId is not blank. Example: num 2 with skuId "" sends {prizeId, addressId,
    // num: "2"}. An empty JsonObject is passed as the second argument to
    // exchangeBuyAndCreateOrder.
    return try {
      val map = mutableMapOf<String, Any>(
        "prizeId" to prizeId,
        "addressId" to addressId,
        "num" to num.toString(),
      )
      if (skuId.isNotBlank()) map["skuValue"] = skuId
      val response =
        ServiceLocator.pointsApi().exchangeBuyAndCreateOrder(
          map,
          JsonObject(emptyMap())
        )
      when {
        response.code == 200 -> {
          // 解析后端 data 中的积分奖励字段，推入全局通知总线
          ((response.data as? JsonObject)?.get("pointAward") as? JsonObject)?.let { award ->
            val pts = JsonUtils.toInt(JsonUtils.getElement(award, "points"), 0)
            val remark = JsonUtils.getString("", JsonUtils.getElement(award, "remark"))
            if (pts > 0) PointNotifier.emitAward(pts, remark)
          }
          response
        }
        response.code == 401 -> {
          // clear is this method's 401 callback and runs before the throw.
          SessionManager.clear()
          throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
        }
        else -> {
          // contains with false is an exact-case match, and a null msg gives null, which is not
          // equal to true.
          if (response.msg?.contains(PHONE_BIND_ERROR_SNIPPET, false) == true) {
            SessionManager.requestBindPhone()
          }
          throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
        }
      }
    } catch (e: ApiException) {
      throw e
    } catch (e: SocketTimeoutException) {
      throw ApiException(-1, "系统接口请求超时")
    } catch (e: HttpException) {
      throw ApiException(e.code(), "系统接口${e.code()}异常")
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
      throw ApiException(-1, "后端接口连接异常")
    }
  }

  /**
   * Reads a detail with apiService().getDetail(id = id), written as an expression-bodied try. On
   * 200 a positive award is announced and the response returned; 401 calls clear, and other codes
   * may call requestBindPhone before the throw.
   */
  suspend fun fetchDetail(id: String): BaseResponse<*> = try {
    val response = ServiceLocator.apiService().getDetail(id = id)
    when {
            response.code == 200 -> {
        // 解析后端 data 中的积分奖励字段，推入全局通知总线
        ((response.data as? JsonObject)?.get("pointAward") as? JsonObject)?.let { award ->
          val pts = JsonUtils.toInt(JsonUtils.getElement(award, "points"), 0)
          val remark = JsonUtils.getString("", JsonUtils.getElement(award, "remark"))
          if (pts > 0) PointNotifier.emitAward(pts, remark)
        }
        response
      }
            response.code == 401 -> {
                SessionManager.clear()
                throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
            }
            else -> {
                if (response.msg?.contains(PHONE_BIND_ERROR_SNIPPET, false) == true) {
                    SessionManager.requestBindPhone()
                }
                throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
            }
        }
  } catch (e: ApiException) { throw e }
    catch (e: SocketTimeoutException) { throw ApiException(-1, "系统接口请求超时") }
    catch (e: HttpException) {
      throw ApiException(e.code(), "系统接口${e.code()}异常")
    }
    catch (e: CancellationException) { throw e }
    catch (e: Throwable) { throw ApiException(-1, "后端接口连接异常") }

}
