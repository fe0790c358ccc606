/*
 * Single-text block compared by its text alone: paragraphs holding the same string are equal and
 * hash alike.
 */
package app.chat

class ParagraphText(val text: String) : UiBlock() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ParagraphText) return false
        if (text != other.text) return false
        return true
    }

    override fun hashCode(): Int {
        return text.hashCode()
    }

    override fun toString(): String {
        return "Paragraph(text=$text)"
    }
}
