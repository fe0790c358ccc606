/*
 * Builds a screen's objects from one string, chosen by kind. For most kinds arg is an id that goes
 * straight into a view model constructor and p1 is ignored. For the rest p1 carries the target: an
 * UploadItem to copy, a WebView to load HTML into, a Context to create a WebView from, or a
 * DisposableEffectScope. Kind 3 records the open conversation in ImMsgNotifier and clears it when
 * the effect is disposed.
 */
package app.ui.compose2

import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.DisposableEffectScope
import androidx.core.app.NotificationManagerCompat
import app.community.PartnerFetchJob
import app.im2.ImMsgNotifier
import app.pet.PetArchiveViewModel
import app.pet.PetFormViewModel as PetDetailViewModel
import app.pet.RecordViewModel2 as PetDiaryViewModel
import app.pet.RecordViewModel2 as PetExpenseViewModel
import app.pet.PetGrowthViewModel
import app.pet.HomeViewModel as ReminderViewModel
import app.upload.UploadItem
import com.torvevel.babyfriend.BabyFriendApp
import app.ui.compose.PagingViewModel

class ScreenFactory(val arg: String, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            13 -> PetDiaryViewModel(arg)
            // Differs from kind 1 only in the last PartnerFetchJob argument, 1 here against 0
            // there.
            7 -> PagingViewModel(10, PartnerFetchJob(arg, null, 1))
            12 -> PetExpenseViewModel(arg)
            6 -> {
                val view = p1 as WebView
                // arg is loaded as raw HTML, without the styled wrapper that kind 14 and the last
                // branch add.
                view.loadDataWithBaseURL(null, arg, "text/html", "UTF-8", null)
                Unit
            }
            9 -> PetArchiveViewModel(arg)
            // copy keeps every other field of the item; kind 5 also sets state to "success".
            4 -> (p1 as UploadItem).copy(localUri = arg)
            5 -> (p1 as UploadItem).copy(url = arg, state = "success")
            1 -> PagingViewModel(10, PartnerFetchJob(arg, null, 0))
            11 -> PetGrowthViewModel(arg)
            2 -> PetDetailViewModel(arg)
            // Creates and returns a new WebView with JavaScript off and a transparent background.
            // arg is put into the body of a template that caps images and tables at full width.
            14 -> WebView(p1 as Context).apply {
                settings.javaScriptEnabled = false
                settings.defaultTextEncodingName = "utf-8"
                setBackgroundColor(android.graphics.Color.TRANSPARENT)
                isVerticalScrollBarEnabled = false
                isHorizontalScrollBarEnabled = false
                webViewClient = WebViewClient()
                loadDataWithBaseURL(null, """
                    <!DOCTYPE html><html><head>
                    <meta charset=\"utf-8\">
                    <meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">
                    <style>
                      body{margin:0;padding:0;font-size:14px;color:#333;line-height:1.6;word-break:break-all;}
                      img{max-width:100%;height:auto;display:block;}
                      table{max-width:100%;}
                    </style>
                    </head><body>$arg</body></html>
                """.trimIndent(), "text/html", "utf-8", null)
            }
            8 -> PetDetailViewModel(arg)
            3 -> {
                val id = arg
                // Set even for a blank id, so a blank conversation still replaces the previous
                // one.
                ImMsgNotifier.lastConversationId = id
                if (!id.isBlank()) {
                    // The conversation is on screen now, so its pending notification is dropped
                    runCatching {
                        // runCatching swallows any failure here, including a null app instance
                        // hitting !!, and the screen continues.
                        val app = BabyFriendApp.instance!!
                        // This cancels only a notification posted under the same integer,
                        // id.hashCode().
                        NotificationManagerCompat.from(app).cancel(id.hashCode())
                    }
                }
                (p1 as DisposableEffectScope).onDispose {
                    // The id is cleared only if it is still this screen's, so a newer conversation
                    // that set its own id keeps it.
                    if (ImMsgNotifier.lastConversationId == id) {
                        ImMsgNotifier.lastConversationId = null
                    }
                }
            }
            10 -> ReminderViewModel(arg)
            0 -> PetDetailViewModel(arg)
            else -> {
                // Wraps arg in the same template as kind 14 but loads it into the existing WebView
                // from p1, returning Unit.
                val view = p1 as WebView
                view.loadDataWithBaseURL(null, """
                <!DOCTYPE html><html><head>
                <meta charset=\"utf-8\">
                <meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">
                <style>
                  body{margin:0;padding:0;font-size:14px;color:#333;line-height:1.6;word-break:break-all;}
                  img{max-width:100%;height:auto;display:block;}
                  table{max-width:100%;}
                </style>
                </head><body>$arg</body></html>
            """.trimIndent(), "text/html", "utf-8", null)
                Unit
            }
        }
    }
}
