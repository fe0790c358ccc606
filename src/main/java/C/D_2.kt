/* foundation-layout's ColumnScope under its minified name: C.D_2, the receiver of a Column's content (a card's fields). */
package C

typealias D_2 = androidx.compose.foundation.layout.ColumnScope
