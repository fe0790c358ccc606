package app.layout

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.profile.FlagsViewModel
import app.profile.IdCardSubmitter
import kotlinx.coroutines.launch

/**
 * The real-name page's 上传认证 (app.comment.PageContentLambda kind 2, [kind] 12): refused while a side is uploading
 * or a submit runs; else both sides are submitted (IdCardSubmitter, which sets [verified]'s flag on success).
 */
class SubmitHandler(
    private val kind: Int,
    private val uploading: MutableState<Any?>,
    private val submitting: MutableState<Any?>,
    private val viewModel: FlagsViewModel,
    @Suppress("UNUSED_PARAMETER") verified: MutableState<Any?>,
) : () -> Unit {
    override fun invoke() {
        if (submitting.value == true || uploading.value == true) return
        viewModel.viewModelScope.launch { IdCardSubmitter(viewModel).submit() }
    }
}
