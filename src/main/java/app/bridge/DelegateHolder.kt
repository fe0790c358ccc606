package app.bridge

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.m_2

class DelegateHolder(function: Function0<*>) {
    /**
     * The cast throws ClassCastException unless the function is already an m_2.
     */
    val delegate: m_2 = function as m_2
}
