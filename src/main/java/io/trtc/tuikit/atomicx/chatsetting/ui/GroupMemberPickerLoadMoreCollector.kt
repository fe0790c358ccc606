/*
 * Receives end-of-list signals and starts loading more members, at most once while a request is
 * marked pending.
 */
package io.trtc.tuikit.atomicx.chatsetting.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import io.trtc.tuikit.atomicx.chatsetting.viewmodels.GroupMemberListViewModel
import io.trtc.tuikit.atomicxcore.api.contact.GroupMember
import kotlinx.coroutines.flow.FlowCollector

internal class GroupMemberPickerLoadMoreCollector(
    private val viewModel: GroupMemberListViewModel,
    private val isLoadingMoreRequested: MutableState<Boolean>,
    private val members: State<List<GroupMember>>,
) : FlowCollector<Pair<Boolean, Int>> {

    override suspend fun emit(value: Pair<Boolean, Int>) {
        val shouldLoadMore = value.first
        // Loading starts only at the list end, with no request pending and at least one member
        // loaded, so no extra page is fetched before the first one arrives.
        if (shouldLoadMore &&
            !getLoadingMoreRequested(isLoadingMoreRequested) &&
            getMembers(members).isNotEmpty()
        ) {
            // The flag is set before the load call, so repeated end-of-list emissions are ignored
            // while it stays true.
            setLoadingMoreRequested(isLoadingMoreRequested, true)
            viewModel.loadMoreMembers()
        }
    }
}
