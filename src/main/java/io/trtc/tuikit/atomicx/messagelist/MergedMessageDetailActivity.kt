/*
 * Shows the messages inside a forwarded chat record on a page of their own: a back link, the
 * record's title, and a lazy list of entries, each with an avatar, a line holding the sender's
 * name and time, and the content. A caller passes a record through start, which stores the
 * MessageInfo in a process-wide map under a fresh integer key and puts only that key in the
 * intent. onCreate looks the record up again and opens a MERGED MessageListStore for its msgID. It
 * then composes the page around a MergedMessageDetailViewModel kept in the activity's
 * ViewModelStore, whose onOpenMerged hook points back at start so a record reported through it
 * opens another page. A finishing activity removes its entry from the map.
 */
package io.trtc.tuikit.atomicx.messagelist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.viewmodel.compose.viewModel
import app.navigation.runComposable
import io.trtc.tuikit.atomicx.R
import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.Avatar
import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.AvatarContent
import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.AvatarSize
import io.trtc.tuikit.atomicx.basecomponent.theme.LocalTheme
import io.trtc.tuikit.atomicx.conversationlist.ui.messagePreview
import io.trtc.tuikit.atomicx.messagelist.utils.getSenderDisplayName
import io.trtc.tuikit.atomicx.messagelist.viewmodels.MergedMessageDetailViewModel
import io.trtc.tuikit.atomicx.messagelist.viewmodels.MergedMessageDetailViewModelFactory
import io.trtc.tuikit.atomicx.messagelist.viewmodels.MessageListViewModelFactory
import io.trtc.tuikit.atomicxcore.api.message.MessageInfo
import io.trtc.tuikit.atomicxcore.api.message.MessageListStore
import io.trtc.tuikit.atomicxcore.api.message.MessageListType
import io.trtc.tuikit.atomicxcore.api.message.MessageType

/** The messages inside a forwarded chat record, opened from its card. */
class MergedMessageDetailActivity : ComponentActivity() {
    companion object {
        /**
         * Holds the records for pages that are open or about to open, keyed by the integer sent in
         * the intent, so the MessageInfo itself never goes into the Intent. The map lives as long
         * as the process. A recreated activity therefore finds its record again, but after process
         * death the lookup comes back empty and onCreate finishes.
         */
        private val openMessages = HashMap<Int, MessageInfo>()
        /**
         * Raised by one on each start call, so keys within a process are distinct, beginning at 0.
         */
        private var nextKey = 0
        private const val EXTRA_KEY = "merged_message_key"

        fun start(context: Context, message: MessageInfo) {
            // Post-increment: the first call uses key 0 and leaves nextKey at 1, and the next call
            // uses key 1.
            val key = nextKey++
            openMessages[key] = message
            // FLAG_ACTIVITY_NEW_TASK lets start be called with a context that is not an activity,
            // such as the application context.
            context.startActivity(Intent(context, MergedMessageDetailActivity::class.java).putExtra(EXTRA_KEY, key).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }

        @JvmStatic
        fun messageListViewModelFactory(store: MessageListStore) = MessageListViewModelFactory(store)

        /**
         * Same as above, but the factory also carries the record the page is about.
         */
        @JvmStatic
        fun mergedMessageDetailViewModelFactory(store: MessageListStore, message: MessageInfo) = MergedMessageDetailViewModelFactory(store, message)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getIntExtra returns -1 when the extra is missing, which is below every key start hands
        // out from 0 upward, so such an intent finds no record.
        val message = openMessages[intent.getIntExtra(EXTRA_KEY, -1)]
        val msgID = message?.msgID
        // With no record, or a record whose msgID is null, the page closes at once, because the
        // store below is keyed by msgID.
        if (msgID == null) {
            finish()
            return
        }
        // The store is opened for the record's msgID with list type MERGED, and the view model
        // factory is built around it and the record.
        val store = MessageListStore.create(msgID, MessageListType.MERGED)
        // The supplier's invoke result is cast to the merged-detail factory; any other result
        // makes this cast throw ClassCastException.
        val factory = MessageActionSupplier(store, message).invoke() as MergedMessageDetailViewModelFactory
        // The null first argument means no parent composition. mergedDetailViewModel already
        // creates the view model while wiring its hook, before any content is composed.
        setContent(null, mergedDetailContent(this, message, mergedDetailViewModel(this, factory)))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only a finishing activity drops its entry. A destroy caused by a configuration change
        // keeps it, so the recreated activity, which has the same intent, looks up the same key
        // and finds the record.
        if (isFinishing) openMessages.remove(intent.getIntExtra(EXTRA_KEY, -1))
    }
}

/** The page's view model, kept by the activity; a record tapped inside opens its own page. */
internal fun mergedDetailViewModel(activity: MergedMessageDetailActivity, factory: MergedMessageDetailViewModelFactory): Lazy<MergedMessageDetailViewModel> {
    // ViewModelLazy keeps the view model in the activity's ViewModelStore. After a configuration
    // change the new activity gets the same instance, and the factory is not called again.
    val viewModel = ViewModelLazy(MergedMessageDetailViewModel::class, { activity.viewModelStore }, { factory })
    // Reading value here creates or fetches the view model immediately. The hook is set again on
    // every call, so after recreation start receives the current activity as its context.
    viewModel.value.onOpenMerged = { MergedMessageDetailActivity.start(activity, it) }
    return viewModel
}

/** The page: the record's title with 返回, and its messages; the sound still playing stops when it closes. */
internal fun mergedDetailContent(activity: MergedMessageDetailActivity, message: MessageInfo, viewModel: Lazy<MergedMessageDetailViewModel>): @Composable () -> Unit = {
    val colors = LocalTheme.current.colors
    DisposableEffect(viewModel, MessageListDispatcher(0, viewModel) as DisposableEffectScope.() -> DisposableEffectResult)
    Column(Modifier.fillMaxSize().background(colors.bgColorOperate)) {
        // Header row: the back link, then the title, which takes the remaining width through
        // weight(1f).
        Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            // The back link's click handler is built by wrapping MergedDetailSupplier (kind 0,
            // holding the activity) in NestedSupplierWrapper kind 0.
            Text(
                stringResource(R.string.chat_setting_back),
                Modifier.clickable(onClick = NestedSupplierWrapper(0, MergedDetailSupplier(0, activity) as () -> Unit) as () -> Unit),
                color = colors.textColorLink, fontSize = 16.sp
            )
            // Falls back to the generic chat-record string when the body, its mergedMessage or the
            // title is null.
            Text(
                message.messageBody?.mergedMessage?.title ?: stringResource(R.string.message_list_forward_chat_record),
                Modifier.weight(1f).padding(horizontal = 12.dp),
                color = colors.textColorPrimary,
                fontSize = 17.sp
            )
        }
        // The list takes the height left below the header. Its content comes from
        // MessageListDispatcher kind 2, which receives the view model's messages state object
        // rather than a copy of its value.
        LazyColumn(Modifier.weight(1f).fillMaxWidth(), content = MessageListDispatcher(2, viewModel.value.messages) as LazyListScope.() -> Unit)
    }
}

