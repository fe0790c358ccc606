/*
 * Holds the chat screen's state in StateFlows. Each flow is private and mutable, and is shown
 * read-only to the UI and through internal getters to the task classes it launches. Sending goes
 * through submitInput, which checks the input, and then sendMessage, which adds a user message and
 * an empty assistant placeholder and starts SendMessageTask as sendJob. appendStreamChunk fills
 * that placeholder by its id, and markSendFailed marks it if it stays blank. nextMessageId is the
 * one counter for every message id, and sendJob is cancelled by reset, by stopReply and by each
 * new send.
 */
package app.chat

import app.analytics.EventTracker
import app.api.SseEvent
import app.ui.compose.ActionViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.api.ApiRequests2
import kotlinx.serialization.json.JsonObject
import java.util.regex.Pattern

/** 聊天屏幕 ViewModel，负责消息状态和流式回复。 */
class ChatViewModel : ActionViewModel() {
    private val _uiState = MutableStateFlow(listOf<Any>())
    val uiStateFlow = _uiState.asStateFlow()

    /**
     * Holds the picked pet's index despite its name: selectPet writes it, and selectedPetIndex
     * returns this same flow.
     */
    private val _count = MutableStateFlow(0)
    val countFlow = _count.asStateFlow()
    internal val count get() = _count
    private val _isNewChat = MutableStateFlow(true)
    val isNewChatFlow = _isNewChat.asStateFlow()
    private val _messages = MutableStateFlow<List<ChatMessage>>(emptyList())
    val messagesFlow = _messages.asStateFlow()
    private val _inputText = MutableStateFlow("")
    val inputTextFlow = _inputText.asStateFlow()
    private val _isLoading = MutableStateFlow(false)
    val isLoadingFlow = _isLoading.asStateFlow()
    private val _sessionId = MutableStateFlow("")
    val sessionIdFlow = _sessionId.asStateFlow()
    private val _hasError = MutableStateFlow(false)
    val hasErrorFlow = _hasError.asStateFlow()
    private val _selectedIndex = MutableStateFlow(0)
    val selectedIndexFlow = _selectedIndex.asStateFlow()

    val symptomCategories = listOf("精神状态", "呕吐物", "皮毛", "尿液", "粪便", "耳道")

    private val _selectedSymptom = MutableStateFlow(listOf<UploadFile>())
    val selectedSymptomFlow = _selectedSymptom.asStateFlow()
    internal val selectedSymptom get() = _selectedSymptom

    private val _showSymptomPicker = MutableStateFlow(false)
    val showSymptomPickerFlow = _showSymptomPicker.asStateFlow()
    internal val showSymptomPicker get() = _showSymptomPicker

    private val _showAdvice = MutableStateFlow(false)
    val showAdviceFlow = _showAdvice.asStateFlow()
    internal val showAdvice get() = _showAdvice

    private val _lastResult = MutableStateFlow(listOf<Any>())
    val lastResultFlow = _lastResult.asStateFlow()

    private val _isEmergency = MutableStateFlow(false)
    val isEmergencyFlow = _isEmergency.asStateFlow()

    private val _symptomDetail = MutableStateFlow("")
    val symptomDetailFlow = _symptomDetail.asStateFlow()

    private val _maxImages = MutableStateFlow(2)
    val maxImagesFlow = _maxImages.asStateFlow()
    /**
     * Pre-incremented for each new message, so a fresh ViewModel's first send gives the user
     * message id 1 and its placeholder id 2. reset does not zero it, so later ids never repeat
     * earlier ones.
     */
    internal var nextMessageId = 0
    /**
     * Only the latest streaming job is kept; sendMessage cancels the previous one before replacing
     * it.
     */
    internal var sendJob: Job? = null
    internal val uiState get() = _uiState
    internal val messages get() = _messages
    internal val isLoading get() = _isLoading
    internal val sessionId get() = _sessionId
    internal val isNewChat get() = _isNewChat

