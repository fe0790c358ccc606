package app.adoption

/** A card's tap in SectionRenderer's lists (kinds 12, 14 and 16: ItemClick 17, 21, 23; kind 0: IdClick 0): the page's callback gets the item, or the work's id. */
internal class ItemClick(private val callback: Function1<Any?, Any?>, private val item: Any?, private val kind: Int) : () -> Unit {
    override fun invoke() {
        callback(item)
    }
}

internal class IdClick(private val callback: Function1<Any?, Any?>, private val id: String, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (id.isNotBlank()) callback(id)
    }
}
