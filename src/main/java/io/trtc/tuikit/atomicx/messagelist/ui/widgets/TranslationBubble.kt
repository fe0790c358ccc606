/*
 * Renders a message's translated text inside an auxiliary bubble, followed by a row holding a
 * check mark and a fixed tip. Text colours switch on isSelf, and the secondary colour is derived
 * from the primary one. All click, touch and error callbacks pass unchanged to
 * AuxiliaryTextBubble, which handles interaction and bubble layout. recomposeTranslationBubble
 * runs the same composable through runComposable with a supplied Composer and returns Unit.
 */
package io.trtc.tuikit.atomicx.messagelist.ui.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.navigation.runComposable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.trtc.tuikit.atomicx.R
import io.trtc.tuikit.atomicx.basecomponent.theme.LocalTheme
import io.trtc.tuikit.atomicx.emojipicker.rememberEmojiText

/**
 * TranslationBubble
 *
 * Shows the translated text of a message inside an auxiliary bubble,
 * followed by a small check icon and the default translation tip.
 */
@Composable
fun TranslationBubble(
    modifier:       Modifier = Modifier,
    isSelf:         Boolean,
    isSelected:     Boolean,
    translatedText: String?,
    isEnabled:      Boolean = false,
    onClick:        () -> Unit           = remember { { } },
    onLongClick:    () -> Unit           = remember { { } },
    onDoubleClick:  () -> Unit           = remember { { } },
    onTouch:        () -> Unit           = remember { { } },
    onError:        () -> Unit           = remember { { } },
) {
    // Reading LocalTheme here ties the colours to the current theme, so a theme change recomposes
    // the bubble.
    val colors = LocalTheme.current.colors
    val primaryTextColor = if (isSelf) colors.textColorAntiPrimary else colors.textColorPrimary
    // For self messages the secondary colour is the anti-primary colour at 60% alpha, not a
    // separate theme token.
    val secondaryTextColor = if (isSelf) colors.textColorAntiPrimary.copy(alpha = 0.6f) else colors.textColorSecondary

    // The remembered default lambdas keep the same identity across recompositions, so unused
    // callbacks do not change between calls.
    AuxiliaryTextBubble(
        modifier = modifier,
        isSelf = isSelf,
        isSelected = isSelected,
        isEnabled = isEnabled,
        bubbleSpacing = 6.dp,
        bubblePadding = PaddingValues(horizontal = 14.dp, vertical = 10.dp),
        onClick = onClick,
        onLongClick = onLongClick,
        onDoubleClick = onDoubleClick,
        onTouch = onTouch,
        onError = onError
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
            // A null translation becomes an empty string, so the bubble still shows an empty first
            // line and the tip row. The destructured name shadows the parameter; the second value
            // is the inline content map used by Text.
            val (translatedText, translatedInline) = rememberEmojiText(translatedText ?: "")
            Text(
                text = translatedText,
                color = primaryTextColor,
                fontSize = 14.sp,
                inlineContent = translatedInline
            )
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Modifier order matters: size fixes a 13dp box, the circle fills it, and the 2dp
                // padding shrinks the glyph to 9dp. The icon is decorative, so it has no
                // description.
                Icon(
                    imageVector = Icons.Filled.Check,
                    contentDescription = null,
                    modifier = Modifier.size(13.dp).background(secondaryTextColor, CircleShape).padding(2.dp),
                    tint = colors.textColorButton
                )
                // The tip comes from a string resource and is the same for every message.
                Text(
                    text = stringResource(R.string.message_list_translate_default_tips),
                    color = secondaryTextColor,
                    fontSize = 12.sp,
                )
            }
        }
    }
}

/** The bubble composed again (AsrTextBubbleContent's other kind). */
fun recomposeTranslationBubble(
    modifier: Modifier, isSelf: Boolean, isSelected: Boolean, translatedText: String?, isEnabled: Boolean,
    onClick: () -> Unit, onLongClick: () -> Unit, onDoubleClick: () -> Unit, onTouch: () -> Unit, onError: () -> Unit,
    changed: Int, defaults: Int, composer: Composer, changedAgain: Int,
): Any {
    // runComposable is given the caller's composer and runs TranslationBubble with the ten UI
    // arguments.
    runComposable(composer) { TranslationBubble(modifier, isSelf, isSelected, translatedText, isEnabled, onClick, onLongClick, onDoubleClick, onTouch, onError) }
    return Unit
}
