/*
 * Stand-in for the app's back end, which can't be had here: the REST API at ApiClient's base address
 * (https://api.example/prod-api/, read by the Retrofit services in app/remote and app/api), its
 * server-sent-events AI inquiry chat (pet/inquiry/chat/sse, read by app/api/SseChatFlow), the Qiniu
 * upload host (https://upload-z1.qiniup.com, used by app/upload/QiniuUploader) and the CDN that serves
 * the uploaded files. A local HTTP server on 127.0.0.1 (the JDK's com.sun.net.httpserver) that
 * keeps what it is sent in memory (MemoryStore) and answers from it. See README "Stand-ins (stubs/)".
 *
 * start() sets the settings "api.base.url", "upload.base.url", "cdn.base.url" and "map.base.url" (the
 * place search, Places) to its own address.
 * main() runs it alone: java ... stubs.backend.BackendServer [port]
 */
package stubs.backend

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MultipartReader
import okio.Buffer
import java.net.InetSocketAddress
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/** One request as the handlers read it: path below the service root, query, body fields, user. */
class Call(
    val method: String,
    val path: List<String>,
    val query: Map<String, String>,
    val body: Map<String, JsonElement>,
    val parts: Map<String, Part>,
    val userId: Long?,
) {
    val params: Map<String, JsonElement> get() = query.mapValues { JsonPrimitive(it.value) } + body
    fun param(name: String): String? = body[name].text() ?: query[name]
}

class Part(val fileName: String?, val contentType: String?, val bytes: ByteArray)

class Stored(val contentType: String, val bytes: ByteArray)

/** An answer: status, content type and body. */
class Reply(val status: Int, val contentType: String, val bytes: ByteArray)

object BackendServer {
    val json = Json { ignoreUnknownKeys = true; isLenient = true }
    val store = MemoryStore().also(::seed)
    val api = BackendApi(this)

    /** Uploaded files by key, as the CDN serves them. */
    val files = ConcurrentHashMap<String, Stored>()
    private val blocks = ConcurrentHashMap<String, ByteArray>()
    private var server: HttpServer? = null
    lateinit var root: String
        private set

    /**
     * Loads the reference data that the app reads and never writes (regions three levels deep, breeds,
     * lottery prizes and mall goods, point tasks, the newest app version, and what an editor makes: knowledge items
     * and their dictionaries, a public test, a survey and its questions) from the data file beside this one (setting
     * "backend.seed"): one list of rows per kind, a row's "children" stored under it with its id as their
     * parentId, a list named after another kind stored as that kind's rows with its id as their "<kind>Id".
     * Files below cdn/ beside it (the version's package) are served as the CDN's.
     */
    private fun seedFile() = java.io.File(System.getProperty("backend.seed", "stubs/backend/seed.json"))

    private fun seed(store: MemoryStore) {
        val file = seedFile()
        if (!file.isFile) return
        fun add(kind: String, rows: JsonArray, parent: Map<String, JsonElement>) {
            for (row in rows.map { it as JsonObject }) {
                val nested = row.filterValues { v -> v is JsonArray && v.isNotEmpty() && v.all { it is JsonObject } }
                val added = store.add(kind, row - nested.keys + parent, null)
                nested.forEach { (name, children) ->
                    // a list of rows named after another kind points at this row by "<kind>Id" and the row's own
                    // "<kind>" field, where it has one (a dictionary type's entries keep its dictType)
                    add(if (name == "children") kind else name, children as JsonArray, if (name == "children") mapOf("parentId" to added["id"]!!)
                        else mapOf("${kind}Id" to added["id"]!!) + listOfNotNull(row[kind]?.let { kind to it }))
                }
            }
        }
        (json.parseToJsonElement(file.readText()) as JsonObject).forEach { (kind, rows) -> add(kind, rows as JsonArray, emptyMap()) }
    }

