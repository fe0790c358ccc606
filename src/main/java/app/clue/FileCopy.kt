package app.clue

import android.content.Context
import android.net.Uri
import java.io.File

/** Copies the content at [uri] into this file; an unreadable uri throws (读取失败). */
internal fun File.copyUriTo(context: Context, uri: Uri) {
    val input = context.contentResolver.openInputStream(uri) ?: error("读取失败")
    input.use { stream -> outputStream().use { output -> stream.copyTo(output, 8192) } }
}
