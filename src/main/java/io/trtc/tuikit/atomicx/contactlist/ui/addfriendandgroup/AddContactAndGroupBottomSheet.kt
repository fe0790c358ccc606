package io.trtc.tuikit.atomicx.contactlist.ui.addfriendandgroup

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import io.trtc.tuikit.atomicxcore.api.login.LoginStore
import androidx.compose.runtime.LaunchedEffect
import io.trtc.tuikit.atomicxcore.api.contact.ContactType
import io.trtc.tuikit.atomicxcore.api.contact.ContactInfo
import io.trtc.tuikit.atomicx.contactlist.viewmodels.AddType
import io.trtc.tuikit.atomicx.contactlist.viewmodels.AddContactAndGroupViewModel
import io.trtc.tuikit.atomicx.contactlist.ui.ContactRow
import app.navigation.runComposable
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.trtc.tuikit.atomicx.R
import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.Toast
import io.trtc.tuikit.atomicx.basecomponent.theme.LocalTheme
import io.trtc.tuikit.atomicx.contactlist.viewmodels.ContactListViewModel

/**
 * Adds a friend or joins a group: the user or group is looked up by its ID (搜索), shown, and asked
 * with a validation message (发送). 上一步 goes back a step; the search step closes the sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddContactAndGroupBottomSheet(visible: Boolean, viewModel: ContactListViewModel, onDismiss: () -> Unit) {
    if (!visible) return
    val colors = LocalTheme.current.colors
    val context = LocalContext.current
    val flow = remember { AddContactAndGroupViewModel(viewModel.contactListStore) }
    val id = remember { mutableStateOf("") }
    val message = remember { mutableStateOf(context.getString(R.string.contact_list_add_wording_i_am) + " " + (LoginStore.shared.loginState.loginUserInfo.value?.userID ?: "")) }
    val close = AddContactAndGroupFunction0(2, flow, onDismiss) as () -> Unit
    // A request answered: a tip, and the sheet closes once it is sent
    LaunchedEffect(flow.result) {
        val ok = flow.result ?: return@LaunchedEffect
        val tip = when {
            !ok -> R.string.contact_list_no_content
            flow.addType == AddType.GROUP -> R.string.contact_list_join_group_request_sent
            else -> R.string.contact_list_add_friend_request_sent
        }
        if (ok) Toast.success(context, context.getString(tip)) else Toast.error(context, context.getString(tip))
        if (ok) close()
    }
    ModalBottomSheet(onDismissRequest = close, containerColor = colors.bgColorDialog) {
        Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            if (flow.step != FlowStep.SEARCH) {
                Text(stringResource(R.string.contact_list_contact_prev_step), Modifier.clickable(onClick = AddContactAndGroupFunction0(0, flow, close) as () -> Unit), color = colors.textColorLink, fontSize = 15.sp)
            }
            val found = flow.found
            when {
                flow.step == FlowStep.SEARCH -> {
                    Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                        AddType.entries.forEach { type ->
                            Text(
                                stringResource(if (type == AddType.GROUP) R.string.contact_list_join_group else R.string.contact_list_add_contact),
                                Modifier.clickable { flow.addType = type; AddContactAndGroupSwitchFunction0(0, id).invoke() },
                                color = if (flow.addType == type) colors.textColorLink else colors.textColorSecondary, fontSize = 16.sp
                            )
                        }
                    }
                    Text(
                        stringResource(if (flow.addType == AddType.GROUP) R.string.contact_list_group_id else R.string.contact_list_user_id),
                        color = colors.textColorSecondary, fontSize = 13.sp
                    )
                    val search = AddContactAndGroupStateFunction0(flow, {}, id, 0) as () -> Unit
                    BasicTextField(
                        value = id.value,
                        onValueChange = { id.value = it.trim() },
                        singleLine = true,
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                        keyboardActions = KeyboardActions(onSearch = AddContactAndGroupFunction1(search as Function<*>, 1) as KeyboardActionScope.() -> Unit),
                        textStyle = TextStyle(color = colors.textColorPrimary, fontSize = 16.sp),
                        modifier = Modifier.fillMaxWidth().background(colors.bgColorBubbleReciprocal, RoundedCornerShape(8.dp)).padding(12.dp)
                    )
                    if (flow.notFound) Text(stringResource(R.string.contact_list_no_content), color = colors.textColorSecondary, fontSize = 13.sp)
                    FormButton(stringResource(R.string.contact_list_search), id.value.isNotEmpty(), AddContactAndGroupSwitchFunction0(1, search) as () -> Unit)
                }
                found == null -> Unit
                flow.step == FlowStep.CONTACT_DETAIL ->
                    AddContactAndGroupFunction2(found, AddContactAndGroupFunction0(1, flow, {}) as () -> Unit, 0, 0).invoke(currentComposer, 0)
                else -> {
                    Text(stringResource(R.string.contact_list_fill_validation_message), color = colors.textColorSecondary, fontSize = 13.sp)
                    BasicTextField(
                        value = message.value,
                        onValueChange = AddContactAndGroupStringFunction1(message, if (flow.step == FlowStep.GROUP_JOIN_FORM) 1 else 0) as (String) -> Unit,
                        textStyle = TextStyle(color = colors.textColorPrimary, fontSize = 16.sp),
                        modifier = Modifier.fillMaxWidth().background(colors.bgColorBubbleReciprocal, RoundedCornerShape(8.dp)).padding(12.dp)
                    )
                    val send = if (flow.step == FlowStep.GROUP_JOIN_FORM) {
                        AddContactAndGroupStateFunction0({ groupID: String, text: String -> flow.joinGroup(groupID, text) }, found, message, 3)
                    } else {
                        AddContactAndGroupStateFunction0(flow, found, message, 2)
                    }
                    FormButton(stringResource(R.string.contact_list_send), true, send as () -> Unit)
                }
            }
        }
    }
}

@Composable
private fun FormButton(text: String, enabled: Boolean, onClick: () -> Unit) {
    val colors = LocalTheme.current.colors
    Text(
        text,
        Modifier.background(colors.buttonColorPrimaryDefault, RoundedCornerShape(8.dp)).clickable(enabled = enabled, onClick = onClick).padding(horizontal = 24.dp, vertical = 10.dp),
        color = colors.textColorButton, fontSize = 16.sp
    )
}

/** The user or group found: its avatar, name and ID, and the button that goes on to the request (AddContactAndGroupFunction2 kind 0). */
object ContactDetailKt {
    @JvmStatic fun a(contact: ContactInfo, onNext: () -> Unit, changed: Int, composer: Composer, flags: Int): Any {
        runComposable(composer) {
            val colors = LocalTheme.current.colors
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                ContactRow(contact, onClick = AddContactAndGroupEmptyFunction0() as () -> Unit)
                val isGroup = contact.type == ContactType.GROUP
                FormButton(stringResource(if (isGroup) R.string.contact_list_apply_to_join_group else R.string.contact_list_add_contact), true, AddContactAndGroupSwitchFunction0(1, onNext) as () -> Unit)
            }
        }
        return Unit
    }
}

