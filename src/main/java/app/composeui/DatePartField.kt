package app.composeui

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.navigation.runComposable
import app.theme.AppColors

/** One part of a date row (year, month or day): [value], or the [placeholder] in the hint colour while it is blank. */
fun DatePartField(value: String, placeholder: String, composer: Composer, changed: Int) = runComposable(composer) {
    Text(
        value.ifBlank { placeholder },
        Modifier.border(1.dp, AppColors.hint, RoundedCornerShape(4.dp)).padding(horizontal = 8.dp, vertical = 4.dp),
        color = if (value.isBlank()) AppColors.hint else AppColors.label,
        fontSize = 14.sp,
    )
}
