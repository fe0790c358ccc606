/*
 * The Compose calls that ComposeLambda.kt makes with the composer passed by hand (Button, Text, Spacer,
 * LazyColumn, NetworkImage, the row/column/box measure policies, materializeModifier): plain functions taking
 * the composer, the changed flags and the defaults mask, each running the real composable in the caller's
 * composition (app.navigation.runComposable). A parameter whose bit is set in the defaults mask takes the
 * composable's own default.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.compose2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import app.navigation.runComposable
import app.chat.asComposableContent
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.materialize

/**
 * Tests one bit of a defaults mask. Bit numbers follow the parameter's position. For example,
 * Button's mask 4 (0b100) sets bit 2, its third parameter enabled, and 32 sets bit 5, its sixth
 * parameter elevation.
 */
private fun Int.bit(index: Int) = (this shr index) and 1 != 0

/**
 * There are two kinds of fallback. Nullable parameters (modifier, shape, colors, contentPadding)
 * fall back when they are null. Enabled and elevation are read from the mask instead, so a null
 * elevation with bit 5 clear is passed on as null. The content must be non-null because !! throws
 * otherwise. It is cast to a (RowScope, Composer, Int) lambda and run with the current composer
 * and changed 0.
 */
@Suppress("UNCHECKED_CAST")
fun Button(
    onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?,
    elevation: ButtonElevation?, border: BorderStroke?, contentPadding: PaddingValues?,
    interactionSource: MutableInteractionSource?, content: Any?, composer: Composer, changed: Int, defaults: Int,
) = runComposable(composer) {
    // With defaults 36 (bits 2 and 5), enabled is true and elevation is
    // ButtonDefaults.buttonElevation(), whatever values were passed.
    androidx.compose.material3.Button(
        onClick, modifier ?: Modifier, if (defaults.bit(2)) true else enabled, shape ?: ButtonDefaults.shape,
        colors ?: ButtonDefaults.buttonColors(), if (defaults.bit(5)) ButtonDefaults.buttonElevation() else elevation, border,
        contentPadding ?: ButtonDefaults.ContentPadding, interactionSource,
    ) { content!!.asComposableContent<Function3<RowScope, Composer, Int, Unit>>().invoke(this, currentComposer, 0) }
}

/**
 * Letter spacing and line height arrive as the packed Long of a TextUnit and are rebuilt with
 * TextUnit(long). Overflow arrives as the Int of a TextOverflow. A null style falls back to
 * LocalTextStyle.current.
 */
fun Text(
    text: String, modifier: Modifier?, color: Color, fontSize: TextUnit, fontStyle: FontStyle?, fontWeight: FontWeight?,
    fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?, textAlign: TextAlign?, lineHeight: Long,
    overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: ((TextLayoutResult) -> Unit)?,
    style: TextStyle?, composer: Composer, changed: Int, changed1: Int, defaults: Int,
) = runComposable(composer) {
    // With bits 11, 13 and 14 set, the text gets Clip, Int.MAX_VALUE lines at most and 1 line at
    // least, ignoring overflow, maxLines and minLines.
    androidx.compose.material3.Text(
        text, modifier ?: Modifier, if (defaults.bit(2)) Color.Unspecified else color,
        if (defaults.bit(3)) TextUnit.Unspecified else fontSize, fontStyle, fontWeight, fontFamily,
        if (defaults.bit(7)) TextUnit.Unspecified else TextUnit(letterSpacing), textDecoration, textAlign,
        if (defaults.bit(10)) TextUnit.Unspecified else TextUnit(lineHeight),
        if (defaults.bit(11)) TextOverflow.Clip else TextOverflow(overflow), if (defaults.bit(12)) true else softWrap,
        if (defaults.bit(13)) Int.MAX_VALUE else maxLines, if (defaults.bit(14)) 1 else minLines,
        onTextLayout, style ?: LocalTextStyle.current,
    )
}

/**
 * Spacer takes no defaults mask; the modifier is always the one passed.
 */
fun Spacer(modifier: Modifier, composer: Composer, changed: Int) =
    runComposable(composer) { androidx.compose.foundation.layout.Spacer(modifier) }

/**
 * Only userScrollEnabled reads the mask. The other nullable arguments fall back when null, and
 * reverseLayout is passed as given. The content is cast to LazyListScope.() -> Unit.
 */
@Suppress("UNCHECKED_CAST")
fun LazyColumn(
    modifier: Modifier?, state: LazyListState?, contentPadding: PaddingValues?, reverseLayout: Boolean,
    verticalArrangement: Arrangement.Vertical?, horizontalAlignment: Alignment.Horizontal?, flingBehavior: FlingBehavior?,
    userScrollEnabled: Boolean, overscrollEffect: Any?, content: Function1<*, *>, composer: Composer, changed: Int, defaults: Int,
) = runComposable(composer) {
    // A null state is replaced by rememberLazyListState() inside the composition block, so the
    // list state is remembered at this call's place.
    androidx.compose.foundation.lazy.LazyColumn(
        modifier ?: Modifier, state ?: androidx.compose.foundation.lazy.rememberLazyListState(),
        contentPadding ?: PaddingValues(), reverseLayout, verticalArrangement ?: Arrangement.Top,
        horizontalAlignment ?: Alignment.Start, flingBehavior ?: androidx.compose.foundation.gestures.ScrollableDefaults.flingBehavior(),
        if (defaults.bit(7)) true else userScrollEnabled, content = content as LazyListScope.() -> Unit,
    )
}

/** The image of [url] (app.ui.compose.NetworkImage); the last five parameters take their defaults. */
fun NetworkImage(
    url: String?, modifier: Modifier, contentDescription: String?, contentScale: Any?, colorFilter: Any?, unused1: Int, unused2: Int,
    composer: Composer, changed: Int, defaults: Int,
) = runComposable(composer) { app.ui.compose.NetworkImage(url, modifier, contentDescription) }

/**
 * Hands both arguments and the composer and changed flags to C.C0_2.a, returning its
 * MeasurePolicy.
 */
fun rowMeasurePolicy(horizontalArrangement: Arrangement.Horizontal, verticalAlignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
    C.C0_2.a(horizontalArrangement, verticalAlignment, composer, changed)

/**
 * Hands both arguments and the composer and changed flags to C.A_2.a, returning its MeasurePolicy.
 */
fun columnMeasurePolicy(verticalArrangement: Arrangement.Vertical, horizontalAlignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy =
    C.A_2.a(verticalArrangement, horizontalAlignment, composer, changed)

/**
 * Resolves any composed modifiers against this composer before they are set on a node.
 */
fun materializeModifier(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)

/**
 * compoundKeyHash is internal Compose API, hence the opt-in. It hashes the key path of the current
 * group in the composition.
 */
@OptIn(InternalComposeApi::class)
val Composer.currentCompositeKeyHash: Int get() = compoundKeyHash
