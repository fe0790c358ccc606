/* Compose foundation's LazyGridItemScope under its minified name (F.l), the scope of a lazy grid's item content. */
package F

typealias l = androidx.compose.foundation.lazy.grid.LazyGridItemScope
