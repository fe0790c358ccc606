package blocked

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.comment.ListItemRenderer

/**
 * The blocked users' list (ComposeScreenLambda kind 2, [kind] 13): one row of ListItemRenderer's blocked-user kind per
 * user of [users]; a row's 解除屏蔽 puts its user in [confirming].
 */
class BlockedUsersContent(
    private val users: MutableState<*>,
    private val confirming: MutableState<*>,
    @Suppress("unused") private val kind: Int,
) : (LazyListScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyListScope) {
        scope.items((users.value as List<*>).size, itemContent = ListItemRenderer(users, confirming, 1) as @Composable LazyItemScope.(Int) -> Unit)
    }
}
