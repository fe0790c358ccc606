/* kotlin.Unit's INSTANCE and the Function marker as the hand-written lambdas name them (P7.C_2.a, P7.e_2). */
package P7

object C_2 {
    @JvmField val a: Unit = Unit
}

typealias e_2 = Function<*>