    private val _imageUrl =
        MutableStateFlow("https://ts1.tc.mm.bing.net/th/id/OIP-C.5p_2dJFz1ofm0P3mHP0gvgAAAA?w=200&h=211&c=8&rs=1&qlt=90&r=0&o=6&dpr=1.1&pid=3.1&rm=2")
    val imageUrlFlow = _imageUrl.asStateFlow()
    internal val imageUrl get() = _imageUrl

    // ─── the inquiry page's actions (knowledge/aidiagnosis) ───
    private val _sessions = MutableStateFlow<List<JsonObject>>(emptyList())
    val sessionsFlow = _sessions.asStateFlow()
    private val _showHistory = MutableStateFlow(false)
    val showHistoryFlow = _showHistory.asStateFlow()

    // ─── what ChatActionHandler (the page's button actions) reads under its own names ───
    internal val showOptionsDialog = MutableStateFlow(false)
    internal val showPhotoDialog = MutableStateFlow(false)
    internal val showAddPetDialog = MutableStateFlow(false)
    /** The custom pet's type (1 猫咪, 2 狗狗) and name in the add-pet dialog. */
    internal val newPetType = MutableStateFlow(1)
    internal val newPetName = MutableStateFlow("")
    /**
     * Each alias returns the very same flow object, so a write through either name is seen under
     * both.
     */
    internal val selectedPetIndex get() = _count
    internal val analysisOptions get() = symptomCategories
    internal val selectedOptionIndex get() = _selectedIndex
    internal val uploadedPhotos get() = _selectedSymptom
    internal val isFreshSession get() = _isNewChat

    /** Back to a new chat: the reply stopped, the session, messages, input and photos cleared. */
    fun reset() {
        // The job is cancelled first. A chunk still delivered for the old placeholder finds no
        // matching id in the cleared list, and appendStreamChunk drops it.
        sendJob?.cancel()
        _sessionId.value = ""
        _messages.value = emptyList()
        _inputText.value = ""
        _selectedSymptom.value = emptyList()
        _isLoading.value = false
        _isNewChat.value = true
    }

    fun setInput(text: String) {
        _inputText.value = text
    }

    /** Picks the pet (its index in the pet list) the inquiry is about. */
    fun selectPet(index: Int) {
        _count.value = index
    }

    /** Starts a session about the picked pet and sends its details as the first question. */
    fun confirmPetSelection() {
        // The launched coroutine's own scope is passed on together with the ViewModel.
        viewModelScope.launch { petConsultSuspend(this@ChatViewModel, this) }
    }

    /** The add tile of the pet choice: the add-pet dialog opens (ChatActionHandler 4). */
    fun addPet() = ChatActionHandler(this, 4).invoke()

    fun newSession() {
        viewModelScope.launch { NewSessionTask(this@ChatViewModel).run() }
    }

    /** Lists the user's earlier sessions; one picked is loaded by openSession. */
    fun openHistory() {
        viewModelScope.launch {
            // Only the first page of up to 20 sessions is requested. A failure is shown as an
            // assistant message, with a fixed text when the exception has no message.
            runCatching { ApiRequests2.fetchRecordList(mapOf("pageNum" to "1", "pageSize" to "20")) }
                .onSuccess { _sessions.value = it; _showHistory.value = true }
                .onFailure { appendAssistantReply(it.message ?: "加载历史会话失败") }
        }
    }

    fun openSession(session: JsonObject) {
        _showHistory.value = false
        viewModelScope.launch { LoadChatHistory(session, this@ChatViewModel)() }
    }

    fun showSessionPicker() {
        _showHistory.value = false
    }

    fun send() = submitInput()

    /** Stops the reply being streamed: the text received so far stays. */
    fun stopReply() {
        sendJob?.cancel()
        // Cancelling leaves the partly filled assistant message as it is; loading is cleared here
        // directly.
        _isLoading.value = false
    }

    /** Adds a finished assistant message, e.g. a hint or the outcome of a session action. */
    fun appendAssistantReply(text: String) {
        _messages.value = _messages.value + ChatMessage(++nextMessageId, "assistant", text)
    }

