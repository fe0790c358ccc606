package app.span

/** The flags a span filter sets on a match. */
class SpanMatchState {
    var flags: Int = 0
}
