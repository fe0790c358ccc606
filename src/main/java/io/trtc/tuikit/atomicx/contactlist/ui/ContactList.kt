/*
 * Builds the contacts screen: a title row with "+", four fixed entries (friend requests and group
 * requests with unread badges, my groups, blacklist), then the friends in an A-Z list. One
 * ContactListViewModel supplies the friend list and the two unread counts as StateFlows, and the
 * screen recomposes when they change. Each entry, and "+", is tied to a remembered Boolean flag,
 * and each page or sheet below the column is shown while its flag is true. ContactEntry,
 * ContactRow, ContactPageHeader and ContactListPage are shared row and page pieces used here and
 * by the contact pages.
 */
package io.trtc.tuikit.atomicx.contactlist.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.azorderedlist.AZOrderedList
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.azorderedlist.AZOrderedListItem
import io.trtc.tuikit.atomicx.contactlist.viewmodels.DefaultContactItem
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import io.trtc.tuikit.atomicx.R
import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.Avatar
import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.AvatarContent
import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.Badge
import io.trtc.tuikit.atomicx.basecomponent.theme.LocalTheme
import io.trtc.tuikit.atomicx.basecomponent.utils.ContextProvider
import io.trtc.tuikit.atomicx.contactlist.ui.addfriendandgroup.AddContactAndGroupBottomSheet
import io.trtc.tuikit.atomicx.contactlist.ui.blacklist.BlacklistDialog
import io.trtc.tuikit.atomicx.contactlist.ui.friendapplication.FriendApplicationDialog
import io.trtc.tuikit.atomicx.contactlist.ui.groupapplication.GroupApplicationDialog
import io.trtc.tuikit.atomicx.contactlist.ui.mygroup.MyGroupDialog
import io.trtc.tuikit.atomicx.contactlist.viewmodels.ContactListViewModel
import io.trtc.tuikit.atomicx.contactlist.viewmodels.ContactListViewModelFactory
import io.trtc.tuikit.atomicxcore.api.contact.ContactInfo
import io.trtc.tuikit.atomicxcore.api.contact.ContactType

/**
 * The contacts: entries for new friend requests, group requests, one's groups and the blacklist,
 * then the friends by name; "+" adds a friend or joins a group.
 */
