package ui.image

/** Decides when two image models count as the same load (ImageInput compares its request through it). */
interface ImageModelEqualityDelegate {
    fun areEqual(lhs: Any?, rhs: Any?): Boolean

    fun hashOf(model: Any?): Int
}
