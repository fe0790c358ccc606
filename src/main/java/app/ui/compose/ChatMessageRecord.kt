package app.ui.compose

/** A navigation entry of a list sheet: the [name] its row shows and the [route] a tap opens (RouteLambda kind 0). */
data class ChatMessageRecord(val name: String, val route: String)
