package com.torvevel.babyfriend

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import compose.ContentHost
import im.ImConversationStore
import main.MainContent
import app.push2.PushRouter
import startup.ActivityStartup

class MainActivity : ComponentActivity() {

    companion object {
        @JvmField
        val NOTIFICATION_REQUEST_CODE = 0

        /**
         * 处理通知 Intent extra：payload 交给 PushRouter 路由，未处理时按 conversationId 记录待打开的会话。
         * onCreate 和 onNewIntent 共用。
         */
        @JvmStatic
        fun handlePushIntent(intent: Intent?) {
            // A non-blank payload is tried first. If PushRouter.handlePushClick returns true, the
            // conversation id is ignored. A blank or unrouted payload falls through to it.
            val payload = intent?.getStringExtra("payload")
            if (payload != null && !payload.isBlank()) {
                if (PushRouter.handlePushClick(payload)) {
                    return
                }
            }
            val conversationId = intent?.getStringExtra("extra_im_conversation_id")
            if (conversationId != null && !conversationId.isBlank()) {
                // Only a non-blank id overwrites the pending value. A null intent changes nothing.
                ImConversationStore.pendingConversationId.value = conversationId
            }
        }
    }

    // Android 13+ 通知权限请求
    val notificationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { }

    override fun onCreate(savedInstanceState: Bundle?) {
        // setTheme must come before super.onCreate for the theme to apply to the window.
        setTheme(R.style.Theme_BabyFriend)
        ActivityStartup.install(this)
        super.onCreate(savedInstanceState)

        // Android 13+：通知未开启时申请 POST_NOTIFICATIONS 权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            !NotificationManagerCompat.from(this).areNotificationsEnabled()
        ) {
            notificationPermissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS)
        }

        // 从通知冷启动时传入的 payload / conversationId
        handlePushIntent(intent)

        ContentHost.setContent(this, MainContent.content)
    }

    /**
     * 新 Intent 到达时（如点击通知）调用，交给 handlePushIntent 处理。
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // 更新 Activity 的 getIntent()，保证后续调用拿到的是最新 Intent
        setIntent(intent)
        handlePushIntent(intent)
    }
}
