package app.chat.order

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.navigation.runComposable
import kotlinx.coroutines.CoroutineScope

/**
 * The middle section of app.profile.ScreenContentLambda's list (written from that call): the count it is handed,
 * a tap handing the page's value to [onAction].
 */
class PageComposables(
    private val showExtras: Boolean, private val onAction: (Any?) -> Unit, private val scope: CoroutineScope,
    private val context: Context, private val pageState: State<Any>, private val countState: State<Any?>,
) : Function3<Any?, Composer, Int, Any?> {
    override fun invoke(itemScope: Any?, composer: Composer, changed: Int): Any? = runComposable(composer) {
        Text(countState.value?.toString().orEmpty(), Modifier.fillMaxWidth().clickable { onAction(pageState.value) }.padding(16.dp))
    }
}
