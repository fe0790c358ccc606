/* ComposeUiNode.Companion's node factory and setters under the names the R8 bodies' imports give them (K0.j_2's). */
package uinode

object UiNodeCompanion {
    @JvmField val Constructor: () -> Any? = K0.j_2.b
    @JvmField val SetMeasurePolicy: Any = K0.j_2.f
    @JvmField val SetCompositionLocalMap: Any = K0.j_2.e
    @JvmField val SetCompositeKeyHash: Any = K0.j_2.g
    @JvmField val SetModifier: Any = K0.j_2.d
}
