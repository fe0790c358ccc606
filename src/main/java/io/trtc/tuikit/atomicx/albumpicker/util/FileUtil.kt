/*
 * Derives file names, extensions and size checks from URIs and URL strings, asking the content
 * resolver where the URI has a MIME type or size metadata and otherwise splitting the string.
 */
package io.trtc.tuikit.atomicx.albumpicker.util

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.text.TextUtils

import com.tencent.qcloud.tuicore.ServiceInitializer

import java.util.Locale

object FileUtil {

    fun getFileName(context: Context, uri: Uri): String? {
        return if (context.contentResolver.getType(uri) == null) {
            getName(uri.toString())
        } else {
            context.contentResolver.query(
                uri, null, null, null, null
            )?.use {
                val columnIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                // Yields null when the cursor has no display-name column or no rows.
                if (columnIndex < 0 || !it.moveToFirst()) return@use null
                val fileName = it.getString(columnIndex)
                it.close()
                fileName
            }
        }
    }

    fun getName(uri: String?): String? {
        uri ?: return null
        val index = uri.lastIndexOf('/')
        return uri.substring(index + 1)
    }

    fun getFileExtensionFromUrl(url: String): String {
        if (!TextUtils.isEmpty(url)) {
            var fileName = url
            // The fragment is cut before the query, so "a/b.PNG?x=1#top" becomes "a/b.PNG?x=1",
            // then "a/b.PNG", then "b.PNG", then "png"; a '#' or '?' at index 0 stays.
            val end = fileName.lastIndexOf('#')
            if (end > 0) {
                fileName = fileName.substring(0, end)
            }
            val q = fileName.lastIndexOf('?')
            if (q > 0) {
                fileName = fileName.substring(0, q)
            }
            val slash = fileName.lastIndexOf('/')
            if (slash >= 0) {
                fileName = fileName.substring(slash + 1)
            }
            if (fileName.isNotEmpty()) {
                val dotPosition = fileName.lastIndexOf('.')
                if (dotPosition >= 0) {
                    fileName = fileName.substring(dotPosition + 1)
                    return fileName.lowercase(Locale.getDefault())
                }
            }
        }
        return ""
    }

    fun isFileSizeExceedsLimit(data: Uri, limit: Int): Boolean {
        // Any exception from the query or cursor reads is caught, so errors, like a null cursor,
        // report the file as within the limit.
        try {
            val contentResolver = ServiceInitializer.getAppContext().contentResolver
            val cursor = contentResolver.query(data, null, null, null, null)
            cursor?.use {
                val sizeIndex = it.getColumnIndex(MediaStore.MediaColumns.SIZE)
                it.moveToFirst()
                val fileSize = it.getLong(sizeIndex)
                // Strictly greater: a size equal to limit does not exceed it.
                if (fileSize > limit) {
                    it.close()
                    return true
                }
                it.close()
            }
        } catch (e: Exception) {
        }
        return false
    }
}
