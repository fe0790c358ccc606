/*
 * Holds a name and a value, plus an optional extra string that defaults to empty.
 */
package app.ui.compose

data class ActionItem(
    val name: String,
    val value: String,
    val extra: String = "",
)
