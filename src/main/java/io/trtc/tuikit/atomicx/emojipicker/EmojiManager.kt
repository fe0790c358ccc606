package io.trtc.tuikit.atomicx.emojipicker

import android.content.Context
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import io.trtc.tuikit.atomicx.R
import io.trtc.tuikit.atomicx.basecomponent.utils.getAppContext
import io.trtc.tuikit.atomicx.emojipicker.model.Emoji

/** The built-in emoji set, read from R.array.buildin_emoji_key and R.array.buildin_emoji_name. */
object EmojiManager {
    private var emojis: List<Emoji>? = null

    fun getEmojiList(context: Context): List<Emoji> = emojis ?: run {
        val res = context.applicationContext.resources
        val keys = res.getStringArray(R.array.buildin_emoji_key)
        val names = res.getStringArray(R.array.buildin_emoji_name)
        keys.mapIndexed { i, key -> Emoji(key, names.getOrElse(i) { key }) }.also { emojis = it }
    }

    fun findEmoji(context: Context, key: String): Emoji? = getEmojiList(context).firstOrNull { it.key == key }

    /** [text] with every emoji key replaced by the emoji's name. */
    fun keysToNames(context: Context, text: String): String {
        if (!text.contains('[')) return text
        var result = text
        getEmojiList(context).forEach { if (result.contains(it.key)) result = result.replace(it.key, it.name) }
        return result
    }
}

/** The emojis used last, newest first, kept in the app's preferences. */
object RecentEmojiManager {
    private const val PREFS = "atomicx_recent_emoji"
    private const val KEY = "recent"
    private const val MAX = 8

    fun getRecentEmojiKeys(context: Context = getAppContext()): List<String> =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, null)
            ?.split('\n')?.filter { it.isNotEmpty() } ?: emptyList()

    fun updateRecentEmoji(key: String, context: Context = getAppContext()) {
        val keys = (listOf(key) + getRecentEmojiKeys(context).filter { it != key }).take(MAX)
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY, keys.joinToString("\n")).apply()
    }
}

/** [text] with emoji keys shown as their names, and the inline content that goes with it (none: the emojis are text). */
@Composable
fun rememberEmojiText(text: String): Pair<AnnotatedString, Map<String, InlineTextContent>> {
    val context = LocalContext.current
    return remember(text) { AnnotatedString(EmojiManager.keysToNames(context, text)) to emptyMap() }
}

@Composable
fun rememberEmojiKeyToName(text: String): String {
    val context = LocalContext.current
    return remember(text) { EmojiManager.keysToNames(context, text) }
}
