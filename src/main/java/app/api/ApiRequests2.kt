/*
 * Wraps calls on the shared API service as suspend functions that each return an unpacked result
 * or throw ApiException. Every function runs the same steps inside one try: make the call, clear
 * the session and fail on 401, ask for phone binding when a failing message contains the binding
 * phrase, fail on any other non-200 code, and emit a points award found in the response data.
 * Transport failures become ApiException with fixed messages, while cancellation passes through.
 * Only after that block does each function shape its own return value from the response data.
 */
package app.api

import app.cart.ErrorMessages
import com.torvevel.babyfriend.core.network.ApiClient
import retrofit2.HttpException
import app.remote.ServiceLocator
import app.session.SessionManager
import com.torvevel.babyfriend.core.network.ApiException
import com.torvevel.babyfriend.core.network.BaseResponse
import com.torvevel.babyfriend.core.network.PointNotifier
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import util.JsonUtils
import java.io.File
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

object ApiRequests2 {

    /**
     * Shared empty object that fetchObject returns when the response carries no data, so its
     * callers never receive null.
     */
    private val emptyObject = JsonObject(emptyMap())

    /**
     * Sends the session id under the key sessionId, even when it is null. Once the checks pass, it
     * returns the whole response rather than its data.
     */
    suspend fun verifySession(sessionId: String?): BaseResponse<*> {
        try {
            val response = ServiceLocator.apiService.verifySession(mapOf("sessionId" to sessionId))
            // 401 is checked first so the stored session is cleared before any other handling; a
            // 401 response therefore never triggers the phone-binding request.
            if (response.code == 401) {
                SessionManager.clearSession()
                val msg = ErrorMessages.messageFor(401, response.msg)
                throw ApiException(401, msg)
            }
            // The binding request is only a side effect: the next check still throws for the same
            // non-200 code.
            if (response.code != 200 && response.msg?.contains("请先绑定手机号") == true) {
                SessionManager.requestPhoneBinding()
            }

            if (response.code != 200) {
                val msg = ErrorMessages.messageFor(response.code, response.msg)
                throw ApiException(response.code, msg)
            }

            val data = response.data as? JsonObject
            val award = data?.get("pointAward") as? JsonObject
            if (award != null) {
                // A pointAward object inside data is read with 0 as the default for points, and
                // only a positive count is emitted. For example, points 5 with a remark emits
                // once, while a missing, zero or negative value emits nothing; data that is not an
                // object skips this step.
                val points = JsonUtils.asInt(JsonUtils.field(award, "points"), 0)
                val remark = JsonUtils.asStringOr("", JsonUtils.field(award, "remark"))
                if (points > 0) PointNotifier.emitAward(points, remark)
            }

            return response
        } catch (e: ApiException) {
            // ApiException is caught first and rethrown unchanged; without this clause the final
            // Throwable clause would rewrap the codes thrown above as a -1 connection error.
            throw e
        } catch (e: SocketTimeoutException) {
            // This clause must come before the Throwable clause so a timeout keeps its own
            // message, with code -1.
            throw ApiException(-1, "系统接口请求超时")
        } catch (e: HttpException) {
            // HTTP error statuses keep their status code in the ApiException.
            throw ApiException(e.code(), "系统接口${e.code()}异常")
        } catch (e: CancellationException) {
            // Cancellation is rethrown so coroutine cancellation still propagates instead of being
            // reported as a connection error.
            throw e
        } catch (e: Throwable) {
            // Any other failure, including other IO or parsing errors, becomes code -1.
            throw ApiException(-1, "后端接口连接异常")
        }
    }

