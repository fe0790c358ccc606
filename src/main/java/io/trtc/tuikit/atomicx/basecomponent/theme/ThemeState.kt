/*
 * Gives composables the current colour scheme from a mode and an optional primary colour, shared
 * through LocalTheme. config is snapshot state, so anything that reads colors recomposes when
 * config is replaced.
 */
package io.trtc.tuikit.atomicx.basecomponent.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/** The theme the IM screens read through [LocalTheme]: a [ThemeConfig] and the colours it gives. */
class ThemeState(config: ThemeConfig = ThemeConfig(ThemeMode.LIGHT, null)) {
    var config by mutableStateOf(config)

    val colors: ColorScheme
        @Composable get() {
            // The string goes through android.graphics.Color.parseColor. A null, or a string that
            // fails to parse, leaves primary null, so the palette's default primary is used.
            val primary = config.primaryColor?.let { runCatching { Color(android.graphics.Color.parseColor(it)) }.getOrNull() }
            val dark = when (config.mode) {
                ThemeMode.DARK -> true
                ThemeMode.LIGHT -> false
                ThemeMode.SYSTEM -> isSystemInDarkTheme()
            }
            return if (dark) {
                if (primary != null) ColorScheme.dark(primary) else ColorScheme.dark()
            } else {
                if (primary != null) ColorScheme.light(primary) else ColorScheme.light()
            }
        }
}

/**
 * A static local, so providing a different ThemeState recomposes the whole subtree. Changes to
 * config on the same instance are tracked through its state.
 */
val LocalTheme = staticCompositionLocalOf { ThemeState() }
