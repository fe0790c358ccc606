package app.pet

internal class ScanNotImplementedTask(
    private val repository: TimedEvent,
) {
    /**
     * Only shows a fixed message and starts no scan.
     */
    suspend fun run() {
        repository.showMessage("扫码功能开发中")
    }
}
