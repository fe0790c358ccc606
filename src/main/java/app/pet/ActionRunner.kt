package app.pet

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.address.AddressFormState
import app.address.AddressViewModel3
import app.address.DeleteAddressCoroutine
import app.address.orderStatusFilters
import app.article.ArticleCoverViewModel
import app.article.ExpandPageContinuation
import app.article.FavoriteToggleContinuation
import app.article.LoadFirstPage
import app.article.LoadFirstPageContinuation
import app.article.PublishViewModel
import app.article.RecordViewModel
import app.checkin.ExchangeViewModel
import app.draft.EditorViewModel
import app.draft.FirstPageLoader
import app.draft.ServiceEntry
import app.login.LoginState2
import app.navigation.NavGraphHolder
import app.navigation.NavigationLambda
import io.trtc.tuikit.atomicx.contactlist.ui.d
import io.trtc.tuikit.atomicx.contactlist.viewmodels.DefaultContactItem
import io.trtc.tuikit.atomicx.userpicker.l
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.internal.EnumDescriptor
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import kotlinx.serialization.json.JsonObject
import util.JsonUtils
import java.util.Locale

/** 按 kind 分派的无参回调；_first、_second 为各分支捕获的值。 */
class ActionRunner(
    val _kind: Int,
    val _first: Any?,
    val _second: Any?
) : () -> Any {
    /**
     * Only kinds 2, 3 and 16 and the default branch return a value; every other kind returns Unit.
     * Each cast expects the caller to pair the kind with matching argument types, and a mismatch
     * throws ClassCastException.
     */
    override fun invoke(): Any {
        when (_kind) {
            0 -> {
                val viewModel = _first as QueryPageAltContinuation
                val onDone = _second as () -> Any
                viewModel.viewModelScope.launch { LiveSummaryStoreImpl(viewModel, onDone).run() }
            }
            1 -> {
                val viewModel = _first as QueryPageAltContinuation
                val url = _second as String
                // This builds a new list with url appended, so the flow always sees a changed
                // value.
                viewModel.urlList.value = viewModel.urlList.value + url
            }
            2 -> return d(_first as (DefaultContactItem) -> Any, _second as DefaultContactItem)
            3 -> return l(_first as CoroutineScope, _second as MutableState<Boolean>)
            4 -> {
                val viewModel = _first as ExchangeViewModel
                val record = _second as JsonObject
                viewModel.selectedRecord.value = record
                // The earlier address choice is cleared before addresses reload for the newly
                // selected record.
                viewModel.selectedAddressId.value = null
                viewModel.loadAddresses()
            }
            // Here and in kinds 7 and 9, the flag is set right after the launch, without waiting
            // for the load to finish.
            5 -> {
                (_first as PublishViewModel).viewModelScope.launch { LoadFirstPageContinuation(_first).run() }
                (_second as MutableState<Boolean>).value = true
            }
            6 -> {
                val viewModel = _first as PublishViewModel
                val period = _second as String
                viewModel.viewModelScope.launch { ExpandPageContinuation(period, viewModel).run() }
            }
            7 -> {
                (_first as RecordViewModel).viewModelScope.launch { LoadFirstPage(_first).run() }
                (_second as MutableState<Boolean>).value = true
            }
            8 -> {
                val viewModel = _first as ArticleCoverViewModel
                val mode = _second as String
                viewModel.viewModelScope.launch { FavoriteToggleContinuation(mode, viewModel).run() }
            }
            9 -> {
                (_first as EditorViewModel).viewModelScope.launch { FirstPageLoader(_first).run() }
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
                val number = JsonUtils.getString("", detail?.let { JsonUtils.getField(it, "nu") })
                // If the clipboard service is unavailable, nothing is copied.
                val clipboard = express.getSystemService("clipboard") as? ClipboardManager
                clipboard?.setPrimaryClip(ClipData.newPlainText("express", number))
            }
            12 -> {
                val addresses = _first as AddressViewModel3
                val detail = _second as JsonObject
                val current = com.bumptech.glide.d_2.z0(detail)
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
                // deleteId must hold an id at this point. It is read before being cleared, so the
                // launched delete keeps the value.
                val addressId = deleteId.value!!
                (_first as AddressViewModel3).viewModelScope.launch { DeleteAddressCoroutine(addressId, _first).run() }
                deleteId.value = null
            }
            14 -> {
                val loginState = _second as MutableState<LoginState2>
                val navHolder = _first as NavGraphHolder
                // Any state other than LoggedIn routes to "login".
                val target = if (loginState.value == app.login.LoginState2.LoggedIn) "main" else "login"
                navHolder.navigate(NavigationLambda(2), target)
            }
            15 -> {
                val targetZone = _first as String
                val catalogHolder = _second as NavGraphHolder
                // Only the exact string "interceptor" pops to root; any other zone navigates to
                // "main".
                if (targetZone == "interceptor") {
                    catalogHolder.popToRoot()
                } else {
                    catalogHolder.navigate(NavigationLambda(9), "main")
                }
            }
            16 -> {
                val values = _first as EnumSerializer<*>
                val prefix = _second as String
                // The descriptor gets one element per entry of values, in that order, and none is
                // optional.
                val builder: PluginGeneratedSerialDescriptor = EnumDescriptor(prefix, values.values.size)
                values.values.forEach { builder.addElement(it.name, false) }
                return builder
            }
            else -> {
                val descriptor = _first as SerialDescriptor
                val json = _second as Json
                val names = mutableMapOf<String, Int>()
                // Names are matched without case only for enum descriptors, and only when the Json
                // configuration enables it.
                val ignoreCase = json.configuration.decodeEnumsCaseInsensitive && descriptor.kind == SerialKind.ENUM
                v8.l.k(descriptor, json)
                var index = 0
                val size = descriptor.elementsCount
                while (index < size) {
                    descriptor.getElementAnnotations(index)
                        .filterIsInstance<JsonNames>()
                        .singleOrNull()
                        ?.let { annotation ->
                            for (name in annotation.names) {
                                // Locale.ROOT keeps lowercasing independent of the device locale,
                                // so the same key is produced everywhere.
                                val actualName = if (ignoreCase) name.lowercase(Locale.ROOT) else name
                                v8.l.c(names, descriptor, actualName, index)
                            }
                        }
                    // Plain element names are added only when case is ignored, so their lowercased
                    // form can also be looked up.
                    val elementName = if (ignoreCase) descriptor.getElementName(index).lowercase(Locale.ROOT) else null
                    elementName?.let { v8.l.c(names, descriptor, it, index) }
                    index++
                }
                // When no names were collected, the shared empty map is returned instead of the
                // mutable one.
                return if (names.isEmpty()) emptyMap<String, Int>() else names
            }
        }
        return Unit
    }
}
