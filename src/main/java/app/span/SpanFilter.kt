package app.span

/** Visits the matches in a text; returning false from handleMatch stops the visit. */
interface SpanFilter {
    fun handleMatch(sequence: CharSequence, start: Int, end: Int, state: SpanMatchState): Boolean

    fun getResult(): Any
}
