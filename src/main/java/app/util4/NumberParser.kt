package app.util4

/** Number parsing that answers null for text that is not a number. */
object NumberParser {
    @JvmStatic fun parseLong(text: String?): Long? = text?.trim()?.toLongOrNull()
}
