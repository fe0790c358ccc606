/* Compose foundation's LazyItemScope under its minified name (lazy.a_2), the scope of a lazy list's item content. */
package androidx.compose.foundation.lazy

typealias a_2 = LazyItemScope