@Composable
fun ContactList(
    modifier: Modifier = Modifier,
    onContactClick: (ContactInfo) -> Unit = ContactListSwitchFunction1(1) as (ContactInfo) -> Unit,
    onGroupClick: (ContactInfo) -> Unit = ContactListSwitchFunction1(2) as (ContactInfo) -> Unit,
    viewModelFactory: ContactListViewModelFactory = remember { ContactListViewModelFactory() },
) {
    // The application context, not the activity, is written to the shared ContextProvider on every
    // composition, and this happens before the view model is fetched below.
    ContextProvider.appContext = LocalContext.current.applicationContext
    val colors = LocalTheme.current.colors
    // With a fixed key, the same view model comes back on each recomposition for this owner, so
    // the factory is used only when the first instance is made.
    val viewModel: ContactListViewModel = viewModel(key = "ContactList", factory = viewModelFactory)
    val friends = viewModel.friendList.collectAsState()
    // The two unread counts become the badges of the first two entries. A count of 0 shows no
    // badge.
    val friendRequests = viewModel.friendApplicationUnreadCount.collectAsState()
    val groupRequests = viewModel.groupApplicationUnreadCount.collectAsState()
    // The flags outlive recomposition but not a configuration change, because they use remember,
    // not rememberSaveable. Several flags could be true together, since nothing here clears the
    // others.
    val showFriendRequests = remember { mutableStateOf(false) }
    val showGroupRequests = remember { mutableStateOf(false) }
    val showGroups = remember { mutableStateOf(false) }
    val showBlacklist = remember { mutableStateOf(false) }
    val showAdd = remember { mutableStateOf(false) }
    // The fixed entries above the friends, each opening its page (ContactListSelectorFunction0 kinds 0 to 3).
    val entries = listOf(
        DefaultContactItem(stringResource(R.string.contact_list_new_contacts), friendRequests.value, ContactListSelectorFunction0(showFriendRequests, 0) as () -> Unit),
        DefaultContactItem(stringResource(R.string.contact_list_group_application), groupRequests.value, ContactListSelectorFunction0(showGroupRequests, 1) as () -> Unit),
        DefaultContactItem(stringResource(R.string.contact_list_my_group), 0, ContactListSelectorFunction0(showGroups, 2) as () -> Unit),
        DefaultContactItem(stringResource(R.string.contact_list_blacklist), 0, ContactListSelectorFunction0(showBlacklist, 3) as () -> Unit),
    )

    Column(modifier.background(colors.bgColorOperate)) {
        Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            // The weight makes the title take the free width, which pushes "+" to the row's end.
            Text(stringResource(R.string.contact_list_contact_info), Modifier.weight(1f), color = colors.textColorPrimary, fontSize = 18.sp)
            // The clickable is placed before the padding, so the padded area around "+" also takes
            // the tap.
            Text("+", Modifier.clickable(onClick = ContactListSelectorFunction0(showAdd, 4) as () -> Unit).padding(horizontal = 8.dp), color = colors.textColorLink, fontSize = 22.sp)
        }
        // This list has no weight, so it is only as tall as its four entries and the A-Z list
        // below gets the rest through weight(1f).
        LazyColumn(Modifier.fillMaxWidth()) {
            // Lazy list keys must be unique, so the four entry titles must differ from one another
            // in every language, or the list fails on a duplicate key.
            items(entries, key = ContactListSwitchFunction1(0) as (DefaultContactItem) -> Any) { ContactEntry(it.title, it.count, it.onClick) }
        }
        // The friends under the letter their names start with, with the A-Z bar at the side.
        AZOrderedList(
            friends.value.map { AZOrderedListItem(it.contactID, it.title?.takeIf { title -> title.isNotEmpty() } ?: it.contactID, it.avatarURL, it) },
            Modifier.weight(1f).fillMaxWidth(),
        ) { item ->
            ContactRow(item.extraData) { ContactListItemFunction1(onContactClick, 0).invoke(item) }
        }
    }
    // The request pages answer requests through their own store, so the lists are fetched again when they close.
    FriendApplicationDialog(showFriendRequests.value) {
        // The page is closed before refresh is called, so the friend list and the counts are
        // fetched again only after the page is gone.
        ContactListSelectorFunction0(showFriendRequests, 5).invoke()
        viewModel.refresh()
    }
    // This page also gets the view model's store, unlike the friend request page.
    GroupApplicationDialog(showGroupRequests.value, viewModel.contactListStore) {
        ContactListSelectorFunction0(showGroupRequests, 6).invoke()
        viewModel.refresh()
    }
    // Picking a group clears the flag directly instead of toggling it, so the page is closed
    // whatever its flag held.
    MyGroupDialog(showGroups.value, viewModel, ContactListSelectorFunction0(showGroups, 7) as () -> Unit) { group ->
        showGroups.value = false
        // The group page is closed first, so going back from the opened chat lands on the contact
        // list, not on the group page.
        ContactListItemFunction1(onGroupClick, 2).invoke(group)
    }
    BlacklistDialog(showBlacklist.value, viewModel, ContactListSelectorFunction0(showBlacklist, 3) as () -> Unit)
    AddContactAndGroupBottomSheet(showAdd.value, viewModel, ContactListSelectorFunction0(showAdd, 4) as () -> Unit)
}

/** A page's open or closed flag flips (ContactListSelectorFunction0: the entries open their pages, a page's close shuts it). */
private fun toggle(state: MutableState<Boolean>): Any {
    // Flipping the flag means a second call undoes the first. A close handler therefore only
    // closes a page whose flag is true.
    state.value = !state.value
    // The Unit is returned as Any so the function fits the handler objects that take Any-returning
    // functions.
    return Unit
}

/**
 * f, p, a, j, i, l, c and e each do nothing but call toggle, so each flips whatever flag it is
 * given.
 */
fun f(state: MutableState<Boolean>): Any = toggle(state)

fun p(state: MutableState<Boolean>): Any = toggle(state)

fun a(state: MutableState<Boolean>): Any = toggle(state)

fun j(state: MutableState<Boolean>): Any = toggle(state)

fun i(state: MutableState<Boolean>): Any = toggle(state)

fun l(state: MutableState<Boolean>): Any = toggle(state)

fun c(state: MutableState<Boolean>): Any = toggle(state)

fun e(state: MutableState<Boolean>): Any = toggle(state)

/** A contact's or a group's click handed to the screen's callback (ContactListItemFunction1 kinds 1 and 2). */
fun h(onContactClick: (ContactInfo) -> Unit, contact: ContactInfo): Any { onContactClick(contact); return Unit }

