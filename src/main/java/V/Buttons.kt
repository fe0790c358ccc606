/* material3's Button with the composer passed by hand, under the name app.comment.IconButtonsContent calls it (c3.h). */
package V

import androidx.compose.runtime.Composer

/**
 * Holds one entry point that passes each argument, in the same order, to c3.h and returns whatever
 * c3.h returns, adding no checks or defaults; nulls, composer, changed and defaults all go through
 * unchanged.
 */
object Buttons {
    /**
     * Lets Java callers reach the method statically as Buttons.button(...) without going through
     * INSTANCE.
     */
    @JvmStatic
    fun button(
        onClick: Function0<*>?, modifier: androidx.compose.ui.Modifier?, enabled: Boolean, shape: androidx.compose.ui.graphics.Shape?,
        colors: androidx.compose.material3.ButtonColors?, elevation: androidx.compose.material3.ButtonElevation?,
        border: androidx.compose.foundation.BorderStroke?, contentPadding: androidx.compose.foundation.layout.PaddingValues?,
        interactionSource: androidx.compose.foundation.interaction.MutableInteractionSource?, content: Any?,
        composer: Composer, changed: Int, defaults: Int,
    ) = c3.h(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, interactionSource, content, composer, changed, defaults)
}
