package app.theme

import androidx.compose.ui.graphics.Color

/** The Mine page header's colours, which app.profile.LazyColumnContent hands to its header (written from that call). */
class ColorSchemeHolder(val background: Color, val content: Color, val secondary: Color)
