package io.trtc.tuikit.atomicx.contactlist.ui.friendapplication

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import io.trtc.tuikit.atomicx.contactlist.viewmodels.FriendApplicationViewModel
import io.trtc.tuikit.atomicxcore.api.contact.FriendApplicationInfo

/** The friend requests' list items under R8's name (app.cart.ActionLambda kind 14): each request, a tap selects it, agree and refuse through [model]. */
@Suppress("UNCHECKED_CAST")
fun h(applications: MutableState<*>, onSelected: (Any?) -> Any?, model: FriendApplicationViewModel, scope: LazyListScope): Any {
    scope.items(applications.value as List<FriendApplicationInfo>, key = { FriendApplicationKeys.d(it) }) { info ->
        FriendApplicationContentFunction(info, { onSelected(info) }, { model.acceptFriendApplication(info) }, { model.refuseFriendApplication(info) }, 0, 0, 1)
            .invoke(currentComposer, 0)
    }
    return Unit
}
