package app.ui.compose

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import app.navigation.runComposable

/** The last item of app.profile.ScreenContentLambda's list (written from that call, kind 4): its create button (创建, assumed). */
class SlotLambda(private val kind: Int, private val onCreateClick: () -> Unit) : Function3<Any?, Composer, Int, Any?> {
    override fun invoke(itemScope: Any?, composer: Composer, changed: Int): Any? = runComposable(composer) {
        Button(onClick = onCreateClick) { Text("创建") }
    }
}
