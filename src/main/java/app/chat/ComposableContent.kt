package app.chat

/**
 * A composableLambdaInstance as the composable content a lazy list or grid takes. The JVM checkcast is enough: Kotlin's
 * own cast to a function type asks the object for its arity, and ComposableLambdaImpl, a Function2 before it is a
 * Function4, answers 2.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Any.asComposableContent(): T = this as T