    init {
        // Pets and avatar load in two separate coroutines, so neither waits for the other.
        viewModelScope.launch { LoadPetsTask(this@ChatViewModel).run() }
        viewModelScope.launch { LoadAvatarTask(this@ChatViewModel).run() }
    }

    /**
     * 提交当前输入框文本；新会话且尚无会话 ID 时改为启动提示任务。
     */
    fun submitInput() {
        val text = _inputText.value.trim()
        // The text is trimmed first, so input of only spaces is ignored. Nothing is sent while a
        // reply is loading, and the input is kept in both cases.
        if (text.isBlank() || _isLoading.value) return
        if (_isNewChat.value && _sessionId.value.isBlank()) {
            // The input is not cleared on this path, so the user's text stays in the box.
            viewModelScope.launch { PetInfoRequiredPromptTask(this@ChatViewModel).run() }
            return
        }
        _inputText.value = ""
        sendMessage(text)
    }

    /**
     * 发送用户消息并启动流式回复。
     */
    fun sendMessage(text: String) {
        // hasImage is always false on this path.
        EventTracker.enqueue("ai_inquiry_send", mapOf("hasImage" to false, "sessionId" to _sessionId.value))
        if (_isNewChat.value) _isNewChat.value = false
        val userMsg = ChatMessage(++nextMessageId, "user", text)
        val assistantMsg = ChatMessage(++nextMessageId, "assistant", "")
        // Both messages go in with one assignment, so collectors never see the user message
        // without its placeholder.
        _messages.value = _messages.value + userMsg + assistantMsg
        _isLoading.value = true
        sendJob?.cancel()
        sendJob = viewModelScope.launch { SendMessageTask(this@ChatViewModel, text, assistantMsg).run() }
    }

    /**
     * 将内容仍为空的助手消息标记为发送失败。
     */
    fun markSendFailed(messageId: Int) {
        val list = _messages.value.toMutableList()
        val idx = list.indexOfFirst { it.id == messageId }
        if (idx < 0) return
        val message = list[idx]
        // Only a still-blank assistant message is replaced. If some text was streamed before the
        // failure, that partial reply is kept.
        if (message.role == "assistant" && message.content.isBlank()) {
            list[idx] = message.copy(content = "发送失败，请稍后重试")
            _messages.value = list
        }
    }

    companion object {
        /**
         * Matches opening and closing tags of these names in any case, with or without attributes.
         * The word boundary leaves e.g. <thinking> unmatched, while <think> and </think> match.
         */
        val THINK_TAG_REGEX = Pattern.compile("(?i)</?(think|fuction|function_call|function|tool_call|tool_response)\\b[^>]*>")

        fun appendStreamChunk(viewModel: ChatViewModel, messageId: Int, sse: SseEvent) {
            if (sse.done) return
            val list = viewModel._messages.value.toMutableList()
            val idx = list.indexOfFirst { it.id == messageId }
            if (idx < 0) return
            val message = list[idx]
            val raw = sse.data.orEmpty().trim()
            // Only this check uses the trimmed text. A payload of done or [done], in any case and
            // with surrounding spaces, counts as an end marker, while kept chunks keep their
            // spaces.
            if (raw.equals("done", ignoreCase = true) || raw.equals("[done]", ignoreCase = true)) return
            // 去掉思考/工具调用标签，并把字面量 "\n" 还原为换行
            val clean = THINK_TAG_REGEX.matcher(sse.data)
                .replaceAll("")
                .replace("\\n", "\n")
            // A chunk that is empty after cleaning is skipped unless it is reasoning, where
            // appending it changes nothing.
            if (clean.isEmpty() && sse.type != "reasoning") return
            list[idx] = when (sse.type) {
                "reasoning" -> message.copy(reasoning = message.reasoning + clean)
                else -> message.copy(content = message.content + clean)
            }
            // The copied list is assigned back as a new value so the StateFlow emits it.
            viewModel._messages.value = list
        }
    }
}
