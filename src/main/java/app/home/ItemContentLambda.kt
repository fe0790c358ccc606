/*
 * Renders a list item as a Composable. It reads the size of the list in countState and the model's
 * hasMore flag, then passes both with the loading flow to d_2.E.
 */
package app.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.navigation.runComposable
import app.ui.compose.PagingViewModel
import com.bumptech.glide.d_2

/**
 * kind selects a branch in render; any value other than 0 falls to the else branch.
 */
internal class ItemContentLambda(
    private val viewModel: PagingViewModel,
    private val countState: MutableState<List<Any?>>,
    private val kind: Int,
) : (LazyItemScope, Composer, Int) -> Unit {
    /** As a list item's content (the home body's footer). */
    override fun invoke(lazyItem: LazyItemScope, composer: Composer, changed: Int) = runComposable(composer) { render(lazyItem) }

    @Composable
    fun render(lazyItem: LazyItemScope) {
        // Both branches currently pass the same three values, so every kind value gives the same
        // output.
        when (kind) {
            0 -> {
                // The size is read from the state, so a change to that list makes this item read
                // the new size.
                val size = countState.value.size
                val hasMore = viewModel.hasMore
                d_2.E(viewModel.loading, hasMore, size, null)
            }

            else -> {
                val size = countState.value.size
                val hasMore = viewModel.hasMore
                d_2.E(viewModel.loading, hasMore, size, null)
            }
        }
    }
}
