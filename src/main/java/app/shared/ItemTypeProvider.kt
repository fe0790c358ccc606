package app.shared

/** A lazy list's content type by index (the home body's feed rows): every row the same type, its [kind]. */
class ItemTypeProvider(private val kind: Int) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = kind
}
