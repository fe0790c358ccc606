/*
 * Renders one of four small Compose fragments chosen by the integer kind, casting the untyped
 * owner and extra to whatever that branch needs. Kind 0 draws a phone icon and a weighted text
 * control bound to UiState.phone. Kind 1 draws a rounded, clickable box showing the form's
 * location text or a placeholder. Kind 2 draws a single-line outlined field for the pet record's
 * medical text, and any other kind draws a text button for an address view model. Callbacks are
 * created through remember so recomposition reuses them, and a wrong owner or extra type for the
 * chosen kind throws ClassCastException during composition.
 */
package app.login

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.address.AddressFormLambdas
import app.address.AddressViewModel3
import app.composeui.AccountScreens
import app.pet.ActionRunner
import app.pet.FormFieldUpdater
import app.pet.FormState
import app.pet.PetRecordViewModel
import app.pet.StateUpdateAction
import app.ui.layout.BottomSheetScope
import app.util4.AppUtils
import app.chat.asComposableContent
import app.theme.ColorPalette
import com.torvevel.babyfriend.R

/** 按 kind 选择的几段 Compose 界面内容 */
class ComposeContent(
    private val kind: Int,
    private val owner: Any?,
    private val extra: Any?,
) {
    /**
     * The casts to function types are unchecked: at runtime only the arity is checked, so a
     * callback with the wrong parameter type fails only when it is invoked.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                Icon(
                    imageVector = AppIcons.phoneIcon(),
                    contentDescription = null,
                    tint = ColorPalette.iconTint,
                )
                val modifier = Modifier
                // This puts an 8 dp gap between the icon and the text control.
                Spacer(modifier.width(8.dp))
                val uiState = owner as UiState
                // Weight 1 makes the control take the row width left after the icon and spacer.
                // extra must be a one-argument callback that receives each edit.
                AppUtils.TextButton(
                    text = uiState.phone,
                    onValueChange = extra as (Any?) -> Unit,
                    label = AppUtils.getStringRes(R.string.login_phone_hint),
                    modifier = BottomSheetScope.weight(modifier, 1.0f),
                )
            }
            1 -> {
                val modifier = Modifier
                // f sets both the corner radius and the vertical padding, so changing it changes
                // both.
                val f = 10f
                val modifier2 = modifier
                    .clip(RoundedCornerShape(f.dp))
                    .background(Color(0xFFF5F5F5), RectangleShape)
                // remember has no keys here, so the first action is kept for this slot even if
                // owner later changes.
                val function0 = remember {
                    StateUpdateAction(owner as MutableState<*>, 4)
                } as () -> Unit
                // Clip and background come before clickable, so the ripple stays inside the
                // rounded shape. Padding comes after, so the padded area is also tappable.
                val modifier3 = modifier2
                    .clickable(onClick = function0)
                    .padding(horizontal = 14.dp, vertical = f.dp)
                Box(modifier = modifier3) {
                    // locationField.value must hold a String. If it is empty or only whitespace,
                    // the placeholder is shown instead.
                    val text = (extra as FormState).locationField.value as String
                    Text(
                        text = if (text.isBlank()) "请选择" else text,
                        color = ColorPalette.fieldText,
                        fontSize = 13.sp,
                    )
                }
            }
            2 -> {
                val viewModel = owner as PetRecordViewModel
                val medicalHistory = viewModel.medicalState.value as String
                val modifier = Modifier.fillMaxWidth(1.0f)
                // The field is read-only whenever extra is a non-null String, even an empty one.
                // Null leaves it editable.
                val allEmpty = (extra as String?) != null
                val textFieldColors = AccountScreens.rememberCardColors()
                // The key is viewModel, so a new updater is created only when the view model
                // instance changes.
                val function1 = remember(viewModel) {
                    FormFieldUpdater(viewModel, 0)
                } as (String) -> Unit
                OutlinedTextField(
                    value = medicalHistory,
                    onValueChange = function1,
                    modifier = modifier,
                    readOnly = allEmpty,
                    singleLine = true,
                    colors = textFieldColors,
                )
            }
            else -> {
                val viewModel = owner as AddressViewModel3
                val function0 = remember(viewModel) {
                    // The key is only viewModel: a different extra state with the same view model
                    // keeps the old runner.
                    ActionRunner(13, viewModel, extra as MutableState<*>)
                } as () -> Unit
                TextButton(
                    onClick = function0,
                    content = AddressFormLambdas.receiverLambda.asComposableContent(),
                )
            }
        }
    }
}
