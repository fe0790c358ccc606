/*
 * Collects the view model's events with a collector built from the context and both callbacks,
 * suspending while collection runs.
 */
package app.login

import android.content.Context

/** 收集一次性 UI 事件并交给界面处理 */
suspend fun PhoneInputViewModel.collectEvents(context: Context, onLoginSuccess: () -> Unit, onWechatLaunched: () -> Unit) {
    events.collect(
        SubmitObjectContinuation(
            context,
            onLoginSuccess,
            onWechatLaunched,
            2,
        )
    )
}
