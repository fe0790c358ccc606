/* MutableSharedFlow under its minified name (kotlinx.coroutines.flow.F_2): a page's prompt events. */
package kotlinx.coroutines.flow

typealias F_2 = MutableSharedFlow<Any?>
