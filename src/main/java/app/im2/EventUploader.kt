package app.im2

import kotlinx.coroutines.flow.MutableStateFlow

/** Whether an IM request that ImMsgNotifier answers is still running. */
object EventUploader {
    val loading = MutableStateFlow(false)
}
