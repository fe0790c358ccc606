package app.profile

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * The two layout steps R8 moved out of ComposeContentLambda's complaint-channels page into ScreenFactory's class
 * (the file imports them under that name), in the composer-passing form the page calls them.
 */
object ComposeContentSteps {
    /** A spacer of [height] dp above the card, then the card's width: [fraction] of the parent's. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun spacedFillWidth(spacerModifier: Modifier, height: Float, composer: Composer, modifier: Modifier, fraction: Float): Modifier {
        C.c_2.d(composer, androidx.compose.foundation.layout.c_2.g(spacerModifier, height))
        return androidx.compose.foundation.layout.c_2.e(modifier, fraction)
    }

    /** Closes the card's node ([isNode]) and puts a spacer of [height] dp under it. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun closeWithSpacer(composerImpl: Composer, isNode: Boolean, modifier: Modifier, height: Float, composer: Composer) {
        if (isNode) composerImpl.endNode() else composerImpl.endReplaceGroup()
        C.c_2.d(composer, androidx.compose.foundation.layout.c_2.g(modifier, height))
    }
}
