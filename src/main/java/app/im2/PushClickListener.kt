/*
 * Handles taps on push notifications whose ext payload is a JSON string. PushRouter gets the first
 * chance and stops further handling when it returns true. Otherwise the conversationID and
 * conversationType are read and the prefixed conversation ID is published to
 * ImConversationStore.pendingConversationId for an observer to open.
 */
package app.im2

import app.push2.PushRouter
import com.tencent.qcloud.tim.push.TIMPushListener
import android.util.Log
import im.ImConversationStore
import org.json.JSONObject

class PushClickListener : TIMPushListener() {
    override fun onNotificationClicked(ext: String?) {
        Log.d("TimPushHelper", "onNotificationClicked ext=$ext")
        if (ext.isNullOrBlank()) return
        if (PushRouter.handlePushClick(ext)) return
        Result.runCatching {
            val json = JSONObject(ext)
            val conversationID = json.optString("conversationID")
            // A missing or non-numeric type becomes 0 and so opens as a c2c conversation.
            val conversationType = json.optString("conversationType").toIntOrNull() ?: 0
            // Result.runCatching is inline, so this return exits onNotificationClicked itself.
            if (conversationID.isBlank()) return

            // Type 2 is a group conversation, anything else is a one-to-one chat
            val imConvId = if (conversationType == 2) {
                "group_$conversationID"
            } else {
                "c2c_$conversationID"
            }

            ImConversationStore.pendingConversationId.value = imConvId
        }.onFailure {
            Log.e("TimPushHelper", "parse ext failed: ${it.message}")
        }
    }
}
