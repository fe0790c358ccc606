/*
 * Posts a local high-priority notification for each incoming IM message that the user did not send
 * and that does not belong to the conversation stored in lastConversationId. Each message is
 * turned into a conversation ID such as "group_<id>" or "c2c_<id>". That ID is used for the
 * open-conversation check, as the notification ID and as the PendingIntent request code, so newer
 * messages in a conversation replace its older notification. ensureChannel runs before every post
 * so that the "tuikit" channel exists. The object also serves as a V2TIMCallback that clears
 * EventUploader.loading on either outcome.
 */
package app.im2

import android.app.PendingIntent
import android.content.Intent
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.util.Log
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMMessage
import com.torvevel.babyfriend.BabyFriendApp
import com.torvevel.babyfriend.MainActivity
import com.torvevel.babyfriend.R

object ImMsgNotifier : V2TIMCallback {

    private const val TAG = "ImMsgNotifier"

    @Volatile var lastConversationId: String? = null
    @Volatile var pendingState: ImMessageListener? = null

    fun notifyNewMessage(msg: V2TIMMessage) {
        Log.i(TAG, "onRecvNewMessage recv: isSelf=${msg.isSelf}, userID=${msg.userID}, groupID=${msg.groupID}, elemType=${msg.elemType}")
        if (msg.isSelf) return

        // The group ID wins when both IDs are set. A message with neither ID returns without
        // posting anything.
        val (convPrefix, convSuffix) = when {
            !msg.groupID.isNullOrBlank() -> "group" to msg.groupID
            !msg.userID.isNullOrBlank() -> "c2c" to msg.userID
            else -> return
        }
        // For example, a groupID of "g1" gives "group_g1", and a userID of "u9" gives "c2c_u9".
        val conversationId = "${convPrefix}_$convSuffix"
        // No notification for the conversation that is currently open
        if (conversationId == lastConversationId) return

        val app = BabyFriendApp.instance ?: return
        val manager = NotificationManagerCompat.from(app)
        // Skips channel creation and notification building when the user has turned off
        // notifications for the app.
        if (!manager.areNotificationsEnabled()) {
            Log.d(TAG, "notifications disabled, skip")
            return
        }

        // The title falls back from remark to nickname to sender ID, then to a fixed text. A blank
        // value counts as missing.
        val sender = msg.friendRemark?.takeIf { it.isNotBlank() }
            ?: msg.nickName?.takeIf { it.isNotBlank() }
            ?: msg.sender?.takeIf { it.isNotBlank() }
            ?: "新消息"
        // Only type 1 shows the real text, and blank text falls back to a placeholder. Every other
        // listed type gets its own bracketed label, and unknown types get a generic one.
        val content = when (msg.elemType) {
            1 -> msg.textElem?.text?.takeIf { it.isNotBlank() } ?: "[消息]"
            2 -> "[自定义消息]"
            3 -> "[图片]"
            4 -> "[语音]"
            5 -> "[视频]"
            6 -> "[文件]"
            7 -> "[位置]"
            8 -> "[表情]"
            10 -> "[聊天记录]"
            else -> "[新消息]"
        }

        // This runs for every message. When the channel ID already exists, Android keeps that
        // channel's importance and sound, so later edits to those settings in ensureChannel won't
        // reach existing installs.
        ensureChannel(app)

        val intent = Intent(app, MainActivity::class.java).apply {
            // CLEAR_TOP with SINGLE_TOP reuses a running MainActivity and hands it the intent
            // instead of stacking a new instance.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            putExtra("extra_im_conversation_id", conversationId)
        }
        // Using the hash as request code gives each conversation its own PendingIntent.
        // FLAG_UPDATE_CURRENT refreshes its extras, and FLAG_IMMUTABLE is required when targeting
        // Android 12 or later.
        val pendingIntent = PendingIntent.getActivity(
            app, conversationId.hashCode(), intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // This channel ID must match the one created in ensureChannel.
        val notification = NotificationCompat.Builder(app, "tuikit")
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(sender)
            .setContentText(content)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(NotificationCompat.CATEGORY_MESSAGE)
            .setContentIntent(pendingIntent)
            .build()

        // notify can throw, for example when the notification permission is denied on Android 13
        // and later. The failure is only logged.
        Result.runCatching {
            NotificationManagerCompat.from(app).notify(conversationId.hashCode(), notification)
        }.onFailure { e ->
            Log.w(TAG, "notify failed", e)
        }
    }

    fun ensureChannel(app: BabyFriendApp) {
        val defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val audioAttrs = AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .build()

        val imManager = NotificationManagerCompat.from(app)

        // High importance allows heads-up display, with the default notification sound and
        // vibration.
        val imChannel = NotificationChannelCompat.Builder("tuikit", NotificationManagerCompat.IMPORTANCE_HIGH)
            .setName("消息通知")
            .setDescription("私信、聊天等即时消息提醒")
            .setSound(defaultSound, audioAttrs)
            .setVibrationEnabled(true)
            .build()

        imManager.createNotificationChannel(imChannel)
    }

    /**
     * Both outcomes end the loading state the same way.
     */
    override fun onError(code: Int, desc: String?) {
        EventUploader.loading.value = false
    }

    override fun onSuccess() {
        EventUploader.loading.value = false
    }
}
