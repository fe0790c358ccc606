/*
 * Uploads a chat file in two steps, first through QiniuUploader and then through
 * ApiRequests2.uploadFile, and tracks progress with a placeholder entry in selectedSymptom. Each
 * status change (loading, qiniuDone, done, error) goes through updateItem, which finds that entry
 * again by localUri and puts a fresh list into the flow.
 */
package app.chat

import app.api.ApiRequests2
import app.upload.QiniuUploader
import java.io.File

/** 按 localUri 替换列表中的对应项 */
private fun ChatViewModel.updateItem(item: UploadFile, transform: (UploadFile) -> UploadFile) {
    val list = selectedSymptom.value.toMutableList()
    // Items are matched by localUri, so two uploads of the same path both update the first match,
    // and nothing changes if the entry was removed meanwhile.
    val idx = list.indexOfFirst { it.localUri == item.localUri }
    if (idx >= 0) {
        list[idx] = transform(list[idx])
        selectedSymptom.value = list
    }
}

/** 上传文件 */
suspend fun ChatViewModel.uploadChatFile(file: File) {
    // 添加"上传中"占位项
    val placeholder = UploadFile(
        localUri = file.absolutePath,
        url = "",
        fileId = "",
        status = "loading"
    )
    selectedSymptom.value = selectedSymptom.value + placeholder
    showSymptomPicker.value = true

    try {
        // 1. 上传到七牛云
        val remoteUrl = QiniuUploader.uploadImage(file, "inquiry")
        // 2. 标记七牛上传完成
        updateItem(placeholder) { it.copy(status = "qiniuDone", url = remoteUrl) }
        // 3. 调接口获取 FileId
        val fileId = ApiRequests2.uploadFile(file).first
        // 4. 标记全部完成
        updateItem(placeholder) {
            it.copy(
                status = "done",
                fileId = fileId
            )
        }
    } catch (e: Throwable) {
        appendAssistantReply(e.message ?: "上传失败")
        // 该项状态改为 error
        updateItem(placeholder) { it.copy(status = "error") }
        showSymptomPicker.value = false
        return
    }

    showSymptomPicker.value = false
}
