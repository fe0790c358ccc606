/*
 * The hash step of a data class's hashCode for a long field (app.pet.StatusOption's dot colour), and the layout node's
 * composite-key-hash update that app.comment.IconButtonsContent calls (a_2.s).
 */
package okio

object ComposeUpdater {
    /** Adds [value]'s hash to [hash] and multiplies by [factor], as each field's step does. */
    @JvmStatic fun mixLongHash(hash: Int, factor: Int, value: Long): Int = (hash + value.hashCode()) * factor

    @JvmStatic fun updateCompositeKeyHash(hash: Int, composer: androidx.compose.runtime.Composer, value: Int, setter: Any) = a_2.s(hash, composer, value, setter)
}
