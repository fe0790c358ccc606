/* lifecycle's types under the minified names app.util4.AppUtils uses. */
package androidx.lifecycle

typealias j_2 = HasDefaultViewModelProviderFactory
typealias o_2 = Lifecycle.State
typealias w_2 = LifecycleOwner
