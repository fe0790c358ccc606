/*
 * Supplies the sticky header content for a group; it draws the group letter and ignores the index
 * argument.
 */
package io.trtc.tuikit.atomicx.userpicker

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal fun <T> UserPickerStickyHeader(group: PickerGroup<T>): @Composable LazyItemScope.(Int) -> Unit = { _ ->
    UserPickerGroupHeader(group.letter)
}
