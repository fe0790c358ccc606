/*
 * Runs the wrapped callback; for kind 22 it first persists the home_guide_v1_shown flag through an
 * asynchronous apply.
 */
package app.comment

import settings.AppSettings

internal class CallbackWrapper(
    private val kind: Int,
    private val mutableListFlow: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            22 -> {
                AppSettings.sp.edit().putBoolean("home_guide_v1_shown", true).apply()
                mutableListFlow()
            }
            else -> mutableListFlow()
        }
    }
}
