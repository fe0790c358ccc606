/* kotlin.Unit's INSTANCE as the hand-written lambdas name it (P7.C_2.a). */
package P7

object C_2 {
    @JvmField val a: Unit = Unit
}
