package app.data

/** The sample rows a list reads before its own have loaded: none (the app shows only what the back end sends). */
object SampleLists {
    @JvmField val items: List<Any?> = emptyList()
}
