/* The Mine tab's page (app.mine.MineScreens.MinePage) as PagerItemContent's tab_mine body calls it, with the composer. */
package mine

import androidx.compose.runtime.Composer
import app.mine.MineScreens
import app.navigation.runComposable

object MainScreen {
    /** MineScreens.MinePage: [onAction] opens the side drawer, [navigate] opens a route. */
    @JvmStatic
    fun MinePage(onAction: () -> Unit, navigate: (Any?) -> Unit, composer: Composer, changed: Int) =
        runComposable(composer) { MineScreens.MinePage(onAction, navigate) }
}
