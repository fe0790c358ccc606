/* ComposeUiNode's node factory and setters under the names app.comment.IconButtonsContent gives them (those of K0.j_2). */
package K0

object ComposeNodeSetters {
    @JvmField val constructor = j_2.b
    @JvmField val setMeasurePolicy: Any = j_2.f
    @JvmField val setLocalMap: Any = j_2.e
    @JvmField val setCompositeKeyHash: Any = j_2.g
    @JvmField val setModifier: Any = j_2.d
}