/** One message of the record: the sender's avatar and name, the time, and the content. */
@Composable
fun MessageItem(message: MessageInfo, modifier: Modifier = Modifier) {
    // UserInfo is called twice with opposite flags: the avatar goes in the left slot, and the
    // name-and-time line goes above the body in the right column.
    Row(modifier.padding(horizontal = 16.dp, vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
        UserInfo(message, true, false)
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            UserInfo(message, false, true)
            MessageBody(message)
        }
    }
}

/** The sender's avatar, or the sender's name with the message's time. */
@Composable
fun UserInfo(message: MessageInfo, showAvatar: Boolean, showName: Boolean) {
    val colors = LocalTheme.current.colors
    if (showAvatar) {
        // A null or empty URL shows the default avatar, so Image is only built with a non-empty
        // URL and the sender's display name.
        val avatar = message.sender?.avatarURL
        Avatar(content = if (avatar.isNullOrEmpty()) AvatarContent.Default() else AvatarContent.Image(avatar, getSenderDisplayName(message)), size = AvatarSize.M)
    }
    if (showName) {
        // Name and time are joined by two spaces; a sender shown as "Ann" whose time formats to
        // "10:05" gives "Ann  10:05".
        Text(getSenderDisplayName(message) + "  " + io.trtc.tuikit.atomicx.messagelist.ui.formatMessageTime(message.timestamp), color = colors.textColorSecondary, fontSize = 12.sp)
    }
}

/** The content, a tap on which the view model handles: a record opens, a sound plays, a file or video opens. */
@Composable
internal fun MessageBody(message: MessageInfo) {
    // viewModel() without a factory asks the nearest ViewModelStoreOwner, here the activity, under
    // the class's default key. That is the same key ViewModelLazy used, so it returns the instance
    // mergedDetailViewModel created.
    val viewModel: MergedMessageDetailViewModel = viewModel()
    // The tap handler is MessageActionSupplier kind 0, holding the message and the view model.
    val onClick = MessageActionSupplier(0, message, viewModel) as () -> Unit
    // Merged records get a card; every other message type is shown as a single preview line.
    if (message.messageType == MessageType.MERGED) MergedRecordCard(message, onClick) else MessageContent(message, onClick)
}

/** A message's content as one line of text. */
@Composable
fun MessageContent(message: MessageInfo, onClick: () -> Unit) {
    // remember keeps one interaction source per item across recompositions. Passing it to
    // clickable with a null indication means a tap shows no ripple.
    val interaction = remember(MessageItemSupplier(0) as () -> MutableInteractionSource)
    Text(
        messagePreview(message),
        Modifier.clickable(interaction, null, onClick = NestedSupplierWrapper(1, onClick) as () -> Unit),
        color = LocalTheme.current.colors.textColorPrimary, fontSize = 15.sp
    )
}

