/*
 * material3's TextButton (h) and OutlinedTextField (b) under the minified names the record editor's body
 * (app.ui.compose2.RecordTimeContent) calls.
 */
package V

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun h(onClick: () -> Unit, content: @Composable RowScope.() -> Unit) = TextButton(onClick = onClick, content = content)

@Composable
fun b(
    value: String, onValueChange: (String) -> Unit, modifier: Modifier = Modifier,
    placeholder: (@Composable () -> Unit)? = null, minLines: Int = 1,
) = OutlinedTextField(value, { onValueChange(it) }, modifier, placeholder = placeholder, minLines = minLines)
