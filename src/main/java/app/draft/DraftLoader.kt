/*
 * Fills the editor's view model from a saved draft fetched by the keyword id. load returns at once
 * for a blank keyword; otherwise it records the keyword, fetches the draft JSON through
 * RequestType.CLAIM, and on failure reports the message through showError. On success each field
 * of the root object is written into its own view model flow: title, description merged with
 * mentions, media items, location text and numbers, visibility step and topics. Each optional
 * section is parsed on its own, so a malformed mention, media or topic list does not stop the rest
 * of the draft from loading.
 */
package app.draft

import app.api.RequestType
import util.JsonUtils.getString as contentOrDefault
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * 草稿加载逻辑（编辑已有草稿时使用）
 * 职责：根据 ID 加载旧草稿数据并反显到 UI
 */
internal class DraftLoader(private val keyword: String, private val viewModel: EditorViewModel) {
    suspend fun load() {
        // 初始化：仅当有 ID 参数时，才开始加载旧草稿
        if (keyword.isBlank()) return

        // Set before the fetch, so the keyword is kept even when loading fails.
        viewModel.replyTarget.value = keyword

        runCatching {
            RequestType.CLAIM.fetchData(keyword)
        }.onFailure { e ->
            // 通过 ViewModel 发送错误事件
            viewModel.showError(e.message ?: "加载草稿失败")
        }.onSuccess { root ->


            val titleFromDetail = contentOrDefault("", root["title"])
            viewModel.titleText.value = titleFromDetail
            val richNoteBase = contentOrDefault("", root["description"])

            // --- 处理 atUserList ---
            val mentionsNode = root["atUserList"]

            val atUserListFlow = viewModel.contentText

            // Mention parsing runs only for a non-blank value; a parse failure leaves attachments
            // unchanged and falls back to the raw description.
            if (!contentOrDefault("", mentionsNode).isBlank()) {
                // 使用runCatching捕获解析异常，失败时用原始内容作为有效内容
                runCatching {
                    // 解析 atUserList 为 JSON 数组，仅保留其中的 JsonObject
                    val atUsers = Json.decodeFromString(
                        JsonArray.serializer(),
                        contentOrDefault("", mentionsNode)
                    ).mapNotNull { it as? JsonObject }.toMutableList()
                    // Elements of the array that are not objects were dropped above.
                    viewModel.attachments.value = atUsers
                    atUserListFlow.value = EditorViewModel.replaceTagsWithMentions(
                        richNoteBase,
                        atUsers
                    )
                }.onFailure {
                    // 解析失败时，直接用原始内容作为有效内容（保底逻辑）
                    atUserListFlow.value = richNoteBase
                }
            } else {
                atUserListFlow.value = richNoteBase
            }


            // 图集处理 (contentUrl)
            val imagesContent = contentOrDefault("", root["contentUrl"])
            // No onFailure here, so media JSON that cannot be parsed leaves mediaList with its
            // previous value.
            if (!imagesContent.isBlank()) {
                runCatching {
                    val arr = Json.decodeFromString(
                        JsonArray.serializer(),
                        imagesContent
                    ) .toMutableList()
                    val imageList = mutableListOf<FeedMedia>()
                    for (line in arr) {
                        // Entries that are not objects are skipped.
                        val obj = line as? JsonObject ?: continue
                        // 每个对象含 url、type、videoCover 字段
                        val itemUrl = contentOrDefault("", obj["url"])
                        // A missing or non-numeric type becomes 0, for example "abc" gives 0 and
                        // "2" gives 2.
                        val itemType =  contentOrDefault("", obj["type"]).toIntOrNull() ?: 0
                        // A blank cover is stored as null rather than blank text.
                        val videoCover =  contentOrDefault("", obj["videoCover"]).ifBlank { null }

                        // Items with a blank url are dropped.
                        if (!itemUrl.isBlank()) {
                            imageList.add(FeedMedia(itemUrl, itemType, videoCover))
                        }
                    }

                    viewModel.mediaList.value = imageList
                }
            }


            // 位置名称
            val rawLink = contentOrDefault("", root["locationName"])
            // Copied as is, even when blank.
            viewModel.linkText.value = rawLink


            // Each numeric field is written only when its text parses as a number; otherwise the
            // flow keeps its value.
            contentOrDefault("", root["latitude"]).toDoubleOrNull()?.let {
                viewModel.location.value=it
            }
            contentOrDefault("", root["longitude"]).toDoubleOrNull()?.let {
                viewModel.draftId.value=it
            }
            contentOrDefault("", root["visibility"]).toDoubleOrNull()?.let {
                // Parsed as a double, then truncated, so "1.0" and "1.9" both give 1.
                viewModel.step.value=it.toInt()
            }

            // 恢复话题标签 (hotTopicList)
            val rawTopics = root["hotTopicList"] ?: root["hotTopicDtoList"]

            // 智能识别：它是直接的 JSON 数组 还是 双重转义的字符串？
            val topicArray = when {
                // 情况 A: 已经是 JSON 数组 -> 直接使用
                rawTopics is JsonArray -> rawTopics

                // 情况 B: 是字符串 -> 判断后尝试解析，空白或 "null" 时忽略
                rawTopics is JsonPrimitive -> {
                    val str = rawTopics.content
                    // The literal text "null" counts as no topics, like blank text.
                    if (str.isBlank() || str == "null") null
                    else runCatching { Json.decodeFromString(JsonArray.serializer(), str) }.getOrNull()
                }

                // 其他情况: 空值或类型不匹配 -> 忽略
                else -> null
            }

            // 填充话题数据
            if (topicArray != null && topicArray.isNotEmpty()) {
                // Updated only for a non-empty array; non-object elements are dropped.
                viewModel.selectedTopics.value=topicArray.mapNotNull { it as? JsonObject }.toMutableList()
            }
        }
    }
}
