/*
 * Uploads a local file to an object storage service and returns its public URL. uploadFile first
 * gets a token through fetchUploadToken and builds a key from the type string, the current time in
 * milliseconds and the extension. Files of at most 4194304 bytes go as one multipart form post.
 * Larger ones go block by block through uploadChunk, followed by one mkfile request that joins the
 * blocks. The stored key from the reply is joined to the CDN base address, image uploads outside a
 * fixed set of types get a "-babyfriend" suffix, and blocking network calls run on Dispatchers.IO.
 */
package app.upload

import app.adoption.ErrorFormatter
import app.api.RequestType
import com.torvevel.babyfriend.core.network.ApiClient
import java.io.File
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Holds no mutable state; both base addresses are getters, so a changed system property takes
 * effect on the next upload.
 */
object QiniuUploader {
    /** The upload service address: the setting upload.base.url (a system property). */
    private val uploadBaseUrl: String get() = System.getProperty("upload.base.url") ?: "https://upload-z1.qiniup.com"

    /** Where uploaded files are served: the setting cdn.base.url (a system property). */
    private val cdnBaseUrl: String get() = System.getProperty("cdn.base.url") ?: "https://cdn.media.example/"

    /**
     * Reads the token from the CLAIM request's data in whatever shape it arrives: a JSON string
     * gives its content, an object gives its "token" field, and any other value gives its JSON
     * text with surrounding quotes trimmed. A null result gives an empty string, which uploadFile
     * treats as failure.
     */
    suspend fun fetchUploadToken(): String {
        val data = RequestType.CLAIM.requestData()
        return when (data) {
            null -> ""
            is JsonPrimitive -> {
                if (data.isString) data.content
                else data.toString().trim('"')
            }
            is JsonObject -> data["token"].let { it as? JsonPrimitive }?.content ?: data.toString().trim('"')
            else -> data.toString().trim('"')
        }
    }

    suspend fun uploadImage(file: File, typeString: String): String {
        return uploadFile(file, "image/*", "jpg", typeString, null)
    }

