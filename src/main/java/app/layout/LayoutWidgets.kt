/* The Mine page's section box (a white rounded card around its content), called with the composer passed by hand (app.adoption.SectionRenderer kind 3). */
package app.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.chat.asComposableContent
import app.navigation.runComposable

object LayoutWidgets {
    @JvmStatic
    fun sectionBox(content: Any, composer: Composer, changed: Int) = runComposable(composer) {
        Box(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 6.dp).clip(RoundedCornerShape(12.dp)).background(Color.White).padding(12.dp)) {
            content.asComposableContent<Function2<Composer, Int, Any?>>().invoke(currentComposer, 6)
        }
    }
}
