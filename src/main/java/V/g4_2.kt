/*
 * The material3 Text that the hand-written Java lambdas call as V.g4_2.b(...): the library's own
 * JVM name is mangled (its colour and sizes are value classes), so Java reaches it through this
 * object, which takes them as the packed longs and ints the callers hold.
 */
package V

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import app.navigation.runComposable
import app.ui.layout.ComposerHelpers

object g4_2 {
    /** Packed Color.Unspecified and TextUnit.Unspecified, as the defaults of Text. */
    private const val UNSPECIFIED_COLOR = 16L
    private const val UNSPECIFIED_UNIT = 0x7FC00000L

    private fun unit(packed: Long): TextUnit {
        val value = Float.fromBits(packed.toInt())
        return when (packed and 0xFF00000000L) {
            0x100000000L -> value.sp
            0x200000000L -> value.em
            else -> TextUnit.Unspecified
        }
    }

    @JvmStatic
    @Composable
    fun b(
        text: String,
        modifier: Modifier? = Modifier,
        color: Long = UNSPECIFIED_COLOR,
        fontSize: Long = UNSPECIFIED_UNIT,
        fontStyle: Any? = null,
        fontWeight: FontWeight? = null,
        fontFamily: FontFamily? = null,
        letterSpacing: Long = UNSPECIFIED_UNIT,
        textDecoration: TextDecoration? = null,
        textAlign: Any? = null,
        lineHeight: Long = UNSPECIFIED_UNIT,
        overflow: Int = 1,
        softWrap: Boolean = true,
        maxLines: Int = Int.MAX_VALUE,
        minLines: Int = 1,
        onTextLayout: ((TextLayoutResult) -> Unit)? = null,
        style: TextStyle? = LocalTextStyle.current,
    ) {
        Text(
            text,
            modifier ?: Modifier,
            Color(color.toULong()),
            unit(fontSize),
            fontStyle as FontStyle?,
            fontWeight,
            fontFamily,
            unit(letterSpacing),
            textDecoration,
            textAlign as TextAlign?,
            unit(lineHeight),
            when (overflow) {
                2 -> TextOverflow.Ellipsis
                3 -> TextOverflow.Visible
                else -> TextOverflow.Clip
            },
            softWrap,
            maxLines,
            minLines,
            onTextLayout,
            style ?: LocalTextStyle.current,
        )
    }

    /**
     * The same Text as Kotlin lambdas call it with the composer passed by hand: every argument of the compiled
     * function, [defaults] marking those the caller left to their defaults; the colour a Color or a packed long.
     */
    @JvmStatic
    fun b(
        text: String?, modifier: Any?, color: Any?, fontSize: Long, fontStyle: Any?, fontWeight: FontWeight?, fontFamily: FontFamily?,
        letterSpacing: Long, textDecoration: TextDecoration?, textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean,
        maxLines: Int, minLines: Int, onTextLayout: Function1<*, *>?, style: TextStyle?, composer: Composer, changed: Int, changed1: Int,
        defaults: Int,
    ) {
        fun default(index: Int) = defaults and (1 shl index) != 0
        @Suppress("UNCHECKED_CAST")
        runComposable(composer) {
            b(
                text ?: "",
                modifier as Modifier?,
                if (default(2)) UNSPECIFIED_COLOR else ComposerHelpers.color(color).value.toLong(),
                if (default(3)) UNSPECIFIED_UNIT else fontSize,
                fontStyle,
                fontWeight,
                fontFamily,
                if (default(7)) UNSPECIFIED_UNIT else letterSpacing,
                textDecoration,
                (textAlign as? g1.k)?.align() ?: textAlign,
                if (default(10)) UNSPECIFIED_UNIT else lineHeight,
                if (default(11)) 1 else overflow,
                default(12) || softWrap,
                if (default(13)) Int.MAX_VALUE else maxLines,
                if (default(14)) 1 else minLines,
                onTextLayout as ((TextLayoutResult) -> Unit)?,
                style,
            )
        }
    }
}

/** The material3 TextKt as ComposeItemRenderer imports it (V.TextKt.b, the Text above with the composer). */
typealias TextKt = g4_2
