/*
 * Renders one of three fixed list-item contents chosen by kind: an empty item, a centered hint, or
 * a 24dp spacer. Instances serve as lazy list item lambdas, with invoke handing render to
 * runComposable, and the companion holds one shared instance per kind.
 */
package app.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.core.AppGlobals
import app.draft.EmptyItem
import app.navigation.runComposable
import app.theme.AppColors

/**
 * Only kinds 0 and 1 are special; every other value, including 2, renders the spacer.
 */
internal class HomeItemContent(private val kind: Int) : (LazyItemScope, Composer, Int) -> Unit {
    /** As a list item's content (SheetComposables). */
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = runComposable(composer) { render() }

    @Composable
    fun render() {
        when (kind) {
            0 -> EmptyItem()
            1 -> Box(
                modifier = Modifier.fillMaxWidth().padding(40.dp),
                contentAlignment = Alignment.Center
            ) {
                // A stored token means the user is logged in but has no works yet.
                val token = AppGlobals.sp.getString("App-Token", null)?.takeIf { !it.isBlank() }
                // The token is read again on each composition, so a missing or blank token shows
                // the login prompt and any other token shows the no-works prompt.
                Text(
                    text = if (token != null && !token.isBlank()) "暂无作品，下拉试试 ~" else "小主，贝贝在等您登录~",
                    color = AppColors.textHint,
                    fontSize = AppGlobals.textSp(13)
                )
            }
            else -> Spacer(modifier = Modifier.height(24.dp))
        }
    }

    /**
     * These shared instances carry no state beyond kind, so one per kind can be reused across
     * lists.
     */
    companion object {
        @JvmField
        val emptyItem = HomeItemContent(0)
        @JvmField
        val noWorksItem = HomeItemContent(1)
        @JvmField
        val spacerItem = HomeItemContent(2)
    }
}
