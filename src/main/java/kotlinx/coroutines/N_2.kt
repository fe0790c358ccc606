/* CoroutineScope under its minified name (kotlinx.coroutines.N_2). */
package kotlinx.coroutines

typealias N_2 = CoroutineScope
