package app.chat

/** A block of a formatted answer: a paragraph, a quote or a numbered/bulleted line. */
sealed class UiBlock
