package app.login

/** 登录页的单一状态来源 */
data class UiState(
    val phone: String,
    val code: String,
    val agreementChecked: Boolean,
    val countingDown: Boolean,
    val countdownSeconds: Int,
    val submitting: Boolean,
    val wechatLogging: Boolean,
    val errorMessage: String?,
)
