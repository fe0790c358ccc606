/*
 * Renders received friend requests as a list page, and a single request as a detail page with
 * agree and refuse buttons, both built from the shared contact list parts. The list gets its view
 * model from the factory, collects friendApplications and builds each row through
 * FriendApplicationContentFunction, whose tap hands the request to onApplicationSelected. Back and
 * button clicks are wrapped in FriendApplicationSupplier objects. Each forwarder below runs one
 * passed callback and returns Unit.
 */
package io.trtc.tuikit.atomicx.contactlist.ui.friendapplication

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import app.navigation.runComposable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import io.trtc.tuikit.atomicx.R
import io.trtc.tuikit.atomicx.basecomponent.theme.LocalTheme
import io.trtc.tuikit.atomicx.contactlist.ui.ContactListPage
import io.trtc.tuikit.atomicx.contactlist.ui.ContactPageHeader
import io.trtc.tuikit.atomicx.contactlist.ui.ContactRow
import io.trtc.tuikit.atomicx.contactlist.viewmodels.FriendApplicationViewModel
import io.trtc.tuikit.atomicx.contactlist.viewmodels.FriendApplicationViewModelFactory
import io.trtc.tuikit.atomicxcore.api.contact.ContactInfo
import io.trtc.tuikit.atomicxcore.api.contact.FriendApplicationInfo

/** The friend requests received; a tap opens one. */
@Composable
fun FriendApplication(
    onBackPress: () -> Unit,
    onApplicationSelected: (FriendApplicationInfo) -> Unit,
    viewModelFactory: FriendApplicationViewModelFactory,
) {
    // viewModel(factory) returns the instance the current ViewModelStoreOwner already holds, and
    // uses the factory to create one only the first time.
    val viewModel: FriendApplicationViewModel = viewModel(factory = viewModelFactory)
    // collectAsState makes the page recompose each time friendApplications emits a new list.
    val applications = viewModel.friendApplications.collectAsState()
    ContactListPage(
        stringResource(R.string.contact_list_new_contacts),
        applications.value,
        stringResource(R.string.contact_list_no_friend_application),
        FriendApplicationSupplier(5, onBackPress) as () -> Unit
    ) { application ->
        FriendApplicationContentFunction(application, { onApplicationSelected(application) }, {}, {}, 0, 0, 1).invoke(currentComposer, 0)
    }
}

/** One friend request: who, what they wrote, and agree or refuse. */
@Composable
fun FriendApplicationDetail(
    application: FriendApplicationInfo,
    onBackPress: () -> Unit,
    onAccept: () -> Unit,
    onRefuse: () -> Unit,
) {
    val colors = LocalTheme.current.colors
    Column(Modifier.fillMaxSize().background(colors.bgColorOperate)) {
        // Back is wrapped in FriendApplicationSupplier kind 1 around onBackPress.
        ContactPageHeader(stringResource(R.string.contact_list_friend_application_info), FriendApplicationSupplier(1, onBackPress) as () -> Unit)
        // The request is recast as a ContactInfo so the shared row can show its avatar and title.
        // The row's click is empty.
        ContactRow(ContactInfo(application.applicationID, avatarURL = application.avatarURL, title = application.title)) {}
        // A null addWording leaves only the label and colon, so the line never shows the text
        // null.
        Text(
            stringResource(R.string.contact_list_friend_application_validation_message) + ": " + (application.addWording ?: ""),
            Modifier.padding(16.dp), color = colors.textColorSecondary, fontSize = 14.sp
        )
        Row(Modifier.padding(16.dp), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            // background comes before clickable, and padding after both, so the coloured pill and
            // the tap area both include the 24 by 10 dp padding.
            Text(
                stringResource(R.string.contact_list_agree),
                Modifier.background(colors.buttonColorPrimaryDefault, RoundedCornerShape(8.dp)).clickable(onClick = FriendApplicationSupplier(7, onAccept) as () -> Unit).padding(horizontal = 24.dp, vertical = 10.dp),
                color = colors.textColorButton, fontSize = 16.sp
            )
            // Same layout as agree, with the reciprocal bubble colour, error-coloured text, and
            // onRefuse behind FriendApplicationSupplier kind 4.
            Text(
                stringResource(R.string.contact_list_refuse),
                Modifier.background(colors.bgColorBubbleReciprocal, RoundedCornerShape(8.dp)).clickable(onClick = FriendApplicationSupplier(4, onRefuse) as () -> Unit).padding(horizontal = 24.dp, vertical = 10.dp),
                color = colors.textColorError, fontSize = 16.sp
            )
        }
    }
}

/** A request's row in the list (FriendApplicationContentFunction's other kind): a tap opens it; the agree and refuse actions are the detail's. */
fun composeItem(info: FriendApplicationInfo, onClick: () -> Unit, onAgree: () -> Unit, onRefuse: () -> Unit, size: Int, flag: Int, composer: Composer, changed: Int): Any {
    // Builds the same ContactInfo as the detail page, so list and detail show the same avatar and
    // title. A tap runs onClick through FriendApplicationSupplier kind 6.
    runComposable(composer) { ContactRow(ContactInfo(info.applicationID, avatarURL = info.avatarURL, title = info.title), onClick = FriendApplicationSupplier(6, onClick) as () -> Unit) }
    return Unit
}

/** The list's and the buttons' clicks (FriendApplicationSupplier). */
fun `FriendApplicationRefuseButton$lambda$12`(onRefuse: () -> Unit): Any { onRefuse(); return Unit }

/**
 * Runs onAgree and returns Unit, like each forwarder here.
 */
fun `FriendApplicationAgreeButton$lambda$15`(onAgree: () -> Unit): Any { onAgree(); return Unit }

fun `FriendApplicationContent$lambda$11`(onBackPress: () -> Unit): Any { onBackPress(); return Unit }

fun `FriendApplicationContent$lambda$10$7`(onClick: () -> Unit): Any { onClick(); return Unit }

/** The detail page (FriendApplicationContentFunction kind 0) and its clicks (FriendApplicationSupplier). */
object FriendApplicationDetailKt {
    /**
     * Renders the detail page through runComposable with the request and its three callbacks.
     */
    @JvmStatic fun `FriendApplicationDetail$lambda$3`(info: FriendApplicationInfo, onBackPress: () -> Unit, onAccept: () -> Unit, onRefuse: () -> Unit, size: Int, flag: Int, composer: Composer, changed: Int): Any {
        runComposable(composer) { FriendApplicationDetail(info, onBackPress, onAccept, onRefuse) }
        return Unit
    }

    /**
     * Each of these three runs the matching callback once and returns Unit.
     */
    @JvmStatic fun `FriendApplicationDetail$lambda$8$0`(onBackPress: () -> Unit): Any { onBackPress(); return Unit }

    @JvmStatic fun `FriendApplicationDetail$lambda$8$5`(onAccept: () -> Unit): Any { onAccept(); return Unit }

    @JvmStatic fun `FriendApplicationDetail$lambda$8$7`(onRefuse: () -> Unit): Any { onRefuse(); return Unit }
}
