/*
 * Packs one of four callbacks into a single Function1 object, and the variant fixed at
 * construction decides which arguments invoke casts and forwards. The general constructor takes
 * the variant from the caller, while the two narrower constructors fix variant 0 (comment list
 * items) and variant 3 (search results). invoke reads subject, primary, secondary and tertiary
 * only by position, so what each field holds depends on the variant, and the casts must match what
 * the constructor stored.
 */
@file:Suppress("UNCHECKED_CAST")

package app.comment

import Z.DisposableEffectScope
import Z.MutableState
import androidx.compose.foundation.lazy.LazyListScope
import app.ui.compose.ListIndexLambda
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import kotlinx.serialization.json.JsonObject
import io.trtc.tuikit.atomicx.messageinput.config.MessageInputConfigProtocol
import io.trtc.tuikit.atomicx.messageinput.ui.AndroidEditTextState
import io.trtc.tuikit.atomicx.messageinput.ui.a
import io.trtc.tuikit.atomicx.messageinput.ui.g
import io.trtc.tuikit.atomicx.search.ui.t
import kotlinx.coroutines.CoroutineScope

/**
 * 按 variant 分派的回调：0 为评论列表内容，1 为输入文本回调，2 为副作用回调，其余为搜索结果列表。
 */
class ChatScreenLambda : Function1<Any?, Any?> {
    /**
     * Picks the branch in invoke; any value other than 0, 1 or 2 falls to the else branch, which
     * is where variant 3 from the search constructor lands.
     */
    val variant: Int
    val subject: Any?
    val flag: Boolean
    val primary: Any?
    val secondary: Any?
    val tertiary: Any?

    constructor(subject: Any?, flag: Boolean, primary: Any?, secondary: MutableState<*>, tertiary: MutableState<*>, variant: Int) {
        this.variant = variant
        this.subject = subject
        this.flag = flag
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
    }

    override fun invoke(arg: Any?): Any? {
        when (variant) {
            0 -> {
                // A variant paired with the wrong argument type fails here with
                // ClassCastException, not when the object is built.
                val lazyScope = arg as LazyListScope
                val chatItems = subject as List<*>
                val size = chatItems.size
                val contentType = ListIndexLambda(chatItems, 4)
                val itemContent = CommentItemContent(
                    chatItems as List<JsonObject>,
                    flag,
                    primary as (JsonObject) -> Unit,
                    tertiary as (JsonObject, Int) -> Unit,
                    secondary as (JsonObject) -> Unit
                )
                // Adapts the item renderer to the LazyItemScope-receiver lambda that items
                // expects, passing the scope and index through unchanged.
                val content: @Composable LazyItemScope.(Int) -> Unit = { index -> itemContent.invoke(this, index) }
                // Registers size items with a null key, so items are identified by position only;
                // an empty list registers no items.
                lazyScope.items(size, null, contentType, content)
                return Unit
            }
            1 -> {
                val text = arg as String?
                return a(
                    subject as MessageInputConfigProtocol,
                    flag,
                    primary as MutableState<*>,
                    secondary as MutableState<*>,
                    tertiary as MutableState<*>,
                    text
                )
            }
            2 -> {
                val effectScope = arg as DisposableEffectScope
                return g(
                    subject as CoroutineScope,
                    flag,
                    primary as AndroidEditTextState,
                    secondary as MutableState<*>,
                    tertiary as MutableState<*>,
                    effectScope
                )
            }
            else -> {
                val lazyScope = arg as LazyListScope
                return t(
                    flag,
                    subject as List<*>,
                    tertiary as String?,
                    primary as Function1<*, *>,
                    secondary as Function1<*, *>,
                    lazyScope
                )
            }
        }
    }

    /**
     * Fixes variant 0; the parameter order puts tertiary, a two-argument callback, before
     * secondary, and invoke casts them to those same shapes.
     */
    constructor(chatItems: List<*>, flag: Boolean, primary: Function1<*, *>, tertiary: Function2<*, *, *>, secondary: Function1<*, *>) {
        variant = 0
        this.subject = chatItems
        this.flag = flag
        this.primary = primary
        this.tertiary = tertiary
        this.secondary = secondary
    }

    /**
     * Fixes variant 3, which invoke handles in its else branch; tertiary holds a String here
     * rather than a state.
     */
    constructor(flag: Boolean, results: List<*>, tertiary: String, primary: Function1<*, *>, secondary: Function1<*, *>) {
        variant = 3
        this.flag = flag
        this.subject = results
        this.tertiary = tertiary
        this.primary = primary
        this.secondary = secondary
    }
}
