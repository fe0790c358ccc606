/*
 * Defines a fixed set of Compose content lambdas (RowScope button labels, LazyItemScope vertical
 * spacers, a centred hint box and JsonObject item cards) and wraps each one in a ContentSlot
 * exposed as a static @JvmField. ContentSlot implements Function3<Any?, Composer, Int, Unit>, so
 * code that calls a three-argument function can run a slot. invoke passes all three arguments
 * unchanged to the wrapped lambda after asComposableContent. Each of the thirty lambdas is wrapped
 * exactly once. The caller's first argument must match the wrapped lambda: a RowScope, a
 * LazyItemScope, or a JsonObject for the card slots.
 */
package app.profile

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.chat.asComposableContent
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.adoption.CardContentRenderer
import kotlinx.serialization.json.JsonObject
import app.theme.ColorPalette

// Shared composable slots: TextButton labels, list item spacers and item cards.
class ContentSlot private constructor(private val slot: Any) : Function3<Any?, Composer, Int, Unit> {
    // The R8 singletons (ComposableLambdaSet{A,B,C}) hold the slots as ContentSlot fields under their own names;
    // each runs its composable lambda.
    override fun invoke(p1: Any?, composer: Composer, changed: Int) =
        slot.asComposableContent<(Any?, Composer, Int) -> Unit>()(p1, composer, changed)

