/*
 * When run, emits one fixed message through the ActionViewModel and sends no request.
 */
package app.pet

internal class ScanNotImplementedTask(
    private val repository: app.ui.compose.ActionViewModel,
) {
    suspend fun run() {
        repository.emitString("扫码功能开发中")
    }
}
