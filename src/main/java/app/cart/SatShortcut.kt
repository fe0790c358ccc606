/*
 * Serializable shortcut entry; an omitted cat defaults to empty and an omitted fixed to false.
 */
package app.cart

import kotlinx.serialization.Serializable

@Serializable
data class SatShortcut(
    val id: String,
    val kind: String,
    val cat: String = "",
    val label: String,
    val icon: String,
    val fixed: Boolean = false,
)
