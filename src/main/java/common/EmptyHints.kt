/* A list's empty hint (the drafts page's 暂无草稿), called with the composer passed by hand (EmptyHints.show). */
package common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.navigation.runComposable

object EmptyHints {
    @Suppress("UNUSED_PARAMETER")
    fun show(text: String, modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) = runComposable(composer) {
        Box((modifier ?: Modifier).fillMaxWidth().padding(40.dp), contentAlignment = Alignment.Center) {
            Text(text, color = Color(0xFF999999), fontSize = 14.sp)
        }
    }
}
