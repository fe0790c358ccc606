package app.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.chat.asComposableContent
import app.navigation.runComposable

/*
 * The slot contents ScreenContentLambda2 hands to the button and the top bar it draws (R8-merged lambda classes
 * whose other kinds no file holds): each invoke runs its composable body in the caller's composition.
 */

/** A button's label: [label] as its text (kind 1). */
class ButtonLabel(@JvmField val label: String?, @JvmField val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        runComposable(composer as Composer) { Text(label ?: "") }
        return Unit
    }
}

/** A top bar's title: [title] as its text (kind 2). */
class TitleText(@JvmField val title: String?, @JvmField val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        runComposable(composer as Composer) { Text(title ?: "") }
        return Unit
    }
}

/** A top bar's back button (kind 1): the back arrow, [onBack] on a tap. */
class BackIconContent(@JvmField val kind: Int, @JvmField val onBack: Function0<*>?) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        runComposable(composer as Composer) {
            IconButton(onClick = { onBack?.invoke() }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回") }
        }
        return Unit
    }
}

/** A top bar's actions (kind 0): the caller's own [actions] content in the bar's row, none when it has none. */
class ActionsContent(@JvmField val kind: Int, @JvmField val actions: Function3<*, *, *, *>?) : Function3<Any?, Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        actions?.asComposableContent<Function3<RowScope, Composer, Int, Any?>>()?.let { content ->
            runComposable(composer as Composer) { content(scope as RowScope, currentComposer, 0) }
        }
        return Unit
    }
}

/** The app's images as the hand-written lambdas call them with the composer passed by hand. */
object ImageViews {
    /** A round avatar of [size] dp ([Avatar]). */
    @JvmStatic
    fun avatar(url: String?, size: Float, modifier: Modifier?, borderColor: Long, borderWidth: Int, composer: Composer, changed: Int, defaults: Int) =
        runComposable(composer) { Avatar(url, size.toInt(), modifier ?: Modifier) }

    /** A remote picture filling [modifier] ([NetworkImage]). */
    @JvmStatic
    fun image(url: String, modifier: Modifier?, contentDescription: String?, contentScale: Any?, colorFilter: Any?, a: Int, b: Int,
        composer: Composer, changed: Int, defaults: Int) = runComposable(composer) { NetworkImage(url, modifier ?: Modifier, contentDescription) }

    /** [image] as app.profile.PetScreenContent calls it. */
    @JvmStatic
    fun remoteImage(url: String, modifier: Modifier?, contentDescription: String?, contentScale: Any?, colorFilter: Any?, a: Int, b: Int,
        composer: Composer, changed: Int, defaults: Int) = image(url, modifier, contentDescription, contentScale, colorFilter, a, b, composer, changed, defaults)
}
