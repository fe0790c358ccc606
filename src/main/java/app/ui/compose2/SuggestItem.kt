package app.ui.compose2

/**
 * Only name may be null; title, subtitle and icon are always present.
 */
internal data class SuggestItem(
    val name: String?,
    val title: String,
    val subtitle: String,
    val icon: String,
)
