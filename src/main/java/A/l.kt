/* MutableInteractionSource under its minified name (A.l). */
package A

typealias l = androidx.compose.foundation.interaction.MutableInteractionSource
