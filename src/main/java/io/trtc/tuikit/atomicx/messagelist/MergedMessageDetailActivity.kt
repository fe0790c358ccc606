package io.trtc.tuikit.atomicx.messagelist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.trtc.tuikit.atomicx.R
import io.trtc.tuikit.atomicx.basecomponent.theme.LocalTheme
import io.trtc.tuikit.atomicx.messagelist.ui.MessageList
import io.trtc.tuikit.atomicx.messagelist.viewmodels.MessageListViewModelFactory
import io.trtc.tuikit.atomicxcore.api.message.MessageInfo
import io.trtc.tuikit.atomicxcore.api.message.MessageListStore
import io.trtc.tuikit.atomicxcore.api.message.MessageListType

/** The messages inside a forwarded chat record, opened from its card. */
class MergedMessageDetailActivity : ComponentActivity() {
    companion object {
        private var pendingMessage: MessageInfo? = null

        fun start(context: Context, message: MessageInfo) {
            pendingMessage = message
            context.startActivity(Intent(context, MergedMessageDetailActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }

        fun messageListViewModelFactory(store: MessageListStore) = MessageListViewModelFactory(store)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val message = pendingMessage
        val msgID = message?.msgID
        if (msgID == null) {
            finish()
            return
        }
        val factory = messageListViewModelFactory(MessageListStore.create(msgID, MessageListType.MERGED))
        setContent {
            val colors = LocalTheme.current.colors
            Column(Modifier.fillMaxSize().background(colors.bgColorOperate)) {
                Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(stringResource(R.string.chat_setting_back), Modifier.clickable { finish() }, color = colors.textColorLink, fontSize = 16.sp)
                    Text(
                        message.messageBody?.mergedMessage?.title ?: stringResource(R.string.message_list_forward_chat_record),
                        Modifier.weight(1f).padding(horizontal = 12.dp),
                        color = colors.textColorPrimary,
                        fontSize = 17.sp
                    )
                }
                MessageList(msgID, Modifier.weight(1f), viewModelFactory = factory)
            }
        }
    }
}
