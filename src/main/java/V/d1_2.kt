/* material3's SheetState under its minified name (V.d1_2). */

@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package V

typealias d1_2 = androidx.compose.material3.SheetState
