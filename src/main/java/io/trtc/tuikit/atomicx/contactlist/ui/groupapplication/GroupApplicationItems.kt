package io.trtc.tuikit.atomicx.contactlist.ui.groupapplication

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import io.trtc.tuikit.atomicx.contactlist.viewmodels.GroupApplicationViewModel
import io.trtc.tuikit.atomicxcore.api.contact.GroupApplicationInfo

/** The group join requests' list items under R8's name (app.cart.ActionLambda kind 15): each request, a tap selects it, agree and refuse through [model]. */
@Suppress("UNCHECKED_CAST")
fun n(applications: MutableState<*>, onSelected: (Any?) -> Any?, model: GroupApplicationViewModel, scope: LazyListScope): Any {
    scope.items(applications.value as List<GroupApplicationInfo>, key = { GroupApplicationKeys.h(it) }) { info ->
        GroupApplicationContentFunction(info, { onSelected(info) }, { model.acceptGroupApplication(info) }, { model.refuseGroupApplication(info) }, 0, 0, 1)
            .invoke(currentComposer, 0)
    }
    return Unit
}
