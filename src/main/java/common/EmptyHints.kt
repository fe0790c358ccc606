/* A list's empty hint (the drafts page's 暂无草稿) as ListSectionLambda calls it with the composer: CommonViews.emptyHint. */
package common

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object EmptyHints {
    fun show(text: String, modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) =
        CommonViews.emptyHint(text, modifier, composer, changed, defaults)
}
