/*
 * Emits a fixed "fill in everything" prompt through the owner's string emitter.
 */
package app.profile

/**
 * 提示用户填写完整。
 */
class PromptFillInfoTask(
    private val owner: CounterViewModel,
) {
    suspend fun execute() {
        owner.emitString("请填写完整")
    }
}
