package app.pet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.navigation.runComposable
import app.theme.ColorPalette

/*
 * An item card's form pieces as app.profile.SettingsScreenContent calls them, with the composer passed by hand:
 * a field's label, its text field and a selector.
 */

/** A field's label; a [required] one is marked with a red asterisk. */
@Suppress("UNUSED_PARAMETER")
fun StatusTag(label: String, required: Boolean, composer: Composer, changed: Int, defaults: Int) = runComposable(composer) {
    Text(
        if (required) "*$label" else label, Modifier.padding(bottom = 6.dp), fontSize = 14.sp,
        fontWeight = FontWeight.Medium, color = if (required) Color.Red else ColorPalette.textPrimary
    )
}

/**
 * A single-line text field showing [value] (null as empty) with [hint]; each edit goes to [onChange].
 * [keyboardType] is KeyboardType's value (9 Decimal, 0 unspecified); [modifier] null fills the width; [reserved]
 * is the compiled call's float, 0 at each call, which the field does not use.
 */
@Suppress("UNUSED_PARAMETER")
fun ClimbingScreenContent(
    value: String?, onChange: (Any?) -> Any?, hint: String, modifier: Modifier?, keyboardType: Int, readOnly: Boolean,
    reserved: Float, composer: Composer, changed: Int, defaults: Int,
) = runComposable(composer) {
    OutlinedTextField(
        value.orEmpty(), { onChange(it) }, modifier ?: Modifier.fillMaxWidth(), readOnly = readOnly,
        placeholder = { Text(hint, color = Color.Gray, fontSize = 14.sp) }, singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = if (keyboardType == 9) KeyboardType.Decimal else KeyboardType.Text)
    )
}

/** A selector box showing [text]; a tap runs [onSelect]. */
@Suppress("UNUSED_PARAMETER")
fun DropdownSelector(changed: Int, defaults: Int, composer: Composer, onSelect: () -> Any?, text: String?, modifier: Modifier?) =
    runComposable(composer) {
        Box((modifier ?: Modifier).clickable { onSelect() }.padding(12.dp)) {
            Text(text.orEmpty(), fontSize = 14.sp, color = ColorPalette.textPrimary)
        }
    }
