package app.ui.compose2

/**
 * Only cat may be null; label, sub and icon are always present.
 */
internal data class SuggestItem(
    val cat: String?,
    val label: String,
    val sub: String,
    val icon: String,
)
