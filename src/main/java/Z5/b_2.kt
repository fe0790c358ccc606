/*
 * What the hand-written Kotlin lambdas call on R8's merged holder Z5.b_2, with the composer passed by hand:
 * stringResource (d0), the log-in page's code field (p) and its send-code button (d), which app.util4.AppUtils holds,
 * and foundation's LazyColumn (g; [defaults] marks the arguments left to their defaults).
 */
package Z5

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.login.LoginState
import app.navigation.runComposable
import app.util4.AppUtils
import app.ui.layout.ComposerHelpers

object b_2 {
    @JvmStatic
    fun d0(composer: Composer, id: Int): String = ComposerHelpers.value(composer) { AppUtils.getStringRes(id) }

    /** The code field (AppUtils.LoginTextField): [code] with [hint] as its placeholder, each edit handed to [onChange]. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun p(code: String, onChange: Function1<*, *>?, hint: String, modifier: Modifier, composer: Composer, changed: Int) =
        AppUtils.LoginTextField(code, { (onChange as Function1<String, Any?>?)?.invoke(it) }, hint, modifier, composer, changed)

    /** The send-code button (AppUtils.SendCodeButton): the countdown while it runs, else 获取验证码. */
    @JvmStatic
    fun d(state: LoginState, onSend: Function0<*>?, composer: Composer, changed: Int) =
        AppUtils.SendCodeButton(state, { onSend?.invoke() }, composer, changed)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun g(
        modifier: Modifier?, state: LazyListState?, contentPadding: PaddingValues?, reverseLayout: Boolean, verticalArrangement: Arrangement.Vertical?,
        horizontalAlignment: Alignment.Horizontal?, flingBehavior: FlingBehavior?, userScrollEnabled: Boolean, overscroll: Any?,
        content: Function1<*, *>?, composer: Composer, changed: Int, defaults: Int,
    ) = runComposable(composer) {
        LazyColumn(
            modifier = modifier ?: Modifier,
            state = state ?: rememberLazyListState(),
            contentPadding = contentPadding ?: PaddingValues(0.dp),
            reverseLayout = reverseLayout,
            verticalArrangement = verticalArrangement ?: if (reverseLayout) Arrangement.Bottom else Arrangement.Top,
            horizontalAlignment = horizontalAlignment ?: Alignment.Start,
            flingBehavior = flingBehavior ?: ScrollableDefaults.flingBehavior(),
            userScrollEnabled = defaults and 128 != 0 || userScrollEnabled,
        ) { (content as Function1<LazyListScope, Any?>?)?.invoke(this) }
    }
}
