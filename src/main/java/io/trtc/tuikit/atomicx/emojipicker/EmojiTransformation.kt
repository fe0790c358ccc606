@file:JvmName("EmojiTransformationKt")

package io.trtc.tuikit.atomicx.emojipicker

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.sp
import app.navigation.runComposable
import io.trtc.tuikit.atomicx.basecomponent.theme.LocalTheme
import io.trtc.tuikit.atomicx.emojipicker.model.Emoji

/** An emoji drawn at [size] (sp): its name, the tree holding no emoji art. */
@Composable
fun EmojiImage(emoji: Emoji, size: Float) {
    Text(emoji.name, color = LocalTheme.current.colors.textColorPrimary, fontSize = size.sp)
}

/** The emoji of [key] (as it stands in message text) drawn at [size]; an unknown key shows as it is. */
@Composable
fun EmojiImage(key: String, size: Float) {
    EmojiImage(EmojiManager.findEmoji(LocalContext.current, key) ?: Emoji(key), size)
}

/** [emoji] at [size] composed (EmojiTransformationLambda's kind 0). */
fun emojiTransformationRestart(emoji: Emoji, size: Float, changed: Int, composer: Composer, changedAgain: Int): Any {
    runComposable(composer) { EmojiImage(emoji, size) }
    return Unit
}