    /** Starts the server once (port 0 picks a free one) and points the settings at it; returns its root. */
    @JvmStatic
    @JvmOverloads
    @Synchronized
    fun start(port: Int = 0): String {
        if (server == null) {
            val s = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
            s.createContext("/") { exchange ->
                exchange.use {
                    val reply = handle(Request(it))
                    it.responseHeaders.set("Content-Type", reply.contentType)
                    it.sendResponseHeaders(reply.status, if (reply.bytes.isEmpty()) -1 else reply.bytes.size.toLong())
                    if (reply.bytes.isNotEmpty()) it.responseBody.write(reply.bytes)
                }
            }
            s.executor = java.util.concurrent.Executors.newCachedThreadPool { r -> Thread(r, "backend-stand-in").apply { isDaemon = true } }
            s.start()
            server = s
            root = "http://127.0.0.1:${s.address.port}"
        }
        System.setProperty("api.base.url", "$root/prod-api/")
        System.setProperty("upload.base.url", "$root/qiniu")
        System.setProperty("cdn.base.url", "$root/cdn/")
        System.setProperty("map.base.url", root)
        return root
    }

    @JvmStatic
    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }

    @JvmStatic
    fun main(args: Array<String>) {
        println("back-end stand-in at " + start(args.firstOrNull()?.toInt() ?: 0))
        Thread.currentThread().join()
    }

    /** One received request, read whole. */
    class Request(exchange: HttpExchange) {
        val method: String = exchange.requestMethod
        val url = ("http://127.0.0.1" + exchange.requestURI.toString()).toHttpUrl()
        private val headers = exchange.requestHeaders
        val body: ByteArray = exchange.requestBody.readBytes()
        fun getHeader(name: String): String? = headers.getFirst(name)
    }

    fun handle(request: Request): Reply {
        val url = request.url
        val segs = url.pathSegments.filter { it.isNotEmpty() }
        return try {
            when (segs.firstOrNull()) {
                "prod-api" -> api.handle(read(request, segs.drop(1)))
                "qiniu" -> upload(request, segs.drop(1))
                "ws" -> Places.handle(store, segs.drop(1), url.queryParameterNames.associateWith { url.queryParameter(it) ?: "" })
                "cdn" -> files[segs.drop(1).joinToString("/")]?.let { serve(it) }
                    ?: files[segs.drop(1).joinToString("/").substringBeforeLast('-')]?.let { serve(it) }
                    ?: java.io.File(seedFile().parentFile, segs.joinToString("/")).takeIf { it.isFile }?.let { serve(Stored("application/octet-stream", it.readBytes())) }
                    ?: Reply(404, "text/plain", ByteArray(0))
                else -> Reply(404, "text/plain", ByteArray(0))
            }
        } catch (e: Exception) {
            jsonResponse(buildJsonObject { put("code", 500); put("msg", e.toString()) })
        }
    }

    private fun read(request: Request, path: List<String>): Call {
        val url = request.url
        val query = url.queryParameterNames.associateWith { url.queryParameter(it) ?: "" }
        val type = request.getHeader("Content-Type") ?: ""
        val body = LinkedHashMap<String, JsonElement>()
        val parts = LinkedHashMap<String, Part>()
        if (type.startsWith("multipart/")) {
            parts.putAll(multipart(request.body, type))
            parts.forEach { (name, p) -> if (p.fileName == null) body[name] = JsonPrimitive(String(p.bytes)) }
        } else if (request.body.isNotEmpty()) {
            val text = String(request.body)
            if (type.contains("x-www-form-urlencoded")) {
                text.split('&').filter { '=' in it }.forEach {
                    body[java.net.URLDecoder.decode(it.substringBefore('='), "UTF-8")] =
                        JsonPrimitive(java.net.URLDecoder.decode(it.substringAfter('='), "UTF-8"))
                }
            } else when (val element = json.parseToJsonElement(text)) {
                is JsonObject -> body.putAll(element)
                is JsonArray -> body["ids"] = element
                else -> body["value"] = element
            }
        }
        val token = request.getHeader("Authorization")?.removePrefix("Bearer ")?.trim()
        return Call(request.method, path, query, body, parts, api.userFor(token))
    }

    private fun multipart(body: ByteArray, type: String): Map<String, Part> {
        val boundary = type.substringAfter("boundary=").trim('"')
        val parts = LinkedHashMap<String, Part>()
        MultipartReader(Buffer().write(body), boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val disposition = part.headers["Content-Disposition"] ?: ""
                val name = Regex("name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1) ?: continue
                val fileName = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
                parts[name] = Part(fileName, part.headers["Content-Type"], part.body.readByteArray())
            }
        }
        return parts
    }

    /** Qiniu-like upload: form upload, or blocks (mkblk) joined by mkfile; each checks the token. */
    private fun upload(request: Request, path: List<String>): Reply {
        val type = request.getHeader("Content-Type") ?: ""
        return when (path.firstOrNull()) {
            null -> {
                val parts = multipart(request.body, type)
                val token = parts["token"]?.bytes?.let { String(it) }
                if (!api.isUploadToken(token)) return qiniuError(401, "bad token")
                val file = parts["file"] ?: return qiniuError(400, "file not specified")
                val key = parts["key"]?.bytes?.let { String(it) } ?: UUID.randomUUID().toString()
                files[key] = Stored(file.contentType ?: "application/octet-stream", file.bytes)
                jsonResponse(buildJsonObject { put("key", key); put("hash", file.bytes.contentHashCode().toString(16)) })
            }
            "mkblk" -> {
                if (!api.isUploadToken(request.getHeader("Authorization")?.removePrefix("UpToken "))) return qiniuError(401, "bad token")
                val ctx = UUID.randomUUID().toString()
                blocks[ctx] = request.body
                jsonResponse(buildJsonObject { put("ctx", ctx) })
            }
            "mkfile" -> {
                if (!api.isUploadToken(request.getHeader("Authorization")?.removePrefix("UpToken "))) return qiniuError(401, "bad token")
                val named = path.drop(2).chunked(2).associate { it[0] to String(Base64.getUrlDecoder().decode(it.getOrElse(1) { "" })) }
                val ctxs = String(request.body).split(',').filter { it.isNotBlank() }
                if (ctxs.any { !blocks.containsKey(it) }) return qiniuError(701, "unknown ctx")
                val bytes = ctxs.map { blocks.remove(it)!! }.fold(ByteArray(0)) { all, b -> all + b }
                val key = named["key"] ?: UUID.randomUUID().toString()
                files[key] = Stored(named["mimeType"] ?: "application/octet-stream", bytes)
                jsonResponse(buildJsonObject { put("key", key) })
            }
            else -> Reply(404, "text/plain", ByteArray(0))
        }
    }

    /** Stores an upload that came through the API (avatar) and returns its address on the CDN. */
    fun keep(key: String, part: Part): String {
        files[key] = Stored(part.contentType ?: "application/octet-stream", part.bytes)
        return "$root/cdn/$key"
    }

    private fun serve(file: Stored) = Reply(200, file.contentType, file.bytes)

    private fun qiniuError(code: Int, error: String) =
        Reply(code, "application/json", buildJsonObject { put("error", error) }.toString().toByteArray())

    fun jsonResponse(body: JsonElement) = Reply(200, "application/json;charset=UTF-8", body.toString().toByteArray())

    /** The server-sent events of one chat answer, ended by [DONE]. */
    fun events(pieces: List<String>): Reply {
        val text = StringBuilder()
        // A piece's lines each go on a "data:" line; the reader joins them with newlines again.
        pieces.forEach { piece -> text.append("event: message\n").append(piece.split('\n').joinToString("") { "data: $it\n" }).append("\n") }
        text.append("data: [DONE]\n\n")
        return Reply(200, "text/event-stream;charset=UTF-8", text.toString().toByteArray())
    }
}
