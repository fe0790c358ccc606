/*
 * Runs as a no-argument callback: it reads the tracking number from the held JSON, puts it on the
 * clipboard as plain text, then confirms with a short toast.
 */
package app.express

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import kotlinx.serialization.json.JsonObject
import util.JsonUtils

/** 复制 on a parcel's tracking header (kind 11): its tracking number (`nu`) goes to the clipboard. */
class CopyTrackingAction(@JvmField val kind: Int, @JvmField val tracking: JsonObject?, @JvmField val context: Context?) : () -> Unit {
    override fun invoke() {
        // Without a context there is no clipboard service or toast to reach, so the action does
        // nothing.
        val context = context ?: return
        val number = JsonUtils.asString("", JsonUtils.get(tracking, "nu"))
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("快递单号", number))
        Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show()
    }
}
