package report

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

/**
 * The step form's card (app.ui.compose.ScreenContent kind 8, kind 8 here): a field over the form's shared [state].
 * Written from that call alone (no page of the tree shows this card).
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun CardContent(kind: Int, context: Context, state: MutableState<*>): @Composable ColumnScope.() -> Unit = {
    OutlinedTextField(
        value = state.value?.toString() ?: "",
        onValueChange = { (state as MutableState<Any?>).value = it },
        modifier = Modifier.fillMaxWidth(),
    )
}
