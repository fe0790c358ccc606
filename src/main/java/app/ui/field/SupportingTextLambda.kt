package app.ui.field

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

/**
 * A text field's supporting text (written from its call in app.chat.order.AddressFormLambda, whose phone field
 * passes its error flag): the hint shows only while the field is in error. Kind 1 is the phone field's.
 */
class SupportingTextLambda(private val isError: Boolean, private val kind: Int) {
    @Composable
    operator fun invoke() {
        if (isError) Text("\u8bf7\u8f93\u5165\u6709\u6548\u624b\u673a\u53f7", fontSize = 12.sp, color = Color.Red)
    }
}
