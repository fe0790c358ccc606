/*
 * One chat entry: an id, a role, its text, optional reasoning and attached file strings.
 */
package app.chat

data class ChatMessage(
    val id: Int,
    val role: String,
    val content: String,
    val reasoning: String = "",
    val files: List<String> = listOf()
)
