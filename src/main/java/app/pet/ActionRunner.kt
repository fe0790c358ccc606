/*
 * Runs the UI action chosen by _kind, so a single class can be handed out as a no-argument
 * callback. The constructor stores the kind and two untyped values without checking them. invoke
 * casts both values to what its branch expects and then acts on them, so a wrong pairing only
 * fails when the callback runs. Several branches start work in a view model's viewModelScope, so
 * that work ends with the view model. The others set Compose or flow state, navigate with a
 * NavHostController, call a captured function or copy text to the clipboard.
 */
package app.pet

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.address.AddressFormState
import app.address.AddressViewModel3
import app.address.deleteAddressCoroutine
import app.address.orderStatusFilters
import app.article.ArticleCoverViewModel
import app.article.ExpandPageContinuation
import app.article.FavoriteToggleContinuation
import app.article.loadFirstPage
import app.article.PublishViewModel
import app.article.RecordViewModel
import app.checkin.ExchangeViewModel
import app.draft.EditorViewModel
import app.draft.FirstPageLoader
import app.draft.ServiceEntry
import androidx.navigation.NavHostController
import app.session.LoginState
import app.navigation.NavigationLambda
import io.trtc.tuikit.atomicx.contactlist.viewmodels.DefaultContactItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonObject
import util.JsonUtils

/** 按 kind 分派的无参回调；_first、_second 为各分支捕获的值。 */
class ActionRunner(
    val _kind: Int,
    val _first: Any?,
    val _second: Any?
) : () -> Any {
    /**
     * Only kind 2 returns a value; every other kind returns Unit (3 and the default branch throw).
     * Each cast expects the caller to pair the kind with matching argument types, and a mismatch
     * throws ClassCastException.
     */
    override fun invoke(): Any {
        when (_kind) {
            0 -> {
                val viewModel = _first as DateRecordState
                val onDone = _second as () -> Any
                // The job runs asynchronously in the view model's scope, with onDone wrapped in a
                // new lambda and passed to it, so invoke returns before the submission finishes.
                viewModel.viewModelScope.launch { PetRecordSubmitJob(viewModel, { onDone() })() }
            }
            1 -> {
                val viewModel = _first as DateRecordState
                val url = _second as String
                // Builds a new value with + url and assigns it back rather than changing the old
                // value in place.
                viewModel.dateFlow.value = viewModel.dateFlow.value + url
            }
            // The only branch that returns something: the captured function's result for the given
            // contact item.
            2 -> return (_first as (DefaultContactItem) -> Any)(_second as DefaultContactItem)
            // The user picker's R8 step `l` (over a CoroutineScope and a MutableState<Boolean>): no file holds its body.
            3 -> throw UnsupportedOperationException("userpicker l")
            4 -> {
                val viewModel = _first as ExchangeViewModel
                val record = _second as JsonObject
                viewModel.selectedRecord.value = record
                // Clears the address choice before reloading, so an address picked for an earlier
                // record is not kept for this one.
                viewModel.selectedAddressId.value = null
                viewModel.loadAddresses()
            }
            // Kinds 5, 7 and 9 share one shape: launch a first-page load, then set the flag to
            // true at once, since launch returns before the load has run.
            5 -> {
                (_first as PublishViewModel).viewModelScope.launch { _first.loadFirstPage() }
                (_second as MutableState<Boolean>).value = true
            }
            6 -> {
                val viewModel = _first as PublishViewModel
                val period = _second as String
                viewModel.viewModelScope.launch { ExpandPageContinuation(period, viewModel).invoke() }
            }
            7 -> {
                (_first as RecordViewModel).viewModelScope.launch { _first.loadFirstPage() }
                (_second as MutableState<Boolean>).value = true
            }
            8 -> {
                val viewModel = _first as ArticleCoverViewModel
                val mode = _second as String
                viewModel.viewModelScope.launch { FavoriteToggleContinuation(mode, viewModel).invoke() }
            }
            9 -> {
                (_first as EditorViewModel).viewModelScope.launch { FirstPageLoader(_first).load() }
                (_second as MutableState<Boolean>).value = true
            }
            10 -> {
                val openRoute = _first as (String) -> Any
                val index = (_second as ServiceEntry).route
                openRoute(index)
            }
            11 -> {
                val detail = _first as JsonObject?
                val express = _second as Context
                // A null detail skips the field lookup and hands null to JsonUtils.getString.
                val number = JsonUtils.getString("", detail?.let { JsonUtils.getField(it, "nu") })
                // The cast is a safe cast, so if the service is not a ClipboardManager nothing is
                // copied.
                val clipboard = express.getSystemService("clipboard") as? ClipboardManager
                clipboard?.setPrimaryClip(ClipData.newPlainText("express", number))
            }
            12 -> {
                val addresses = _first as AddressViewModel3
                val detail = _second as JsonObject
                val current = com.bumptech.glide.d_2.z0(detail)
                // The form is filled from the converted object's fields in order, with true as its
                // last argument.
                addresses.saveAddress(
                    AddressFormState(
                        current.addressId,
                        current.receiverName,
                        current.receiverPhone,
                        current.province,
                        current.city,
                        current.district,
                        current.address,
                        true
                    )
                )
            }
            13 -> {
                val statuses = orderStatusFilters
                val deleteId = _second as MutableState<String?>
                // Precondition: deleteId holds an id; otherwise !! throws NullPointerException
                // before anything is launched.
                val addressId = deleteId.value!!
                (_first as AddressViewModel3).viewModelScope.launch { deleteAddressCoroutine(addressId, _first) }
                // Clearing right away does not affect the deletion, which has already captured
                // addressId.
                deleteId.value = null
            }
            14 -> {
                val loginState = _second as androidx.compose.runtime.State<LoginState>
                val navHolder = _first as NavHostController
                // Any login state other than LoggedIn goes to the login route.
                val target = if (loginState.value == LoginState.LoggedIn) "main" else "login"
                navHolder.navigate(target, NavigationLambda(2))
            }
            15 -> {
                val targetZone = _first as String
                val catalogHolder = _second as NavHostController
                if (targetZone == "interceptor") {
                    // Pops back to the existing main entry and keeps it (inclusive is false)
                    // instead of pushing a new one.
                    catalogHolder.popBackStack("main", false)
                } else {
                    catalogHolder.navigate("main", NavigationLambda(9))
                }
            }
            // Kinds 16 and on are kotlinx.serialization's own lambdas (EnumSerializer's
            // descriptor and Json's deserialization names map): they throw, the library runs its own.
            else -> throw UnsupportedOperationException("kotlinx.serialization lambda $_kind")
        }
        return Unit
    }
}
