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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.adoption.CardContentRenderer
import app.feed.ItemCardContent
import app.json.JsonObject
import app.theme.ColorPalette

// Shared composable slots: TextButton labels, list item spacers and item cards.
object ContentSlot {
    /**
     * Each slot is a val on an object, so its lambda is built once and the same instance is reused
     * at every call site and on every recomposition. A RowScope receiver lets it be passed
     * straight into Row-content slots such as a TextButton label.
     */
    val CONFIRM_BLOCK: @Composable RowScope.() -> Unit = {
        Text(text = "\u786E\u8BA4\u5C4F\u853D", color = ColorPalette.Danger, fontWeight = FontWeight.W600)
    }

    /**
     * CANCEL_BLOCK, CANCEL_CLEAN, CANCEL and CANCEL_CHANGE render the same text and color, so
     * editing one leaves the others unchanged.
     */
    val CANCEL_BLOCK: @Composable RowScope.() -> Unit = {
        Text(text = "\u53D6\u6D88", color = ColorPalette.TextSecondary)
    }

    val UNBLOCK: @Composable RowScope.() -> Unit = {
        Text(text = "\u89E3\u9664", color = ColorPalette.Accent, fontSize = 13.sp)
    }

    /**
     * A LazyItemScope receiver lets these be passed directly as LazyColumn item content.
     */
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

    /**
     * Same 10.dp height as SPACER_10, but a separate instance.
     */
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

    /**
     * fillMaxWidth comes before padding, so the 40.dp inset is taken inside the full width and the
     * text is centred in what remains.
     */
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

    val CONFIRM_CHANGE: @Composable RowScope.() -> Unit = {
        Text(text = "\u786E\u8BA4\u66F4\u6362", color = ColorPalette.Primary)
    }

    val CANCEL_CHANGE: @Composable RowScope.() -> Unit = {
        Text(text = "\u53D6\u6D88", color = ColorPalette.TextSecondary)
    }

    val CONFIRM_CHANGE_SECOND: @Composable RowScope.() -> Unit = {
        Text(text = "\u786E\u8BA4\u66F4\u6362", color = ColorPalette.Primary)
    }

    /**
     * No color is set, so the text uses the surrounding content color, for example a TextButton's.
     */
    val TAKE_PHOTO: @Composable RowScope.() -> Unit = {
        Text(text = "\u62CD\u7167")
    }

    val PICK_FROM_ALBUM: @Composable RowScope.() -> Unit = {
        Text(text = "\u4ECE\u76F8\u518C\u9009\u62E9")
    }

    /**
     * LOCALE_CARD_A to D differ only in the second argument to ItemCardContent: 3, 4, 5 and 6.
     */
    val LOCALE_CARD_A: @Composable (JsonObject) -> Unit = { item ->
        CardContentRenderer { ItemCardContent(item, 3) }
    }

    val LOCALE_CARD_B: @Composable (JsonObject) -> Unit = { item ->
        CardContentRenderer { ItemCardContent(item, 4) }
    }

    val LOCALE_CARD_C: @Composable (JsonObject) -> Unit = { item ->
        CardContentRenderer { ItemCardContent(item, 5) }
    }

    val LOCALE_CARD_D: @Composable (JsonObject) -> Unit = { item ->
        CardContentRenderer { ItemCardContent(item, 6) }
    }

    val LOCALE_SPACER: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(16.dp))
    }

    val LOCALE_EXTRA_CONFIRM: @Composable RowScope.() -> Unit = {
        Text(text = "\u786E\u5B9A")
    }

    val LOCALE_EXTRA_CANCEL: @Composable RowScope.() -> Unit = {
        Text(text = "\u53D6\u6D88")
    }

    val GOT_IT: @Composable RowScope.() -> Unit = {
        Text(text = "\u6211\u77E5\u9053\u4E86", color = ColorPalette.Primary)
    }
}
