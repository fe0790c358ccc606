package app.update

import android.content.Context
import okhttp3.OkHttpClient
import kotlinx.coroutines.CoroutineScope
import okhttp3.Request
import java.io.File
import java.io.IOException
import java.security.MessageDigest

/**
 * Downloads the APK at [url] into the cache as [fileName], telling [onProgress] the bytes read and the
 * total; where [md5] is given, a file whose digest differs is deleted and the download fails.
 */
class DownloadApkBlock(
    private val context: Context,
    private val fileName: String,
    private val url: String,
    private val md5: String?,
    private val onProgress: suspend (Long, Long) -> Unit,
) : suspend (CoroutineScope) -> File {
    override suspend fun invoke(scope: CoroutineScope): File {
        val file = File(context.externalCacheDir ?: context.cacheDir, fileName)
        val digest = MessageDigest.getInstance("MD5")
        OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP " + response.code)
            val body = response.body ?: throw IOException("空的响应")
            val total = body.contentLength()
            var read = 0L
            file.outputStream().use { out ->
                val buffer = ByteArray(8192)
                body.byteStream().use { input ->
                    while (true) {
                        val n = input.read(buffer)
                        if (n < 0) break
                        out.write(buffer, 0, n)
                        digest.update(buffer, 0, n)
                        read += n
                        onProgress(read, total)
                    }
                }
            }
        }
        val actual = digest.digest().joinToString("") { "%02x".format(it) }
        if (md5 != null && !md5.equals(actual, ignoreCase = true)) {
            file.delete()
            throw IOException("文件校验失败")
        }
        return file
    }
}
