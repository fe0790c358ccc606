/* The hash step of a data class's hashCode for a long field (app.pet.StatusOption's dot colour). */
package okio

object ComposeUpdater {
    /** Adds [value]'s hash to [hash] and multiplies by [factor], as each field's step does. */
    @JvmStatic fun mixLongHash(hash: Int, factor: Int, value: Long): Int = (hash + value.hashCode()) * factor
}
