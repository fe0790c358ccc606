/*
 * Block holding one quoted text, equal to another QuoteText only when the texts match; toString
 * labels it Quote.
 */
package app.chat

class QuoteText(val text: String) : UiBlock() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QuoteText) return false
        if (text != other.text) return false
        return true
    }

    override fun hashCode(): Int {
        return text.hashCode()
    }

    override fun toString(): String {
        return "Quote(text=$text)"
    }
}