/** A chat record inside the record: its title and the first lines it holds. */
@Composable
fun MergedRecordCard(message: MessageInfo, onClick: () -> Unit) {
    val colors = LocalTheme.current.colors
    // Same per-card interaction source and no indication as in MessageContent.
    val interaction = remember(MessageItemSupplier(1) as () -> MutableInteractionSource)
    // May be null, in which case the card shows the generic title and no lines.
    val merged = message.messageBody?.mergedMessage
    Column(
        Modifier.background(colors.bgColorOperate, RoundedCornerShape(8.dp))
            .clickable(interaction, null, onClick = NestedSupplierWrapper(2, onClick) as () -> Unit)
            .padding(10.dp)
    ) {
        Text(merged?.title ?: stringResource(R.string.message_list_forward_chat_record), color = colors.textColorPrimary, fontSize = 15.sp)
        // Shows at most three abstract lines, each clipped to one line: a list of five shows its
        // first three, and a null or empty list shows none.
        merged?.abstractList?.take(3)?.forEach { Text(it, color = colors.textColorSecondary, fontSize = 12.sp, maxLines = 1) }
    }
}

// The pieces' lambda classes (MergedDetailSupplier, MessageItemSupplier, NestedSupplierWrapper, ...) call these.

/** The list's key of a message: its ID, or its place when it has none. */
fun messageKey(index: Int, message: MessageInfo): Any = message.msgID ?: index

/**
 * Adds one full-width MessageItem per message in the state's current list, with keys from
 * MergedMessageIndexFunction, and always returns Unit.
 */
fun buildListContent(messages: MutableState<List<MessageInfo>>, scope: LazyListScope): Any {
    scope.itemsIndexed(messages.value, key = MergedMessageIndexFunction() as (Int, MessageInfo) -> Any) { _, message ->
        MessageItem(message, Modifier.fillMaxWidth())
    }
    return Unit
}

/**
 * Returns a new MutableInteractionSource on every call.
 */
fun createDefaultValue(): Any = MutableInteractionSource()

@JvmName("invokeFirstCallback")
fun mergedFirstCallback(action: () -> Unit): Any { action(); return Unit }

@JvmName("invokeSecondCallback")
fun mergedSecondCallback(action: () -> Unit): Any { action(); return Unit }

fun invokeThirdCallback(action: () -> Unit): Any { action(); return Unit }

fun invokeFourthCallback(action: () -> Unit): Any { action(); return Unit }

/**
 * Composes MessageItem again in the given composer with the given modifier; the changed and
 * defaults ints are not used.
 */
fun restartMessageItemWithModifier(message: MessageInfo, modifier: Modifier, changed: Int, defaults: Int, composer: Composer, changedAgain: Int): Any {
    runComposable(composer) { MessageItem(message, modifier) }
    return Unit
}

/**
 * Composes UserInfo again with both flags as given; the ints are not used.
 */
fun restartMessageItemWithSelection(message: MessageInfo, showAvatar: Boolean, showName: Boolean, changed: Int, defaults: Int, composer: Composer, changedAgain: Int): Any {
    runComposable(composer) { UserInfo(message, showAvatar, showName) }
    return Unit
}

/**
 * Composes the one-line content again with its tap handler.
 */
fun restartFirstActionMessage(message: MessageInfo, onClick: () -> Unit, changed: Int, composer: Composer, changedAgain: Int): Any {
    runComposable(composer) { MessageContent(message, onClick) }
    return Unit
}

/**
 * Composes the nested record card again with its tap handler.
 */
fun restartSecondActionMessage(message: MessageInfo, onClick: () -> Unit, changed: Int, composer: Composer, changedAgain: Int): Any {
    runComposable(composer) { MergedRecordCard(message, onClick) }
    return Unit
}

object `MergedMessageDetailActivity$onCreate$1$2` {
    /**
     * Finishing makes onDestroy see isFinishing, so the record's entry is removed from
     * openMessages.
     */
    @JvmStatic fun finishActivity(activity: MergedMessageDetailActivity): Any { activity.finish(); return Unit }
}

/**
 * onDispose runs stopAudio when the effect leaves composition or restarts because its key changed.
 */
object `MergedMessageDetailActivity$onCreate$1` {
    /** A sound of the record still playing stops when the page leaves. */
    @JvmStatic fun initAudioPlayerEffect(viewModel: Lazy<MergedMessageDetailViewModel>, scope: DisposableEffectScope): DisposableEffectResult =
        scope.onDispose { viewModel.value.stopAudio() }
}

object `MergedMessageDetailActivityKt$MessageContent$1` {
    /**
     * Passes the tapped message to onMessageClick, which decides whether something opens or plays.
     */
    @JvmStatic fun handleMessage(message: MessageInfo, viewModel: MergedMessageDetailViewModel): Any { viewModel.onMessageClick(message); return Unit }
}

/**
 * Each build returns a new interaction source; the same holds for the object below.
 */
object `MergedMessageDetailActivityKt$MessageItem$1$3$1$1$messageContent$1` {
    @JvmStatic fun build(): Any = MutableInteractionSource()
}

object `MergedMessageDetailActivityKt$MessageItem$1$3$1$1$userInfo$1` {
    @JvmStatic fun build(): Any = MutableInteractionSource()
}
