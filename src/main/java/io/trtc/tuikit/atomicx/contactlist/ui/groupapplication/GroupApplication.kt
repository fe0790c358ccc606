/*
 * Renders requests to join groups as a list page, and a single request as a detail page with agree
 * and refuse buttons, built from the shared contact list parts. The list takes its view model from
 * the factory, collects groupApplications and builds each row through
 * GroupApplicationContentFunction, whose tap hands the request to onApplicationSelected. The list
 * also registers a DisposableEffect keyed on the view model. The function at the end registers an
 * onDispose that clears the view model's unread count. Back and button clicks are wrapped in
 * GroupApplicationSupplier objects, and each forwarder runs one passed callback.
 */
package io.trtc.tuikit.atomicx.contactlist.ui.groupapplication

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
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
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
import io.trtc.tuikit.atomicx.contactlist.viewmodels.GroupApplicationViewModel
import io.trtc.tuikit.atomicx.contactlist.viewmodels.GroupApplicationViewModelFactory
import io.trtc.tuikit.atomicxcore.api.contact.ContactInfo
import io.trtc.tuikit.atomicxcore.api.contact.GroupApplicationInfo

/** The requests to join groups one manages; a tap opens one. */
@Composable
fun GroupApplication(
    onBackPress: () -> Unit,
    onApplicationSelected: (GroupApplicationInfo) -> Unit,
    viewModelFactory: GroupApplicationViewModelFactory,
) {
    // Returns the view model the current ViewModelStoreOwner already holds, or creates one with
    // the factory.
    val viewModel: GroupApplicationViewModel = viewModel(factory = viewModelFactory)
    // The list recomposes each time groupApplications emits.
    val applications = viewModel.groupApplications.collectAsState()
    // GroupApplicationItemFunction kind 1 supplies the effect. When the viewModel key changes,
    // Compose disposes the old effect before starting the new one, and leaving composition
    // disposes it too.
    DisposableEffect(viewModel, effect = GroupApplicationItemFunction(1, viewModel) as DisposableEffectScope.() -> DisposableEffectResult)
    ContactListPage(
        stringResource(R.string.contact_list_group_application),
        applications.value,
        stringResource(R.string.contact_list_no_group_application),
        GroupApplicationSupplier(6, onBackPress) as () -> Unit
    ) { application ->
        GroupApplicationContentFunction(application, { onApplicationSelected(application) }, {}, {}, 0, 0, 1).invoke(currentComposer, 0)
    }
}

/** One request to join a group: who, which group, what they wrote, and agree or refuse. */
@Composable
fun GroupApplicationDetail(
    application: GroupApplicationInfo,
    onBackPress: () -> Unit,
    onAccept: () -> Unit,
    onRefuse: () -> Unit,
) {
    val colors = LocalTheme.current.colors
    Column(Modifier.fillMaxSize().background(colors.bgColorOperate)) {
        // Back is wrapped in GroupApplicationSupplier kind 3 around onBackPress.
        ContactPageHeader(stringResource(R.string.contact_list_group_application_info), GroupApplicationSupplier(3, onBackPress) as () -> Unit)
        // The title falls back to applicant when displayName is null, then names the group:
        // displayName null, applicant u1 and group g9 give u1 → g9.
        ContactRow(ContactInfo(application.applicationID, avatarURL = application.avatarURL, title = (application.displayName ?: application.applicant) + " → " + application.group)) {}
        // A null requestMsg leaves only the label and colon.
        Text(
            stringResource(R.string.contact_list_group_application_validation_message) + ": " + (application.requestMsg ?: ""),
            Modifier.padding(16.dp), color = colors.textColorSecondary, fontSize = 14.sp
        )
        Row(Modifier.padding(16.dp), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            // background before clickable, and padding after both, make the pill and its tap area
            // cover the 24 by 10 dp padding. The tap runs onAccept through kind 5.
            Text(
                stringResource(R.string.contact_list_agree),
                Modifier.background(colors.buttonColorPrimaryDefault, RoundedCornerShape(8.dp)).clickable(onClick = GroupApplicationSupplier(5, onAccept) as () -> Unit).padding(horizontal = 24.dp, vertical = 10.dp),
                color = colors.textColorButton, fontSize = 16.sp
            )
            // Same layout for refuse, with the reciprocal bubble colour, error-coloured text, and
            // onRefuse behind kind 4.
            Text(
                stringResource(R.string.contact_list_refuse),
                Modifier.background(colors.bgColorBubbleReciprocal, RoundedCornerShape(8.dp)).clickable(onClick = GroupApplicationSupplier(4, onRefuse) as () -> Unit).padding(horizontal = 24.dp, vertical = 10.dp),
                color = colors.textColorError, fontSize = 16.sp
            )
        }
    }
}

/** A request's row in the list (GroupApplicationContentFunction's other kind): a tap opens it; the agree and refuse actions are the detail's. */
fun composeItem(info: GroupApplicationInfo, onClick: () -> Unit, onAgree: () -> Unit, onRefuse: () -> Unit, size: Int, flag: Int, composer: Composer, changed: Int): Any {
    // Uses the same title rule as the detail page, so a row and its detail read alike. A tap runs
    // onClick through GroupApplicationSupplier kind 7.
    runComposable(composer) { ContactRow(ContactInfo(info.applicationID, avatarURL = info.avatarURL, title = (info.displayName ?: info.applicant) + " → " + info.group), onClick = GroupApplicationSupplier(7, onClick) as () -> Unit) }
    return Unit
}

/** The list's and the buttons' clicks (GroupApplicationSupplier). */
fun `GroupApplicationRefuseButton$lambda$12`(onRefuse: () -> Unit): Any { onRefuse(); return Unit }

/**
 * Runs onAgree and returns Unit, like each forwarder here.
 */
fun `GroupApplicationAgreeButton$lambda$15`(onAgree: () -> Unit): Any { onAgree(); return Unit }

fun `GroupApplicationContent$lambda$11`(onBackPress: () -> Unit): Any { onBackPress(); return Unit }

fun `GroupApplicationContent$lambda$10$7`(onClick: () -> Unit): Any { onClick(); return Unit }

/** The detail page (GroupApplicationContentFunction kind 0) and its clicks (GroupApplicationSupplier). */
object GroupApplicationDetailKt {
    /**
     * Renders the detail page through runComposable with the request and its three callbacks.
     */
    @JvmStatic fun `GroupApplicationDetail$lambda$2`(info: GroupApplicationInfo, onBackPress: () -> Unit, onAccept: () -> Unit, onRefuse: () -> Unit, size: Int, flag: Int, composer: Composer, changed: Int): Any {
        runComposable(composer) { GroupApplicationDetail(info, onBackPress, onAccept, onRefuse) }
        return Unit
    }

    /**
     * Each of these three runs the matching callback once and returns Unit.
     */
    @JvmStatic fun `GroupApplicationDetail$lambda$8`(onBackPress: () -> Unit): Any { onBackPress(); return Unit }

    @JvmStatic fun `GroupApplicationDetail$lambda$8$1`(onAccept: () -> Unit): Any { onAccept(); return Unit }

    @JvmStatic fun `GroupApplicationDetail$lambda$8$3`(onRefuse: () -> Unit): Any { onRefuse(); return Unit }
}

/** Requests that came in while the list was open are seen: their unread count clears when it closes (GroupApplicationItemFunction kind 1). */
fun `GroupApplicationContent$lambda$10`(viewModel: GroupApplicationViewModel, scope: DisposableEffectScope): Any =
    scope.onDispose { viewModel.clearUnreadCount() }
