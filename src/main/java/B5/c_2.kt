/* The emoji of a key drawn at a size under the minified name EmojiTransformationLambda's kind 1 calls, with the composer passed by hand. */
package B5

import androidx.compose.runtime.Composer
import app.navigation.runComposable
import io.trtc.tuikit.atomicx.emojipicker.EmojiImage

object c_2 {
    @JvmStatic
    fun R(key: String, size: Float, composer: Composer, changed: Int): Any {
        runComposable(composer) { EmojiImage(key, size) }
        return Unit
    }
}
