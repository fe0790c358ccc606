package app.home2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.ui.compose2.CalendarScreen

/** The content of a bottom tab: kind 0 tab_home, 1 tab_calendar, 2 tab_publish. */
internal class AvatarClickHandler(private val onNavigate: (String) -> Unit, private val kind: Int) {
    @Composable
    fun Content(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        when (kind) {
            0 -> app.home.HomeContent(onNavigate)
            1 -> CalendarScreen(onNavigate)
            // The 发布 tab is the post editor; a post published there leaves the form empty for the next.
            else -> app.common.AppContext.WorkEditScreen({}, null)
        }
    }
}
