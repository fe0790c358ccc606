package app.util

/** Text checks and cuts, callable from Java as statics. */
object StringUtils {
    @JvmStatic fun isBlank(text: CharSequence?): Boolean = text.isNullOrBlank()
    @JvmStatic fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()
    @JvmStatic fun isEmptyString(text: CharSequence?): Boolean = text.isNullOrEmpty()
    @JvmStatic fun isNotEmpty(text: CharSequence?): Boolean = !text.isNullOrEmpty()
    @JvmStatic fun trim(text: String): String = text.trim()

    /** The first [count] characters of [text] (all of it when shorter). */
    @JvmStatic fun take(count: Int, text: String): String = text.take(count)
    @JvmStatic fun truncate(count: Int, text: String): String = text.take(count)
}
