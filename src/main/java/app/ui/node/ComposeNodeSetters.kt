/* ComposeUiNode.Companion's node factory and setters (K0.j_2's fields), as the R8-merged layouts of app.adoption.PetPageLambda2 name them. */
package app.ui.node

object ComposeNodeSetters {
    @JvmField val Constructor: Function0<*> = K0.j_2.b
    @JvmField val SetMeasurePolicy: Any = K0.j_2.f
    @JvmField val SetCompositionLocals: Any = K0.j_2.e
    @JvmField val SetCompositeKeyHash: Any = K0.j_2.g
    @JvmField val SetModifier: Any = K0.j_2.d
}
