/*
 * Packs many small UI callbacks into one Function1 whose behaviour is fixed by index at
 * construction. Most branches cast the argument, write it into state and return Unit. Branches 7
 * and 8 instead return a new view model and leave state untouched. Other branches filter strings
 * to digits, emit lazy list items, tear down a WebView, fold a permission result map into a
 * Boolean, or store a Boolean and pass it under a string key to w_2.p when appContext is set.
 */
package app.comment

import android.Manifest
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.core.appContext
import app.pet.RecordViewModel2
import app.ui.compose.PagingViewModel

/**
 * Every cast is unchecked, so an argument of the wrong type, or a state holding the wrong type in
 * branches 2 and 7, throws ClassCastException.
 */
@Suppress("UNUSED_EXPRESSION")
internal class UpdateStateLambda(
    val state: MutableState<Any?>,
    val index: Int,
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? = when (index) {
            0 -> {
                // For example, invoking with "u7" stores the pair ("u7", ""); branch 1 does the
                // same.
                state.value = (value as String) to ""; Unit
            }

            1 -> {
                state.value = (value as String) to ""; Unit
            }

            2 -> {
                val scope = value as LazyListScope
                // The item count is read once when the block runs, so the emitted items match the
                // list size at that moment; each item calls a CommentItemsRendererHolder built
                // over the same state, passing the item's LazyItemScope and index.
                val count = (state.value as List<*>).size
                val renderer = CommentItemsRendererHolder(state, 1)
                scope.items(count) { itemIndex -> renderer(this, itemIndex) }
                Unit
            }

            3 -> {
                state.value = value as String; Unit
            }

            4 -> {
                state.value = value as Boolean; Unit
            }

            5 -> {
                val webView = value as WebView
                (webView.parent as? ViewGroup)?.removeView(webView)
                webView.destroy()
                state.value = null; Unit
            }

            6 -> {
                // A missing key and false both compare unequal to true, so the result is true if
                // either location permission was granted; coarse false with fine true gives true.
                state.value = (
                    value as Map<*, *>
                    )[Manifest.permission.ACCESS_COARSE_LOCATION] == true ||
                    value[Manifest.permission.ACCESS_FINE_LOCATION] == true; Unit
            }

            // Returns a new RecordViewModel2 built from the String in state rather than Unit;
            // state is only read.
            7 -> RecordViewModel2(state.value as String)
            // Returns a new PagingViewModel whose loader is a PageLoadLambda over this same state
            // with index 2.
            8 -> PagingViewModel(10, PageLoadLambda(state, null, 2))
            9 -> {
                state.value = value as Int; Unit
            }

            10 -> {
                state.value = value as String; Unit
            }

            11 -> {
                state.value = value as String; Unit
            }

            12 -> {
                state.value = value as String; Unit
            }

            13 -> {
                state.value = value as String; Unit
            }

            14 -> {
                state.value = value as String; Unit
            }

            // Example: "12a3-456 7890 12" yields twelve digits, "123456789012", which are cut to
            // "12345678901".
            15 -> {
                // Keeps the digits only, at most 11 of them
                state.value = buildString {
                    (value as String).forEach { c: Char -> if (c.isDigit()) append(c) }
                }.take(11); Unit
            }

            16 -> {
                state.value = value as String; Unit
            }

            17 -> {
                state.value = value as String; Unit
            }

            18 -> {
                state.value = value as String; Unit
            }

            19 -> {
                val v = value as Boolean
                state.value = v
                // State is written first, so the UI updates even when appContext is null and the
                // value is not passed on; branches 20 to 26 differ only in the key string.
                appContext?.let { com.huawei.hms.push.w_2.p(it, "privacy_account_security", v) }; Unit
            }

            20 -> {
                val v = value as Boolean
                state.value = v
                appContext?.let { com.huawei.hms.push.w_2.p(it, "privacy_personalized", v) }; Unit
            }

            21 -> {
                val v = value as Boolean
                state.value = v
                appContext?.let { com.huawei.hms.push.w_2.p(it, "privacy_public_likes", v) }; Unit
            }

            22 -> {
                val v = value as Boolean
                state.value = v
                appContext?.let { com.huawei.hms.push.w_2.p(it, "privacy_public_activities", v) }; Unit
            }

            23 -> {
                val v = value as Boolean
                state.value = v
                appContext?.let { com.huawei.hms.push.w_2.p(it, "notice_recv", v) }; Unit
            }

            24 -> {
                val v = value as Boolean
                state.value = v
                appContext?.let { com.huawei.hms.push.w_2.p(it, "notice_like", v) }; Unit
            }

            25 -> {
                val v = value as Boolean
                state.value = v
                appContext?.let { com.huawei.hms.push.w_2.p(it, "notice_fans", v) }; Unit
            }

            26 -> {
                val v = value as Boolean
                state.value = v
                appContext?.let { com.huawei.hms.push.w_2.p(it, "notice_comment", v) }; Unit
            }

            // Unlike branch 15, no length limit applies here: "a1b2" becomes "12" and a 20-digit
            // input stays 20 digits.
            27 -> {
                state.value = buildString {
                    (value as String).forEach { c: Char -> if (c.isDigit()) append(c) }
                }; Unit
            }

            28 -> {
                state.value = value as String; Unit
            }

            else -> {
                // Every index not matched above, including negatives and values over 28, ends up
                // here and behaves like branch 27.
                state.value = buildString {
                    (value as String).forEach { c: Char -> if (c.isDigit()) append(c) }
                }; Unit
            }
        }
}
