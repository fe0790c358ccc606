package app.extra

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import app.profile.PagePaddedContent
import app.profile.PageScaffoldContent
import app.ui.compose.ScaffoldWithBack

/** Screens reached only by route: the tracking debug page. */
object ExtraScreens {

    /** mine/trackDebug: the device, channel and invite code the tracker reports, and its recent events. */
    @JvmStatic
    @Composable
    fun ExtraScreen(onBack: () -> Unit) {
        val refreshKey = remember { mutableIntStateOf(0) }
        ScaffoldWithBack("埋点调试", onBack, actions = { PageScaffoldContent(refreshKey) }) { padding ->
            PagePaddedContent(padding, refreshKey)
        }
    }
}
