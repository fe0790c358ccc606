package app.list

/** A lazy list's item keys (written from app.profile.LazyColumnContent, kind 26: the Mine page's grid rows), one per index. */
class ItemTypeProvider(private val kind: Int) : (Int) -> Any {
    override fun invoke(index: Int): Any = "$kind-$index"
}
