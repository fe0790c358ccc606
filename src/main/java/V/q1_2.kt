/* material3's SheetState under its minified name (V.q1_2): a bottom panel a launched job opens. */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package V

typealias q1_2 = androidx.compose.material3.SheetState
