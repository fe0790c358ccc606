/*
 * Holds the post editor's state as StateFlows (texts, step, uploaded media, topics, mentions,
 * attachments, emojis), most also exposed read-only. Each upload runs in its own coroutine, but a
 * mutex makes them run one at a time. A pending counter keeps the shared loading flag, status text
 * and progress in place until the last upload ends. Topics are added and removed by matching
 * topicTitle. The companion turns "@nickname " text into {@userId:id} tags and back.
 */
package app.draft

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.ui.compose.ActionViewModel
import app.ui.compose.DeferredAction
import androidx.compose.runtime.MutableState
import app.upload.QiniuUploader
import app.upload.VideoCoverExtractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import util.JsonUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class EditorViewModel : ActionViewModel() {
    /**
     * Must be set before a video upload; while null, a video upload reports an error and adds
     * nothing.
     */
    @Volatile
    var appContext: Context? = null
    val replyTarget = MutableStateFlow<String?>(null)

    val titleText = MutableStateFlow("")
    val titleState: StateFlow<String> = titleText.asStateFlow()
    val contentText = MutableStateFlow("")
    val contentState: StateFlow<String> = contentText.asStateFlow()
    val linkText = MutableStateFlow("")
    val linkState: StateFlow<String> = linkText.asStateFlow()

    val location = MutableStateFlow<Double?>(null)
    val draftId = MutableStateFlow<Double?>(null)

    /**
     * Starts at 1, and clearDraftState puts it back to 1.
     */
    val step = MutableStateFlow(1)
    val stepState: StateFlow<Int> = step.asStateFlow()
    val mediaList = MutableStateFlow<List<FeedMedia>>(emptyList())
    val mediaListState: StateFlow<List<FeedMedia>> = mediaList.asStateFlow()
    val loading = MutableStateFlow(false)
    val loadingState: StateFlow<Boolean> = loading.asStateFlow()
    val submitting = MutableStateFlow(false)
    val submittingState: StateFlow<Boolean> = submitting.asStateFlow()

    /**
     * Serialises uploads, so the nine-item check always sees the media that earlier uploads
     * appended.
     */
    private val uploadLock = Mutex()
    /**
     * Counts launched uploads not yet finished, including those still waiting for the lock.
     */
    private val pendingCount = MutableStateFlow(0)

    @JvmField val progress = MutableStateFlow(0f)
    val progressState: StateFlow<Float> = progress.asStateFlow()
    val statusText = MutableStateFlow("")
    val statusState: StateFlow<String> = statusText.asStateFlow()

    val mentions = MutableStateFlow<List<JsonObject>>(emptyList())
    val mentionsState: StateFlow<List<JsonObject>> = mentions.asStateFlow()
    val selectedTopics = MutableStateFlow<List<JsonObject>>(emptyList())
    val selectedTopicsState: StateFlow<List<JsonObject>> = selectedTopics.asStateFlow()
    val attachments = MutableStateFlow<List<JsonObject>>(emptyList())
    val attachmentsState: StateFlow<List<JsonObject>> = attachments.asStateFlow()
    val emojis = MutableStateFlow<List<JsonObject>>(emptyList())
    val emojisState: StateFlow<List<JsonObject>> = emojis.asStateFlow()
    /**
     * Shares the loading flag with uploads, so the emoji load leaves it set while uploads are
     * still pending.
     */
    init {
        viewModelScope.launch {
            loading.value = true
            FirstPageLoader(this@EditorViewModel).load()
            if (pendingCount.value == 0) loading.value = false
        }
    }

    fun uploadWorkFile(file: File, isVideo: Boolean) {

        viewModelScope.launch {
            // Counted before waiting on the lock, so a queued upload keeps loading set.
            pendingCount.value = pendingCount.value + 1
            loading.value = true
            try{
                uploadLock.withLock {
                    // Because this check runs under the lock, concurrent picks cannot push the
                    // list past nine; a rejected file is still deleted in the finally block.
                    if (mediaList.value.size >= 9) {
                        emitString("最多上传 9 张图片/视频")
                        return@withLock
                    }
                    progress.value = 0f
                    // Each phase resets the bar to 0, so progress restarts for the cover and then
                    // for the video.
                    fun setStatus(text: String) { statusText.value = text; progress.value = 0f }
                    fun bumpProgress(p: Float) { progress.value = p }
                    try {
                        if (isVideo) {
                            // The thrown error is caught below, and its message is shown to the
                            // user.
                            val ctx = appContext ?: error("上下文未初始化")
                            // Extracts the cover on the IO dispatcher, off the caller's thread.
                            val cover = withContext(
                                Dispatchers.IO,
                                VideoCoverExtractor(
                                    file,
                                    100_000L,
                                    ctx,
                                    85, null
                                ) as suspend CoroutineScope.() -> File
                            )
                            setStatus("上传视频封面")

                            // The extracted cover is a temporary file, needed only until its URL
                            // is known or its upload fails.
                            val coverUrl = try { QiniuUploader.uploadFile(
                                cover,
                                mimeType = "image/jpeg",
                                extension = "jpg",
                                typeString = "cover",
                                progressCallback = ProgressUpdater(this@EditorViewModel, 0) as (Long, Long) -> Unit
                            ) } finally { runCatching { cover.delete() } }

                            setStatus("上传视频文件")
                            // If this fails after the cover succeeded, the cover URL is dropped
                            // and no entry is added.
                            val videoUrl = QiniuUploader.uploadFile(
                                file,
                                mimeType = "video/mp4",
                                extension = "mp4",
                                typeString = "video",
                                progressCallback = ProgressUpdater(this@EditorViewModel, 1) as (Long, Long) -> Unit
                            )
                            // 媒体类型：1 为视频，0 为图片
                            mediaList.value += FeedMedia(videoUrl, 1, coverUrl)
                        } else {
                            setStatus("上传图片")
                            val imgUrl = QiniuUploader.uploadFile(
                                file,
                                mimeType = "image/jpeg",
                                extension = "jpg",
                                typeString = "work",
                                progressCallback = ProgressUpdater(this@EditorViewModel, 2) as (Long, Long) -> Unit
                            )
                            // Image entries carry no cover URL.
                            mediaList.value += FeedMedia(imgUrl, 0, null)
                        }
                    } catch (e: Throwable) {
                        // Any failure from any step ends here as one message; the media list keeps
                        // its earlier items.
                        emitString(e.message ?: "上传失败")
                    }
                }
            }finally {
                // 删除本地临时文件
                runCatching { file.delete() }
                // Clamped so the counter never drops below zero.
                val remaining = (pendingCount.value - 1).coerceAtLeast(0)
                pendingCount.value = remaining
                // Only the last upload to finish clears the shared loading flag, status and
                // progress.
                if (remaining == 0) {
                    loading.value = false
                    statusText.value = ""
                    progress.value = 0f
                }
            }
        }

    }
    /** A topic the user typed (the add-topic dialog): a blank text adds nothing, any other is chosen like a listed topic. */
    fun sendText(text: String) {
        // For example, "  #travel " becomes "travel".
        val title = text.trim().removePrefix("#")
        // Unlike toggleTopic, typing a topic that is already chosen never removes it.
        val chosen = selectedTopics.value.any { JsonUtils.stringOrDefault("", JsonUtils.get(it, "topicTitle")) == title }
        // The typed topic is stored as an object that holds only topicTitle.
        if (title.isNotBlank() && !chosen) toggleTopic(buildJsonObject { put("topicTitle", title) })
    }

    fun toggleTopic(topic: JsonObject) {
        val cur = selectedTopics.value.toMutableList()
        // A missing topicTitle reads as "", so two untitled topics count as the same topic.
        val exists = cur.indexOfFirst {
            JsonUtils.stringOrDefault("", JsonUtils.get(it, "topicTitle")) ==
                JsonUtils.stringOrDefault("", JsonUtils.get(topic, "topicTitle"))
        }
        // Removes the first matching topic, or appends the new one if none matches.
        if (exists >= 0) cur.removeAt(exists) else cur.add(topic)
        // A new list is assigned rather than the old one mutated, so collectors see the change.
        selectedTopics.value = cur
    }

    /** A user picked in the mention picker (SocialListItemContent kind 4): mentioned once, as DeferredAction's pick does, and the picker closed. */
    fun onUserSelected(user: JsonObject, pickerState: MutableState<*>) = DeferredAction(this, user, pickerState, 4).invoke()

    /** Tells the user that the picked user is already mentioned (the mention picker's pick, DeferredAction kind 4). */
    suspend fun notifyAlreadyMentioned() = emitString("已经@过该用户")

    /**
     * Resets only the draft fields; mentions, emojis and upload progress keep their values.
     */
    fun clearDraftState() {
        this.replyTarget.value = null
        this.titleText.value = ""
        this.contentText.value = ""
        this.linkText.value = ""
        this.location.value = null
        this.draftId.value = null
        this.step.value = 1
        this.mediaList.value = emptyList()
        this.selectedTopics.value = emptyList()
        this.attachments.value = emptyList()
    }
    companion object{
        // 将内容中的 @昵称 替换为 {@userId:xxx}
        fun replaceMentionsWithTags(text: String, mentionsList: List<JsonObject>): String {
            var result = text
            if (mentionsList.isNotEmpty()) {
                // Longer nicknames are replaced first: with "Bo" and "Bo Li", the text "@Bo Li "
                // would otherwise lose "@Bo " and become "{@userId:1}Li ".
                val nicknames = mentionsList.sortedByDescending {
                    JsonUtils.stringOrDefault("", JsonUtils.get(it, "nickName")).length
                }
                nicknames.forEach {
                    val nick = JsonUtils.stringOrDefault("", JsonUtils.get(it, "nickName"))
                    val id = JsonUtils.stringOrDefault("", JsonUtils.get(it, "userId"))
                    // A nickname counts only when followed by a space, so a mention at the very
                    // end of the text, with nothing after it, stays as typed.
                    val pattern = "@$nick "
                    val replacement = "{@userId:$id}"
                    // Replaces every occurrence, not just the first.
                    result = result.replace(pattern, replacement)
                }
            }
            return result
        }

        // 将 {@userId:xxx} 替换为 @昵称
        fun replaceTagsWithMentions(text: String, userInfoMap: List<JsonObject>): String {
            var result = text
            if (userInfoMap.isNotEmpty()) {
                userInfoMap.forEach  {
                    val nick = JsonUtils.stringOrDefault("", JsonUtils.get(it, "nickName"))
                    val id = JsonUtils.stringOrDefault("", JsonUtils.get(it, "userId"))
                    // An entry with a blank id or nickname is skipped, so its tags stay in the
                    // text.
                    if(id.isNullOrBlank() || nick.isNullOrBlank())
                        return@forEach
                    val pattern = "{@userId:$id}"
                    val replacement = "@$nick "
                    result = result.replace(pattern, replacement)
                }
            }
            return result
        }
    }

}
