package app.bridge

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionBase

class DelegateHolder(function: Function0<*>) {
    /**
     * The cast throws ClassCastException unless the function is already a Kotlin function object (FunctionBase).
     */
    val delegate: FunctionBase<*> = function as FunctionBase<*>
}
