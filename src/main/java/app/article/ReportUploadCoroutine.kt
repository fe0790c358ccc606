/*
 * Uploads each selected file as a report image and deletes every local file, whether or not its
 * upload succeeded. Returned strings are then appended to the image list, up to three entries,
 * while busy is held true.
 */
package app.article

import app.upload.QiniuUploader
import java.io.File

internal suspend fun ArticleEditor.uploadReportImages(selectedUris: ArrayList<File>) {
    busy.value = true
    val uploaded = mutableListOf<String>()
    selectedUris.forEach { file ->
        runCatching { QiniuUploader.uploadImage(file, "report") }
            .onSuccess { uploaded += it }
            .onFailure { showError("图片上传失败") }
        file.delete()
    }
    if (uploaded.isNotEmpty()) {
        val next = imagesState.value.toMutableList()
        // Capacity is checked for each item, so with two images already present only the first new
        // upload is kept.
        uploaded.forEach { if (next.size < 3) next.add(it) }
        imagesState.value = next
    }
    busy.value = false
}
