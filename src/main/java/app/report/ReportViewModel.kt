/*
 * Holds the report screen's form state as StateFlows, each private or internal flow paired with a
 * read-only view for the UI. Setters write single fields, and evidence URLs are appended or
 * removed by position. submitReport hands the whole model to ReportSubmitter, which writes back
 * the internal _submitting and _succeeded flags. Construction launches LoadReasonsContinuation in
 * viewModelScope.
 */
package app.report

import androidx.lifecycle.viewModelScope
import app.ui.compose.ActionViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 举报ViewModel
 * 封装举报页面的UI状态和业务逻辑
 */
class ReportViewModel(val targetType: Int, val targetId: String, val reportedUserId: String) : ActionViewModel() {

    /** 举报原因列表 */
    internal val _reasons = MutableStateFlow<List<ReportReasonItem>>(emptyList())
    /** 举报原因列表（对外暴露） */
    val reasons: StateFlow<List<ReportReasonItem>> = _reasons.asStateFlow()

    /** 当前选中的举报原因Key */
    private val _selectedReason = MutableStateFlow("")
    /** 当前选中的举报原因Key（对外暴露） */
    val selectedReason: StateFlow<String> = _selectedReason.asStateFlow()

    /** 举报描述文本 */
    private val _description = MutableStateFlow("")
    /** 举报描述文本（对外暴露） */
    val description: StateFlow<String> = _description.asStateFlow()

    /** 补充说明（选择"其他"原因时） */
    private val _detail = MutableStateFlow("")
    /** 补充说明（对外暴露） */
    val detail: StateFlow<String> = _detail.asStateFlow()

    /** 证据URL列表 */
    internal val _evidenceUrls = MutableStateFlow<List<String>>(emptyList())
    /** 证据URL列表（对外暴露） */
    val evidenceUrls: StateFlow<List<String>> = _evidenceUrls.asStateFlow()

    /** 提交是否成功 */
    internal val _succeeded = MutableStateFlow(false)
    /** 提交是否成功（对外暴露） */
    val succeeded: StateFlow<Boolean> = _succeeded.asStateFlow()

    /** 是否勾选自动屏蔽该用户 */
    private val _checkUserId = MutableStateFlow(true)
    /** 是否勾选自动屏蔽（对外暴露） */
    val checkUserId: StateFlow<Boolean> = _checkUserId.asStateFlow()

    /**
     * 添加证据URL
     * @param url 图片URL
     */
    fun addEvidenceUrl(url: String) {
        val trimmed = url.trim()
        if (trimmed.isBlank()) return
        // Blank input is ignored and the list is capped at nine entries, while duplicates are
        // accepted. Each add assigns a new list so the flow emits it.
        if (_evidenceUrls.value.size >= 9) return
        _evidenceUrls.value = _evidenceUrls.value + trimmed
    }

    /** 移除第 index 张证据图片（缩略图角上的 ×） */
    fun removeImage(index: Int) {
        // Keeps every entry whose position differs from index, so an out-of-range index changes
        // nothing. Removing index 1 from [a, b, c] gives [a, c].
        _evidenceUrls.value = _evidenceUrls.value.filterIndexed { i, _ -> i != index }
    }

    /** 提交是否进行中 */
    internal val _submitting = MutableStateFlow(false)
    /** 提交是否进行中（对外暴露） */
    val submitting: StateFlow<Boolean> = _submitting.asStateFlow()

    init {
        viewModelScope.launch(block = LoadReasonsContinuation(this@ReportViewModel))
    }

    /**
     * 判断被举报用户ID是否为纯数字
     */
    fun isNumericUserId(): Boolean {
        val value = reportedUserId
        if (value.isBlank()) return false
        for (i in value.indices) {
            // isDigit accepts any Unicode decimal digit, not only ASCII 0-9. "12a" fails at its
            // third character.
            if (!value[i].isDigit()) return false
        }
        return true
    }

    /**
     * 判断当前选中的原因是否为"其他"
     */
    fun isOtherReason(): Boolean {
        val selected = _selectedReason.value
        // If the selected value matches no reason in the list, including while the list is empty,
        // the result is false.
        val reason = _reasons.value.firstOrNull { it.value == selected } ?: return false
        // Matches on the displayed name, case-sensitive, for either spelling 其他 or 其它.
        return reason.name.contains("其他", false) || reason.name.contains("其它", false)
    }

    fun selectReason(value: String) { _selectedReason.value = value }

    fun setDescription(value: String) { _description.value = value }

    fun setDetail(value: String) { _detail.value = value }

    /** The block option is offered only for a numeric user id, the one case the submitter blocks. */
    fun canBlockUser(): Boolean = isNumericUserId()

    /**
     * The submitter blocks only when this flag is true and the user id is numeric.
     */
    fun setBlockUser(value: Boolean) { _checkUserId.value = value }

    fun submitReport() {
        // Each call starts a new coroutine with a fresh submitter, and overlapping calls are
        // stopped by the submitting check inside submit.
        viewModelScope.launch { ReportSubmitter(this@ReportViewModel).submit() }
    }
}
