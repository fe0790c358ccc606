/*
 * Dispatches on kind to either create a web view or store a per-chat on/off flag, all through one
 * untyped function signature. For kind 0 the argument must be an Android Context. For every other
 * kind it must be a Boolean, which is written into the shared state and, when settings storage
 * exists, saved under a key made from a prefix and chatId. ChatPanel passes a kind 0 instance to
 * AndroidView as its factory.
 */
package app.report

import android.content.Context
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState
import settings.AppSettings

// kind 0 creates the web view for chatId as URL; the other kinds store a per-chat toggle
class ChatActionHandler(
    val chatId: String,
    val state: MutableState<Any?>,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(context: Any?): Any? = when (kind) {
        0 -> WebView(context as Context).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.cacheMode = WebSettings.LOAD_DEFAULT
            webViewClient = WebViewClient()
            loadUrl(chatId)
            // The finished WebView is put into the shared state, so holders of the same state can
            // reach it.
            state.value = this
        }
        1 -> {
            val isPinned = context as Boolean
            state.value = isPinned
            val key = "chat_pin_$chatId"
            val prefs = AppSettings.sp
            // When the settings storage is null, the flag stays only in state and is not saved.
            if (prefs != null) {
                prefs.edit().putBoolean(key, isPinned).apply()
            }
            // Unit is returned explicitly because every branch must yield a value for the Any?
            // result.
            Unit
        }
        2 -> {
            val newValue = context as Boolean
            state.value = newValue
            val key = "chat_noDisturb_$chatId"
            val prefs = AppSettings.sp
            if (prefs != null) {
                prefs.edit().putBoolean(key, newValue).apply()
            }
            Unit
        }
        else -> {
            val value = context as Boolean
            state.value = value
            // For example, chatId "42" gives the key "chat_blackList_42".
            val key = "chat_blackList_$chatId"
            val prefs = AppSettings.sp
            if (prefs != null) {
                prefs.edit().putBoolean(key, value).apply()
            }
            Unit
        }
    }
}
