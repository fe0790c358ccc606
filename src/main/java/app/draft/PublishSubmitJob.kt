package app.draft

import app.api.RequestType
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import util.JsonUtils

/**
 * Checks the editor state first, then builds one JSON request from it and sends it; status goes
 * into the request and also picks the message shown, with 0 treated as a draft save and any other
 * value as a publish.
 */
internal suspend fun EditorViewModel.publishSubmit(status: Int) {
    if (titleText.value.isBlank()) {
        showMessage("请填写标题")
        return
    }
    if (mediaList.value.isEmpty()) {
        showMessage("请上传图片或视频")
        return
    }
    // Blocks a second submit while one is running; the flag is set before any work and reset in
    // finally, so it clears even if building or sending the request throws.
    if (submitting.value) {
        return
    }

    submitting.value = true
    try {
        val files = mediaList.value
        // A single video is sent as work type 2, anything else as type 1
        val workType = if (files.size == 1 && files[0].type == 1) 2 else 1
        // Each media entry becomes an object with url and type; only type 1 entries get
        // videoCover, and a missing cover is sent as an empty string.
        val works = files.map { file ->
            buildJsonObject {
                put("url", file.url)
                put("type", file.type)
                if (file.type == 1) {
                    put("videoCover", file.coverUrl ?: "")
                }
            }
        }
        // contentUrl and atUserList go into the request as JSON text via toString, while
        // hotTopicDtoList is put as a nested array.
        val contentUrl = JsonArray(works)
        val finalDescription = EditorViewModel.replaceMentionsWithTags(contentText.value, attachments.value)
        val atUserList = JsonArray(attachments.value.map { user ->
            buildJsonObject {
                // A missing userId, nickName or avatar becomes an empty string.
                put("userId", JsonUtils.asStringOr("", JsonUtils.getElement(user, "userId")))
                put("nickName", JsonUtils.asStringOr("", JsonUtils.getElement(user, "nickName")))
                put("avatar", JsonUtils.asStringOr("", JsonUtils.getElement(user, "avatar")))
            }
        })
        val hotTopics = JsonArray(selectedTopics.value)
        // The timestamp uses device local time and carries no zone in the string.
        val publishTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())

        val request = buildJsonObject {
            // workId is present only when a reply target is set.
            replyTarget.value?.let {
                put("workId", it)
            }
            put("title", titleText.value)
            put("description", finalDescription)
            put("contentUrl", contentUrl.toString())
            put("workCategory", 0)
            put("workType", workType)
            put("status", status)
            put("visibility", step.value)
            put("locationName", linkText.value)
            location.value?.let { put("latitude", it) }
            draftId.value?.let { put("longitude", it) }
            put("publishTime", publishTime)
            put("hotTopicDtoList", hotTopics)
            if (attachments.value.isNotEmpty()) {
                put("atUserList", atUserList.toString())
            }
            put("isDeleted", 0)
            put("isSeries", 0)
            put("likeCount", 0)
            put("viewCount", 0)
            put("contactInfo", "")
            put("ipAddress", "")
            put("backgroundMusic", "")

            // Example: one video (workType 2) uses its coverUrl, two images (workType 1) use the
            // first image's url; a null result still becomes an empty string.
            val firstFile = files.firstOrNull()
            val coverImage = if (workType == 2) {
                firstFile?.coverUrl
            } else {
                firstFile?.url
            }
            put("coverImage", coverImage ?: "")
        }

        // runCatching turns a failed send into a result instead of letting it propagate; success
        // clears the draft state and emits an empty object, failure only shows a message.
        val sending = runCatching {
            if (replyTarget.value != null) {
                RequestType.CLAIM.sendWithAward(request)
            } else {
                RequestType.CLAIM.sendWithAward(request)
            }
        }

        if (sending.isSuccess) {
            showMessage(if (status == 0) "草稿保存成功" else "发布成功")
            clearDraftState()
            emitObject(JsonObject(emptyMap()))
        }
        if (sending.exceptionOrNull() != null) {
            showMessage(if (status == 0) "草稿保存失败" else "发布失败")
        }
    } finally {
        submitting.value = false
    }
}