    suspend fun uploadFile(
        file: File,
        mimeType: String,
        extension: String,
        typeString: String?,
        progressCallback: ((Long, Long) -> Unit)?
    ): String {
        val token = fetchUploadToken()
        // A blank token stops the upload before any file bytes are sent.
        if (token.isBlank()) throw IllegalStateException("获取上传凭证失败")
        val timestamp = System.currentTimeMillis()
        // For example typeString "avatar" gives "avatar_<millis>.jpg"; a null typeString is
        // written into the key as the text null.
        val key = "${typeString}_$timestamp.$extension"
        // Files larger than one block go through the block (mkblk/mkfile) upload
        val chunkSize = 4194304L
        val fileSize = file.length()
        // A file of exactly 4194304 bytes still takes the single-post path.
        val resultUrl = if (fileSize <= chunkSize) {
            val okHttpClient = OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(5, TimeUnit.MINUTES)
                .readTimeout(60, TimeUnit.SECONDS)
                .build()

            val mediaType = mimeType.toMediaTypeOrNull()
            val fileBody = file.asRequestBody(mediaType)
            // ProgressRequestBody wraps the file body only when a callback is given.
            val requestBody = if (progressCallback != null) {
                ProgressRequestBody(fileBody, progressCallback)
            } else {
                fileBody
            }

            val multipartBody = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", token)
                .addFormDataPart("key", key)
                .addFormDataPart("file", file.name, requestBody)
                .build()

            val request = Request.Builder()
                .url(uploadBaseUrl)
                .post(multipartBody)
                .build()

            // execute blocks the thread, so the call runs on the IO dispatcher; use closes the
            // response both on success and when an error is thrown.
            withContext(Dispatchers.IO) {
                val response = okHttpClient.newCall(request).execute()
                response.use {
                    val responseBody = response.body?.string() ?: ""
                    if (!response.isSuccessful) throw IllegalStateException("七牛上传失败: ${response.code} $responseBody")
                    val responseJson = ApiClient.json.parseToJsonElement(responseBody) as? JsonObject
                        ?: throw IllegalStateException("七牛响应非法: $responseBody")
                    // The key reported by the service wins; if the reply lacks a string key, the
                    // locally built key is used.
                    responseJson["key"]?.let { it as? JsonPrimitive }?.content ?: key
                }
            }
        } else {
            // Rounds up: a 10485760-byte file gives (10485760 + 4194303) / 4194304 = 3 blocks of
            // 4194304, 4194304 and 2097152 bytes.
            val blockCount = ((fileSize + chunkSize - 1) / chunkSize).toInt()
            val okHttpClient = OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build()
            val totalUploaded = AtomicLong(0)
            // At most six blocks in flight at once
            val semaphore = Semaphore(6)

            withContext(Dispatchers.IO) {
                val contexts = mutableListOf<String>()

                // Blocks are read from one stream and posted one after another in file order, so
                // contexts holds each block's ctx at its block's index, which the mkfile body
                // depends on.
                file.inputStream().use { input ->
                    for (i in 0 until blockCount) {
                        val remaining = fileSize - i * chunkSize
                        // Only the last block can be shorter; in the example above it posts to
                        // /mkblk/2097152.
                        val currentChunkSize = if (remaining >= chunkSize) chunkSize.toInt() else remaining.toInt()
                        val bytes = ByteArray(currentChunkSize)
                        var bytesRead = 0
                        // A single read may return fewer bytes than asked, so the loop keeps
                        // reading until the block is full or the stream ends.
                        while (bytesRead < currentChunkSize) {
                            val read = input.read(bytes, bytesRead, currentChunkSize - bytesRead)
                            if (read == -1) break
                            bytesRead += read
                        }

                        val useProgress = progressCallback != null
                        val mkblkPath = "/mkblk/" + currentChunkSize
                        val response = semaphore.withPermit {
                            uploadChunk(token, okHttpClient, totalUploaded, progressCallback, fileSize, mkblkPath, bytes, useProgress)
                        }
                        val ctx = response["ctx"]
                        // Every block must return a non-blank ctx; a missing one aborts the upload
                        // before mkfile is sent.
                        if (ctx !is JsonPrimitive || ctx.content.isBlank()) {
                            throw IllegalStateException("七牛分片响应缺少ctx")
                        }
                        contexts.add(ctx.content)
                    }
                }

                // The key and mime type go into the path as URL-safe Base64, with padding kept by
                // the default encoder.
                val encodedKey = java.util.Base64.getUrlEncoder().encodeToString(key.toByteArray())
                var mkfilePath = "/mkfile/$fileSize/key/$encodedKey"
                if (mimeType.isNotBlank()) {
                    val encodedMime = java.util.Base64.getUrlEncoder().encodeToString(mimeType.toByteArray())
                    mkfilePath += "/mimeType/$encodedMime"
                }
                // The body is the ctx values joined by commas in block order.
                val mkfileBody = contexts.joinToString(",").toRequestBody("text/plain".toMediaType())
                val mkfileRequest = Request.Builder()
                    .url(uploadBaseUrl + mkfilePath)
                    .header("Authorization", "UpToken $token")
                    .post(mkfileBody)
                    .build()
                okHttpClient.newCall(mkfileRequest).execute().use { response ->
                    val responseBody = response.body?.string() ?: ""
                    if (!response.isSuccessful) throw IllegalStateException("七牛合并失败: ${response.code} $responseBody")
                    val responseJson = ApiClient.json.parseToJsonElement(responseBody) as? JsonObject
                        ?: throw IllegalStateException("七牛合并响应非法: $responseBody")
                    // Unlike the single-post path, a reply without a string key yields an empty
                    // key here.
                    responseJson["key"]?.let { it as? JsonPrimitive }?.content ?: ""
                }
            }
        }
        val base = cdnBaseUrl
        var url = ErrorFormatter.concat(base, resultUrl)
        // The four listed types and non-image mime types keep the plain CDN URL; the image check
        // ignores case.
        val noProcessTypes = setOf("avatar", "bg", "petavatar", "petbg")
        if (typeString !in noProcessTypes && mimeType.startsWith("image/", true)) {
            // Blank URLs and URLs already ending in the suffix are left unchanged, so the suffix
            // is never added twice.
            if (!url.isBlank() && !url.endsWith("-babyfriend", false)) {
                url += "-babyfriend"
            }
        }
        return url
    }

    /**
     * Posts one block (or the mkfile request) to the upload service and returns its JSON reply.
     * With useResumableChunk and a progress callback, the bytes count towards the file's progress.
     */
    fun uploadChunk(
        token: String,
        okHttpClient: OkHttpClient,
        totalUploaded: AtomicLong,
        progressCallback: ((Long, Long) -> Unit)?,
        fileSize: Long,
        path: String,
        bytes: ByteArray,
        useResumableChunk: Boolean
    ): JsonObject {
        // Counting progress needs both the flag and a callback; otherwise the block goes as plain
        // octet-stream bytes. uploadFile sets the flag only when a callback exists, so the two
        // agree there.
        val requestBody: RequestBody = if (useResumableChunk && progressCallback != null) {
            ByteArrayRequestBody(bytes, totalUploaded, progressCallback, fileSize)
        } else {
            bytes.toRequestBody("application/octet-stream".toMediaTypeOrNull())
        }
        val request = Request.Builder()
            .url(uploadBaseUrl + path)
            .header("Authorization", "UpToken $token")
            .post(requestBody)
            .build()
        // A non-success status or a reply that is not a JSON object throws, with the status code
        // and body text in the message.
        okHttpClient.newCall(request).execute().use { response ->
            val bodyText = response.body?.string() ?: ""
            if (!response.isSuccessful) throw IllegalStateException("七牛分片上传失败: ${response.code} $bodyText")
            return ApiClient.json.parseToJsonElement(bodyText) as? JsonObject
                ?: throw IllegalStateException("七牛分片响应非法: $bodyText")
        }
    }
}