    // ---------------------------------------------------------
    // postForSessionId
    // ---------------------------------------------------------
    suspend fun postForSessionId(body: JsonObject): String {
        // The try block is an expression whose value is the checked response; every catch clause
        // throws, so the parsing below runs only after success.
        val response = try {
            val response = ServiceLocator.apiService.postJson(body)
            if (response.code == 401) {
                SessionManager.clearSession()
                val msg = ErrorMessages.messageFor(401, response.msg)
                throw ApiException(401, msg)
            }
            if (response.code != 200 && response.msg?.contains("请先绑定手机号") == true) {
                SessionManager.requestPhoneBinding()
            }

            if (response.code != 200) {
                val msg = ErrorMessages.messageFor(response.code, response.msg)
                throw ApiException(response.code, msg)
            }
            val data = response.data as? JsonObject
            val award = data?.get("pointAward") as? JsonObject
            if (award != null) {
                val points = JsonUtils.asInt(JsonUtils.field(award, "points"), 0)
                val remark = JsonUtils.asStringOr("", JsonUtils.field(award, "remark"))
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

        // 解析 sessionId
        val data = response.data
        // Kotlin null gives an empty string. A primitive gives its content, and JSON null also
        // gives empty. An object gives its sessionId content, or the whole object text when
        // sessionId is missing or not a primitive. An array gives its text with the surrounding
        // quotes trimmed. For example, an object {sessionId: abc} and the plain string abc both
        // give abc.
        return when {
            data == null -> ""

            data is JsonPrimitive -> {
                data.contentOrNull ?: ""
            }

            data is JsonObject -> {
                val sessionId = data["sessionId"]
                if (sessionId is JsonPrimitive) sessionId.contentOrNull ?: "" else data.toString()
            }

            else -> {
                data.toString().trim('"')
            }
        }
    }

    // ---------------------------------------------------------
    // fetchRecordList
    // ---------------------------------------------------------
    suspend fun fetchRecordList(params: Map<String, Any?>): List<JsonObject> {
        val response = try {
            // The params map is passed unchanged to the list endpoint.
            val response = ServiceLocator.apiService.getList(params)

            if (response.code == 401) {
                SessionManager.clearSession()
                val msg = ErrorMessages.messageFor(401, response.msg)
                throw ApiException(401, msg)
            }
            if (response.code != 200 && response.msg?.contains("请先绑定手机号") == true) {
                SessionManager.requestPhoneBinding()
            }

            if (response.code != 200) {
                val msg = ErrorMessages.messageFor(response.code, response.msg)
                throw ApiException(response.code, msg)
            }
            val data = response.data as? JsonObject
            val award = data?.get("pointAward") as? JsonObject
            if (award != null) {
                val points = JsonUtils.asInt(JsonUtils.field(award, "points"), 0)
                val remark = JsonUtils.asStringOr("", JsonUtils.field(award, "remark"))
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

        val dataValue = response.data
        val map = dataValue as? JsonObject
        // The first of "records", "rows" or "list" that holds an array
        val list = map?.get("records") as? JsonArray
            ?: map?.get("rows") as? JsonArray
            ?: map?.get("list") as? JsonArray
        // Data that is itself an array wins over the keyed lookup, and a top-level rows field on
        // the response is used only when neither yields an array; otherwise the result is an empty
        // list. Elements that are not objects are dropped, so data of [{id: 1}, 2] yields one
        // object.
        return when {
            dataValue is JsonArray -> {
                dataValue.mapNotNull { if (it is JsonObject) it else null }
            }

            list != null -> {
                list.mapNotNull { if (it is JsonObject) it else null }
            }

            else -> (response.rows as? JsonArray)?.mapNotNull { if (it is JsonObject) it else null } ?: emptyList()
        }
    }

    // ---------------------------------------------------------
    // fetchObject
    // ---------------------------------------------------------
    suspend fun fetchObject(params: Map<String, Any?>): JsonObject {
        val response = try {
            // Same checked call as the other functions, against the object endpoint.
            val response = ServiceLocator.apiService.getObject(params)
            if (response.code == 401) {
                SessionManager.clearSession()
                val msg = ErrorMessages.messageFor(401, response.msg)
                throw ApiException(401, msg)
            }
            if (response.code != 200 && response.msg?.contains("请先绑定手机号") == true) {
                SessionManager.requestPhoneBinding()
            }
            if (response.code != 200) {
                val msg = ErrorMessages.messageFor(response.code, response.msg)
                throw ApiException(response.code, msg)
            }
            val data = response.data as? JsonObject
            val award = data?.get("pointAward") as? JsonObject
            if (award != null) {
                val points = JsonUtils.asInt(JsonUtils.field(award, "points"), 0)
                val remark = JsonUtils.asStringOr("", JsonUtils.field(award, "remark"))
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

        // A missing data field yields the shared empty object rather than null.
        return response.data ?: emptyObject
    }

    // ---------------------------------------------------------
    // uploadFile
    // ---------------------------------------------------------
    suspend fun uploadFile(file: File): Pair<String, String> {
        val extension = file.name.substringAfterLast('.', "").lowercase()
        val mimeType = when (extension) {
            "jpg", "jpeg" -> "image/jpeg"
            "png"         -> "image/png"
            "webp"        -> "image/webp"
            "mp4"         -> "video/mp4"
            else          -> "image/*"
        }.toMediaTypeOrNull()

        val partBody = file.asRequestBody(mimeType)
        // The file is sent as a multipart part named file, carrying the original file name.
        val part = MultipartBody.Part.createFormData("file", file.name, partBody)

        val response = try {
            val response = ServiceLocator.apiService.upload(part)
            if (response.code == 401) {
                SessionManager.clearSession()
                val msg = ErrorMessages.messageFor(401, response.msg)
                throw ApiException(401, msg)
            }
            if (response.code != 200 && response.msg?.contains("请先绑定手机号") == true) {
                SessionManager.requestPhoneBinding()
            }
            if (response.code != 200) {
                val msg = ErrorMessages.messageFor(response.code, response.msg)
                throw ApiException(response.code, msg)
            }
            val data = response.data as? JsonObject
            val award = data?.get("pointAward") as? JsonObject
            if (award != null) {
                val points = JsonUtils.asInt(JsonUtils.field(award, "points"), 0)
                val remark = JsonUtils.asStringOr("", JsonUtils.field(award, "remark"))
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

        // Read after the shared checks: a missing data field is treated as an empty object, so
        // both values fall back to empty strings.
        val uploadData = response.data ?: JsonObject(emptyMap())
        val fileId = (uploadData["fileId"] as? JsonPrimitive)?.contentOrNull ?: ""
        val filePath = (uploadData["filePath"] as? JsonPrimitive)?.contentOrNull ?: ""
        // A blank fileId raises IOException, which is thrown outside the try, so it reaches the
        // caller as is rather than as ApiException.
        if (fileId.isBlank()) throw IOException("上传失败：未返回 fileId")
        // Relative paths are resolved against the server address
        val fullPath = if (!filePath.startsWith("http"))
            // Trailing slashes on the base are removed before appending, so base/ plus /img/a.png
            // gives base/img/a.png, and an empty filePath gives the bare base.
            ApiClient.baseUrl.trimEnd('/') + filePath
        else filePath
        // Returns the file id first and the resolved path second.
        return fileId to fullPath
    }
}
