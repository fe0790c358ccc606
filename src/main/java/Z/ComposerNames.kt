/*
 * Compose runtime's Composer, the ComposerImpl the R8 bodies cast it to (the members they call on it are the
 * Composer's own) and MutableState, under the names the files' imports give them (Z.Composer, Z.ComposerImpl,
 * Z.MutableState).
 */
package Z

typealias Composer = androidx.compose.runtime.Composer
typealias ComposerImpl = androidx.compose.runtime.Composer
typealias MutableState<T> = androidx.compose.runtime.MutableState<T>
typealias DisposableEffectScope = androidx.compose.runtime.DisposableEffectScope