/** The sheet's steps (AddContactAndGroupFunction0 and AddContactAndGroupStateFunction0 kind 0). */
object `AddContactAndGroupBottomSheetKt$AddContactAndGroupBottomSheet$4` {
    /** 上一步: a step back, or the sheet closes at the search. */
    @JvmStatic fun b(flow: AddContactAndGroupViewModel, onClose: () -> Unit): Any {
        if (flow.step == FlowStep.SEARCH) onClose() else flow.back()
        return Unit
    }

    /** The found contact's row tapped: nothing more to open. */
    @JvmStatic fun c(): Any = Unit
}

object `AddContactAndGroupBottomSheetKt$AddContactAndGroupBottomSheet$4$3$3` {
    /** 搜索: the typed ID looked up. */
    @JvmStatic fun b(flow: AddContactAndGroupViewModel, onSearched: () -> Unit, id: MutableState<String>): Any {
        flow.search(id.value)
        onSearched()
        return Unit
    }

    /** From the detail on to the request form. */
    @JvmStatic fun e(flow: AddContactAndGroupViewModel, onNext: () -> Unit): Any {
        flow.next()
        onNext()
        return Unit
    }

    /** The field's focus: gained, the callback runs. */
    @JvmStatic fun d(onFocused: () -> Unit, focused: Boolean): Any {
        if (focused) onFocused()
        return Unit
    }

    /** A new type chosen: the typed ID is cleared. */
    @JvmStatic fun g(id: MutableState<String>): Any { id.value = ""; return Unit }
}

/** The sheet closed: the flow starts again at the search next time. */
fun h(flow: AddContactAndGroupViewModel, onDismiss: () -> Unit): Any {
    flow.reset()
    onDismiss()
    return Unit
}

/** A type tab chosen (DispatchAction kind 19): the flow takes [type], the typed ID is cleared and the keyboard hides. */
@Suppress("UNCHECKED_CAST")
fun i(type: AddType, flow: AddContactAndGroupViewModel, keyboard: androidx.compose.ui.platform.SoftwareKeyboardController?, id: MutableState<*>): Any {
    flow.addType = type
    (id as MutableState<String>).value = ""
    keyboard?.hide()
    return Unit
}

/** The sheet's dismissal: a step back, or it closes at the search (AddContactAndGroupStateFunction0 kind 1). */
fun b(step: FlowStep, onBack: () -> Unit, onClose: () -> Unit): Any {
    if (step == FlowStep.SEARCH) onClose() else onBack()
    return Unit
}

/** A contact handed to its callback (AddContactAndGroupFunction0 and AddContactAndGroupFunction1's last kinds). */
fun e(onContact: (ContactInfo) -> Unit, contact: ContactInfo): Any { onContact(contact); return Unit }

fun k(onContact: (ContactInfo) -> Unit, contact: ContactInfo): Any { onContact(contact); return Unit }

/** The keyboard's search runs the search (AddContactAndGroupFunction1 kind 1). */
fun l(onSearch: () -> Unit, scope: KeyboardActionScope): Any { onSearch(); return Unit }

/** A button's click (AddContactAndGroupSwitchFunction0's other kind). */
fun d(onClick: () -> Unit): Any { onClick(); return Unit }

/** The friend request sent with its validation message (AddContactAndGroupStateFunction0 kind 2). */
object AddFriendFormKt {
    @JvmStatic fun a(flow: AddContactAndGroupViewModel, contact: ContactInfo, message: MutableState<String>): Any { flow.addFriend(contact.contactID, message.value); return Unit }
}

object `AddFriendFormKt$AddFriendForm$2$2` {
    @JvmStatic fun b(message: MutableState<String>, text: String): Any { message.value = text; return Unit }
}

/** A request to join sent with its validation message (AddContactAndGroupStateFunction0's last kind): the callback gets the ID and the message. */
object GroupJoinFormKt {
    @JvmStatic fun b(send: (String, String) -> Unit, contact: ContactInfo, message: MutableState<String>): Any { send(contact.contactID, message.value); return Unit }
}

object `GroupJoinFormKt$GroupJoinForm$1$2` {
    @JvmStatic fun b(message: MutableState<String>, text: String): Any { message.value = text; return Unit }
}