    companion object {
    // This is the only label drawn in Danger with weight W600. The field confirmBlockButton wraps
    // it.
    val CONFIRM_BLOCK: @Composable RowScope.() -> Unit = {
        Text(text = "\u786E\u8BA4\u5C4F\u853D", color = ColorPalette.Danger, fontWeight = FontWeight.W600)
    }

    // CANCEL_BLOCK, CANCEL_CLEAN, CANCEL and CANCEL_CHANGE render the same text and colour, but
    // they are separate lambdas. Editing one changes only the slot that wraps it.
    val CANCEL_BLOCK: @Composable RowScope.() -> Unit = {
        Text(text = "\u53D6\u6D88", color = ColorPalette.TextSecondary)
    }

    val UNBLOCK: @Composable RowScope.() -> Unit = {
        Text(text = "\u89E3\u9664", color = ColorPalette.Accent, fontSize = 13.sp)
    }

    // Each spacer is a LazyItemScope extension, so it fits a lazy list item slot. It adds only
    // vertical height and sets no width.
    val SPACER_12: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(12.dp))
    }

    val CANCEL_CLEAN: @Composable RowScope.() -> Unit = {
        Text(text = "\u53D6\u6D88", color = ColorPalette.TextSecondary)
    }

    val CONFIRM_CLEAN: @Composable RowScope.() -> Unit = {
        Text(text = "\u786E\u8BA4\u6E05\u7406", color = ColorPalette.Warning)
    }

    val CANCEL: @Composable RowScope.() -> Unit = {
        Text(text = "\u53D6\u6D88", color = ColorPalette.TextSecondary)
    }

    val SPACER_48: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(48.dp))
    }

    val SPACER_10: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(10.dp))
    }

    // SPACER_10, SPACER_10_SECOND and SPACER_10_THIRD draw identical 10dp gaps. Each has its own
    // field: spacer10dp, spacer10dpB and spacer10dpC.
    val SPACER_10_SECOND: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(10.dp))
    }

    val SPACER_10_THIRD: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(10.dp))
    }

    val SPACER_18: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(18.dp))
    }

    val SPACER_16: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(16.dp))
    }

    val SPACER_40: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(40.dp))
    }

    val SPACER_18_SECOND: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(18.dp))
    }

    // fillMaxWidth comes before padding, so the box spans the item width first and then insets
    // 40dp on every side. The text is centred inside that inset area.
    val LOGIN_HINT: @Composable LazyItemScope.() -> Unit = {
        Box(modifier = Modifier.fillMaxWidth().padding(40.dp), contentAlignment = Alignment.Center) {
            Text(
                text = "\u767B\u5F55\u540E\u67E5\u770B\u4F60\u7684\u4F5C\u54C1/\u6536\u85CF/\u8DB3\u8FF9 ~",
                color = ColorPalette.TextSecondary,
                fontSize = 13.sp,
            )
        }
    }

    val SPACER_32: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(32.dp))
    }

    // CONFIRM_CHANGE and CONFIRM_CHANGE_SECOND are identical. They back confirmChangeButton and
    // confirmChangeButtonB respectively.
    val CONFIRM_CHANGE: @Composable RowScope.() -> Unit = {
        Text(text = "\u786E\u8BA4\u66F4\u6362", color = ColorPalette.Primary)
    }

    val CANCEL_CHANGE: @Composable RowScope.() -> Unit = {
        Text(text = "\u53D6\u6D88", color = ColorPalette.TextSecondary)
    }

    val CONFIRM_CHANGE_SECOND: @Composable RowScope.() -> Unit = {
        Text(text = "\u786E\u8BA4\u66F4\u6362", color = ColorPalette.Primary)
    }

    // TAKE_PHOTO, PICK_FROM_ALBUM, LOCALE_EXTRA_CONFIRM and LOCALE_EXTRA_CANCEL pass no colour, so
    // Text falls back to its default colour rather than a ColorPalette entry.
    val TAKE_PHOTO: @Composable RowScope.() -> Unit = {
        Text(text = "\u62CD\u7167")
    }

    val PICK_FROM_ALBUM: @Composable RowScope.() -> Unit = {
        Text(text = "\u4ECE\u76F8\u518C\u9009\u62E9")
    }

    /**
     * LOCALE_CARD_A to D differ only in the kind given to CardContentRenderer: 3, 4, 5 and 6.
     */
    val LOCALE_CARD_A: @Composable (JsonObject) -> Unit = { item ->
        CardContentRenderer(item, 3)(item)
    }

    // The item is used twice: first to build the CardContentRenderer together with the kind, then
    // as the argument when that result is invoked.
    val LOCALE_CARD_B: @Composable (JsonObject) -> Unit = { item ->
        CardContentRenderer(item, 4)(item)
    }

    val LOCALE_CARD_C: @Composable (JsonObject) -> Unit = { item ->
        CardContentRenderer(item, 5)(item)
    }

    val LOCALE_CARD_D: @Composable (JsonObject) -> Unit = { item ->
        CardContentRenderer(item, 6)(item)
    }

    // This repeats the 16dp height of SPACER_16 but is wrapped separately, as spacer16dpB.
    val LOCALE_SPACER: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(16.dp))
    }

    val LOCALE_EXTRA_CONFIRM: @Composable RowScope.() -> Unit = {
        Text(text = "\u786E\u5B9A")
    }

    val LOCALE_EXTRA_CANCEL: @Composable RowScope.() -> Unit = {
        Text(text = "\u53D6\u6D88")
    }

    // GOT_IT is wrapped under the field name acknowledgeButton.
    val GOT_IT: @Composable RowScope.() -> Unit = {
        Text(text = "\u6211\u77E5\u9053\u4E86", color = ColorPalette.Primary)
    }

    // The slots under the names the R8 singletons (ComposableLambdaSet{A,B,C}) read, as static fields.
    @JvmField val confirmBlockButton = ContentSlot(CONFIRM_BLOCK)
    // Field names do not always mirror the lambda names. For example, cancelButton wraps
    // CANCEL_BLOCK, cancelButtonAlt wraps CANCEL, cancelButtonThird wraps CANCEL_CLEAN,
    // spacer18dpB wraps SPACER_18_SECOND and emptyStateHint wraps LOGIN_HINT. Check the argument,
    // not the field name, before changing a slot.
    @JvmField val cancelButton = ContentSlot(CANCEL_BLOCK)
    @JvmField val unblockButton = ContentSlot(UNBLOCK)
    @JvmField val spacer12dp = ContentSlot(SPACER_12)
    @JvmField val spacer16dp = ContentSlot(SPACER_16)
    @JvmField val spacer18dpB = ContentSlot(SPACER_18_SECOND)
    @JvmField val emptyStateHint = ContentSlot(LOGIN_HINT)
    @JvmField val spacer32dp = ContentSlot(SPACER_32)
    @JvmField val confirmChangeButton = ContentSlot(CONFIRM_CHANGE)
    @JvmField val cancelButtonD = ContentSlot(CANCEL_CHANGE)
    @JvmField val confirmChangeButtonB = ContentSlot(CONFIRM_CHANGE_SECOND)
    @JvmField val cancelButtonAlt = ContentSlot(CANCEL)
    @JvmField val confirmClearButton = ContentSlot(CONFIRM_CLEAN)
    @JvmField val cancelButtonThird = ContentSlot(CANCEL_CLEAN)
    @JvmField val spacer48dp = ContentSlot(SPACER_48)
    @JvmField val spacer10dp = ContentSlot(SPACER_10)
    @JvmField val spacer10dpB = ContentSlot(SPACER_10_SECOND)
    @JvmField val spacer10dpC = ContentSlot(SPACER_10_THIRD)
    @JvmField val spacer18dp = ContentSlot(SPACER_18)
    @JvmField val spacer40dp = ContentSlot(SPACER_40)
    @JvmField val acknowledgeButton = ContentSlot(GOT_IT)
    @JvmField val takePhotoButton = ContentSlot(TAKE_PHOTO)
    @JvmField val pickFromAlbumButton = ContentSlot(PICK_FROM_ALBUM)
    // itemCardA to itemCardD follow the kind order: A renders kind 3, B kind 4, C kind 5 and D
    // kind 6.
    @JvmField val itemCardA = ContentSlot(LOCALE_CARD_A)
    @JvmField val itemCardB = ContentSlot(LOCALE_CARD_B)
    @JvmField val itemCardC = ContentSlot(LOCALE_CARD_C)
    @JvmField val itemCardD = ContentSlot(LOCALE_CARD_D)
    @JvmField val spacer16dpB = ContentSlot(LOCALE_SPACER)
    @JvmField val confirmButton = ContentSlot(LOCALE_EXTRA_CONFIRM)
    // A new lambda needs its own wrapper field declared after the lambda, matching the pattern of
    // the fields above.
    @JvmField val cancelButtonE = ContentSlot(LOCALE_EXTRA_CANCEL)
    }
}
