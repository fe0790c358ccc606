/*
 * Renders one of two parts of an address-editing page from a shared set of Compose state holders.
 * The constructor taking plain strings and a callback builds a mode-0 instance that draws a
 * TopAppBar, and the one taking only MutableState values builds a mode-1 instance that draws the
 * scrollable form. Both funnel into the private primary constructor, which stores label, hint and
 * selection as Any? and recovers their real types by unchecked casts in invoke, so each mode
 * depends on the constructor that created it. The form writes province, city, hint and selection
 * as the user edits, reads town, street and label to show the region, and sets district to true
 * when the region box is tapped; the top bar passes the same states on to TopBarTitleLambda and
 * TopBarActionsLambda.
 */
package app.chat.order

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.address.AddressFieldLambdas
import app.chat.asComposableContent
import app.ui.compose.NavigationIconLambda
import app.ui.field.SupportingTextLambda
import app.theme.AppColors

/**
 * Mode 0 draws the top bar of the address page, mode 1 the address form itself.
 */
@Suppress("UNCHECKED_CAST")
class AddressFormLambda private constructor(
    private val mode: Int,
    private val checked: Boolean,
    private val province: MutableState<String>,
    private val city: MutableState<String>,
    private val district: MutableState<Boolean>,
    private val town: MutableState<String>,
    private val street: MutableState<String>,
    private val label: Any?,
    private val hint: Any?,
    private val selection: Any?,
) {
    /**
     * Builds a mode-1 (form) instance; label, hint and selection must be MutableState here because
     * invoke casts them back to MutableState<String>, MutableState<String> and
     * MutableState<Boolean>, and a different type would make those casts throw.
     */
    constructor(
        checked: Boolean,
        province: MutableState<String>,
        city: MutableState<String>,
        district: MutableState<Boolean>,
        town: MutableState<String>,
        street: MutableState<String>,
        label: MutableState<String>,
        hint: MutableState<String>,
        selection: MutableState<Boolean>
    ) : this(
        mode = 1,
        checked = checked,
        province = province,
        city = city,
        district = district,
        town = town,
        street = street,
        label = label,
        hint = hint,
        selection = selection
    )

    /**
     * Builds a mode-0 (top bar) instance; its parameter order differs from the form constructor,
     * and label and hint arrive as plain strings while selection is the navigation callback,
     * matching the casts in the mode-0 branch.
     */
    constructor(
        checked: Boolean,
        label: String,
        province: MutableState<String>,
        selection: () -> Unit,
        hint: String,
        city: MutableState<String>,
        district: MutableState<Boolean>,
        town: MutableState<String>,
        street: MutableState<String>,
    ) : this(
        mode = 0,
        checked = checked,
        province = province,
        city = city,
        district = district,
        town = town,
        street = street,
        label = label,
        hint = hint,
        selection = selection
    )

    /**
     * Only the two public constructors set mode, to 0 or 1, so the else branch is in practice the
     * form.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        when (mode) {
            // The title gets province, the label string and checked; the navigation icon is
            // NavigationIconLambda with 4 and the selection callback; the actions get checked, the
            // hint string and the city, district, town and street states, invoked with the
            // RowScope receiver this.
            0 -> TopAppBar(
                title = { TopBarTitleLambda(province, label as String, checked)() },
                navigationIcon = { NavigationIconLambda(4, selection as () -> Unit)() },
                actions = { TopBarActionsLambda(checked, hint as String, city, district, town, street)(this) },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = AppColors.background,
                    titleContentColor = AppColors.textPrimary
                )
            )
            else -> Column(Modifier.verticalScroll(rememberScrollState())) {
                // The field labelled by nameLambda is bound to province: each keystroke writes the
                // new text straight into the shared state, so what is shown is always what
                // province holds.
                OutlinedTextField(
                    value = province.value,
                    onValueChange = { province.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = AddressFieldLambdas.nameLambda.asComposableContent(),
                    singleLine = true
                )
                Spacer(Modifier.height(6.dp))
                // Number-keyboard field bound to city and labelled by phoneLambda; checked both
                // sets isError and is passed to SupportingTextLambda with 1, and this is the only
                // field in the form whose error state follows checked.
                OutlinedTextField(
                    value = city.value,
                    onValueChange = { city.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = AddressFieldLambdas.phoneLambda.asComposableContent(),
                    supportingText = { SupportingTextLambda(checked, 1)() },
                    isError = checked,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    singleLine = true
                )
                Spacer(Modifier.height(6.dp))
                // Region field: opens the region picker when tapped
                Column(
                    Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(6.dp))
                        .border(1.dp, Color(0xFFCCCCCC), RoundedCornerShape(6.dp))
                        .clickable { district.value = true }
                        .padding(horizontal = 14.dp, vertical = 12.dp)
                ) {
                    Text("\u6240\u5728\u5730\u533a", color = AppColors.textSecondary, fontSize = 12.sp)
                    Spacer(Modifier.height(4.dp))
                    // The region line joins the non-blank parts in the order town, street, label
                    // with single spaces; for example town "A", street "" and label "C" give "A
                    // C", and three blank parts give an empty string.
                    val region = listOf(town.value, street.value, (label as MutableState<String>).value)
                        .filter { !it.isBlank() }
                        .joinToString(" ")
                    // A blank region shows the fixed placeholder in the secondary color; otherwise
                    // the joined region is shown in the primary color.
                    Text(
                        if (region.isBlank()) "\u8bf7\u9009\u62e9\u7701/\u5e02/\u533a" else region,
                        color = if (region.isBlank()) AppColors.textSecondary else AppColors.textPrimary,
                        fontSize = 14.sp
                    )
                }
                Spacer(Modifier.height(6.dp))
                // In form mode hint holds the detail-address text, so it is cast back to
                // MutableState<String> and overwritten on each edit.
                val detail = hint as MutableState<String>
                OutlinedTextField(
                    value = detail.value,
                    onValueChange = { detail.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = AddressFieldLambdas.detailAddressLambda.asComposableContent()
                )
                Spacer(Modifier.height(8.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        "\u8bbe\u4e3a\u9ed8\u8ba4\u5730\u5740",
                        modifier = Modifier.weight(1f),
                        color = AppColors.textPrimary,
                        fontSize = 14.sp
                    )
                    // In form mode selection holds the default-address flag; toggling the switch
                    // writes the new value into it.
                    val isDefault = selection as MutableState<Boolean>
                    Switch(
                        checked = isDefault.value,
                        onCheckedChange = { isDefault.value = it },
                        colors = SwitchDefaults.colors(
                            checkedThumbColor = Color.White,
                            checkedTrackColor = Color(0xFFFF6A00)
                        )
                    )
                }
            }
        }
    }
}
