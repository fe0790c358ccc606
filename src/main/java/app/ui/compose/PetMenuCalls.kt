package app.ui.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import app.chat.asComposableContent
import app.navigation.runComposable

/**
 * PetMenuKt's building blocks as the hand-written lambdas call them, with the composer, the changed flags and the
 * defaults mask passed by hand (PetMenuKt.NetworkImage(url, modifier, ..., composer, changed, defaults)): each runs
 * the composable of PetMenuKt.kt in the caller's composition; a parameter whose bit is set in the defaults mask
 * takes that composable's own default.
 */
object PetMenuCalls {
    private fun Int.bit(index: Int) = (this shr index) and 1 != 0

    /** NetworkImage(imageUrl, modifier, contentDescription, contentScale, colorFilter). */
    @JvmStatic
    fun NetworkImage(
        imageUrl: String?, modifier: Modifier?, contentDescription: String?, contentScale: ContentScale?, colorFilter: Any?,
        unused1: Int, unused2: Int, composer: Composer, changed: Int, defaults: Int,
    ) = runComposable(composer) {
        NetworkImage(imageUrl, modifier ?: Modifier, contentDescription, contentScale ?: ContentScale.Crop,
            colorFilter as? androidx.compose.ui.graphics.ColorFilter)
    }

    /** BoxedContent(modifier, radius, onClick, content): a rounded white card of [content]. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun ContentCard(modifier: Modifier?, radius: Int, onClick: Function0<*>?, content: Any, composer: Composer, changed: Int, defaults: Int) =
        runComposable(composer) {
            BoxedContent(modifier ?: Modifier, if (defaults.bit(1)) 16 else radius, onClick?.let { { it.invoke() } }) {
                content.asComposableContent<Function3<ColumnScope, Composer, Int, Unit>>().invoke(this, currentComposer, 0)
            }
        }

    /** Avatar(key, size, modifier, borderColor, borderWidth): a round picture of [size] dp. */
    @JvmStatic
    fun lostPetCard(key: String?, size: Float, modifier: Modifier?, borderColor: Long, borderWidth: Int, composer: Composer, changed: Int, defaults: Int) =
        runComposable(composer) {
            app.ui.compose.Avatar(key, size.toInt(), modifier ?: Modifier, if (defaults.bit(3)) Color.White else Color(borderColor.toULong()),
                if (defaults.bit(4)) 2 else borderWidth)
        }

    /** The avatar of a user page's header (UserHeaderComposable): lostPetCard's round picture. */
    @JvmStatic
    fun PublishTopBar(key: String?, size: Float, modifier: Modifier?, borderColor: Long, borderWidth: Int, composer: Composer, changed: Int, defaults: Int) =
        lostPetCard(key, size, modifier, borderColor, borderWidth, composer, changed, defaults)

    /** Avatar(key, size, ...) with its size in dp as an Int, as ComposeItemRenderer's user rows call it. */
    @JvmStatic
    fun Avatar(key: String?, size: Int, modifier: Modifier?, borderColor: Long, borderWidth: Int, composer: Composer, changed: Int, defaults: Int) =
        lostPetCard(key, size.toFloat(), modifier, borderColor, borderWidth, composer, changed, defaults)
}

/** PetMenuKt as the Kotlin R8 bodies name it: the calls above. */
typealias PetMenuKt = PetMenuCalls
