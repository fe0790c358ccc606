/* Compose UI's Modifier under its minified name (l0.r), as app.util4.AppUtils' parameters type it. */
package l0

typealias r = androidx.compose.ui.Modifier
