/*
 * Emits one fixed prompt string to the shared flow; emit may suspend under backpressure.
 */
package app.clue

import kotlinx.coroutines.flow.MutableSharedFlow

internal class EmitPromptName(private val events: MutableSharedFlow<String>) {
    suspend fun run() {
        events.emit("\u8bf7\u8f93\u5165\u7231\u5ba0\u59d3\u540d")
    }
}