/**
 * This passes the group straight through. Closing the page is left to the caller, as at the
 * MyGroupDialog call above.
 */
fun g(onGroupClick: (ContactInfo) -> Unit, group: ContactInfo): Any { onGroupClick(group); return Unit }

/** The default callbacks (ContactListFunction0, ContactListSwitchFunction1 kinds 1 and 2): nothing happens. */
fun k(): Any = Unit

/**
 * The contact passed in is ignored.
 */
fun o(contact: ContactInfo): Any = Unit

fun n(group: ContactInfo): Any = Unit

/** A row of an A-Z ordered contact list clicked (ContactListItemFunction1 kind 0): the row's contact. */
object `ContactListKt$ContactList$9` {
    /**
     * extraData is the ContactInfo given as the fourth argument when the friends are mapped to
     * AZOrderedListItem above, so the callback gets the whole contact, not only its ID.
     */
    @JvmStatic fun b(onClick: (ContactInfo) -> Unit, item: AZOrderedListItem<ContactInfo>): Any { onClick(item.extraData); return Unit }
}

/** The fixed entries' key (ContactListSwitchFunction1 kind 0): their title. */
object `ContactListKt$ContactList$9$1$2` {
    /**
     * Returning the title as the key ties each entry's identity to its localized text.
     */
    @JvmStatic fun b(item: DefaultContactItem): Any = item.title
}

/**
 * A fixed entry row: the title fills the width, and the badge shows only when count is above 0.
 * For example, 3 shows "3", while 0 or a negative count shows nothing.
 */
@Composable
internal fun ContactEntry(title: String, count: Int, onClick: () -> Unit) {
    val colors = LocalTheme.current.colors
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 14.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(title, Modifier.weight(1f), color = colors.textColorPrimary, fontSize = 16.sp)
        if (count > 0) Badge(text = count.toString())
    }
}

/** A friend, group or blocked user: avatar and name. */
@Composable
internal fun ContactRow(contact: ContactInfo, trailing: @Composable () -> Unit = {}, onClick: () -> Unit) {
    val colors = LocalTheme.current.colors
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
        // A null or empty URL gives the default avatar, which is the group form only when the
        // contact's type is GROUP. Otherwise the image is shown, with the title or "" passed
        // alongside it.
        Avatar(
            content = if (contact.avatarURL.isNullOrEmpty()) AvatarContent.Default(contact.type == ContactType.GROUP)
            else AvatarContent.Image(contact.avatarURL, contact.title ?: "")
        )
        Spacer(Modifier.width(12.dp))
        // The name falls back to the ID when the title is null or empty. For example, title ""
        // with ID "u1" shows "u1".
        Text(contact.title?.takeIf { it.isNotEmpty() } ?: contact.contactID, Modifier.weight(1f), color = colors.textColorPrimary, fontSize = 16.sp)
        // The trailing slot comes after the weighted name, so anything it draws sits at the row's
        // end.
        trailing()
    }
}

/** The title bar of the contact pages: back and the page's name. */
@Composable
internal fun ContactPageHeader(title: String, onBack: () -> Unit) {
    val colors = LocalTheme.current.colors
    // In a Box the title is centered on the full width, so the back text's length does not move
    // it.
    Box(Modifier.fillMaxWidth().padding(16.dp)) {
        Text(stringResource(R.string.contact_list_back), Modifier.align(Alignment.CenterStart).clickable(onClick = onBack), color = colors.textColorLink, fontSize = 16.sp)
        Text(title, Modifier.align(Alignment.Center), color = colors.textColorPrimary, fontSize = 17.sp)
    }
}

/** A full-screen page with the header and a list, or the empty text when there is nothing. */
@Composable
internal fun <T> ContactListPage(title: String, items: List<T>, emptyText: String, onBack: () -> Unit, row: @Composable (T) -> Unit) {
    val colors = LocalTheme.current.colors
    Column(Modifier.fillMaxSize().background(colors.bgColorOperate)) {
        ContactPageHeader(title, onBack)
        // An empty list shows only the empty text. The LazyColumn is built only when there is at
        // least one item.
        if (items.isEmpty()) {
            Text(emptyText, Modifier.fillMaxWidth().padding(32.dp), color = colors.textColorSecondary, fontSize = 14.sp)
        } else {
            // No key is given, so rows are tracked by position, and removing an item shifts the
            // rows after it.
            LazyColumn(Modifier.fillMaxSize()) { items(items) { row(it) } }
        }
    }
}
