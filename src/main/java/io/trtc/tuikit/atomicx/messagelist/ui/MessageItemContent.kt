/*
 * Renders one chat message row in Jetpack Compose; the caller precomputes every layout flag and
 * then calls the instance like a composable function. invoke first collapses hidden system or
 * unsupported messages to an empty Box. It then picks either a full layout, with time label,
 * optional checkbox and user info, or a bare row that only calls the renderer. messageContent
 * wraps the renderer output in a bubble whose rounded corners depend on alignment, sender and
 * aggregation, and messageSpacer separates bubble from user info. Multi-select mode and the
 * selected set are read from State objects, so the row recomposes when either changes.
 */
package io.trtc.tuikit.atomicx.messagelist.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.trtc.tuikit.atomicx.basecomponent.config.MessageAlignment
import io.trtc.tuikit.atomicx.basecomponent.theme.ColorScheme
import io.trtc.tuikit.atomicx.messagelist.config.MessageListConfigProtocol
import io.trtc.tuikit.atomicx.messagelist.ui.messagerenderers.DefaultMessageRenderer
import io.trtc.tuikit.atomicx.messagelist.ui.widgets.MessageCheckBox
import io.trtc.tuikit.atomicx.messagelist.viewmodels.MessageListViewModel
import io.trtc.tuikit.atomicxcore.api.message.MessageInfo
import io.trtc.tuikit.atomicxcore.api.message.MessageType

/**
 * 消息列表项 Compose 组件
 * 负责渲染单个消息项，包括用户信息、消息内容、时间和多选框等
 */
internal class MessageItemContent(
    private val isShowSystemMessage: Boolean,
    private val message: MessageInfo,
    private val isShowUnsupportMessage: Boolean,
    private val renderer: MessageRenderer,
    private val renderConfig: MessageRenderConfig,
    private val config: MessageListConfigProtocol,
    private val modifier: Modifier,
    private val topPadding: Dp,
    private val bottomPadding: Dp,
    private val messageViewModel: MessageListViewModel,
    private val timeString: String?,
    private val isShowTimeMessage: Boolean,
    private val colors: ColorScheme,
    private val isMultiSelectModeDelegate: State<Boolean>,
    private val selectedMessagesDelegate: State<Collection<MessageInfo>>,
    private val isSelf: Boolean,
    private val isShowUserInfo: Boolean,
    private val context: Context,
    private val nextMessageIsAggregation: Boolean,
    private val isShowAvatar: Boolean,
    private val isShowNickname: Boolean,
    private val onUserLongPress:(String) -> Unit,
    private val onUserClick: (String) -> Unit,
    private val avatarSpacing: Dp
) {


    /**
     * Draws the bubble around the rendered message; merged messages, or configs with
     * showMessageBubble off, get a plain Box with no background or padding.
     */
    @Composable
    private fun messageContent(message: MessageInfo, messageContext: Context) {
        // Outgoing and incoming bubbles take different theme colors, chosen by the isSelf
        // constructor flag.
        val bubbleColors = if (isSelf) colors.bubbleColorOutgoing else colors.bubbleColorIncoming
        /// the case of rendering merge message
        if (renderConfig.showMessageBubble && message.messageType != MessageType.MERGED) {
            // In the aggregation case one bottom corner is squared (bottom-end for own messages,
            // bottom-start for others); otherwise one top corner is squared instead.
            val modifier = if (nextMessageIsAggregation) {
                val shape = if (isSelf) {
                    RoundedCornerShape(
                        topStart = 12.dp,
                        topEnd = 12.dp,
                        bottomEnd = 0.dp,
                        bottomStart = 12.dp
                    )
                } else {
                    RoundedCornerShape(
                        topStart = 12.dp,
                        topEnd = 12.dp,
                        bottomEnd = 12.dp,
                        bottomStart = 0.dp
                    )
                }
                // Padding comes after background, so the 12dp inset lies inside the colored shape.
                Modifier.background(
                    color = bubbleColors,
                    shape = shape
                ).padding(12.dp)
            } else {
                // Without aggregation the squared top corner follows the configured alignment:
                // LEFT squares top-start, RIGHT squares top-end, and any other alignment decides
                // by isSelf, so an own message matches RIGHT and another's matches LEFT.
                val shape = when (config.alignment){
                    MessageAlignment.LEFT -> RoundedCornerShape(
                        topStart = 0.dp,
                        topEnd = 12.dp,
                        bottomEnd = 12.dp,
                        bottomStart = 12.dp
                    )
                    MessageAlignment.RIGHT -> RoundedCornerShape(
                        topStart = 12.dp,
                        topEnd = 0.dp,
                        bottomEnd = 12.dp,
                        bottomStart = 12.dp
                    )
                    else -> if (isSelf) {
                        RoundedCornerShape(
                            topStart = 12.dp,
                            topEnd = 0.dp,
                            bottomEnd = 12.dp,
                            bottomStart = 12.dp
                        )
                    } else {
                        RoundedCornerShape(
                            topStart = 0.dp,
                            topEnd = 12.dp,
                            bottomEnd = 12.dp,
                            bottomStart = 12.dp
                        )
                    }
                }
                Modifier.background(
                    color = bubbleColors,
                    shape = shape
                ).padding(12.dp)
            }
            // This local modifier shadows the constructor's modifier, so only the bubble styling
            // applies to this Box.
            Box(modifier = modifier) {
                RenderMessage(
                    message = message,
                    renderer = renderer
                )
            }
        } else {
            // 不显示消息气泡时不设置背景色和padding
            Box {
                RenderMessage(
                    message = message,
                    renderer = renderer
                )
            }
        }
    }

    @Composable
    private fun messageSpacer() {
        // The same value is used for width and height, so in the Row it gives an avatarSpacing
        // horizontal gap and an avatarSpacing minimum height.
        Spacer(modifier = Modifier.size(avatarSpacing))
    }

    /**
     * Entry point for callers; each early return still emits an empty Box and stops.
     */
    @Composable
    operator fun invoke() {
        // System messages are dropped unless isShowSystemMessage is set.
        if (!isShowSystemMessage && message.messageType == MessageType.SYSTEM) {
            Box(modifier = Modifier) {}
            return
        }
        // When the resolved renderer is DefaultMessageRenderer and unsupported messages are
        // hidden, the item collapses the same way.
        if (!isShowUnsupportMessage && renderer is DefaultMessageRenderer) {
            Box(modifier = Modifier) {}
            return
        }
        // With showMessageMeta off, the else branch skips time, checkbox, user info and bubble,
        // and renders directly in a full-width row with 10dp vertical padding.
        if (renderConfig.showMessageMeta) {
            // Alignment of the inner row: fixed by LEFT or RIGHT, otherwise own messages are
            // pushed to the end.
            val horizontalArrangement = when (config.alignment) {
                MessageAlignment.LEFT -> Arrangement.Start
                MessageAlignment.RIGHT -> Arrangement.End
                else -> if (message.isSelf) Arrangement.End else Arrangement.Start
            }
            Box(
                modifier = modifier.fillMaxWidth()
            ) {
                // topPadding and bottomPadding wrap the whole item, time label included.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = topPadding, bottom = bottomPadding)
                ) {
                    //--------------------time---------------------
                    timeString?.let {
                        // The label appears only for a non-null, non-empty string when time
                        // messages are enabled.
                        if (timeString.isNotEmpty() && isShowTimeMessage) {
                            // The inner padding subtracts the Column's padding so the label ends
                            // up 20dp from the item edges overall; for example topPadding 8dp
                            // gives 12dp here and 20dp in total.
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(
                                        start = 0.dp,
                                        top = 20.dp - topPadding,
                                        end = 0.dp,
                                        bottom = 20.dp - bottomPadding,
                                    ),
                                contentAlignment = Alignment.Center
                            ) {
                                Text(
                                    text = timeString,
                                    modifier = Modifier.fillMaxWidth(),
                                    color = colors.textColorSecondary,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Normal,
                                    textAlign = TextAlign.Center
                                )
                            }
                        }
                    }
                    //------------------checkBox--------------------
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Bottom
                    ) {
                        // In multi-select mode a checkbox precedes the message, checked when the
                        // selected collection contains this message; reading both values makes
                        // this composition track them.
                        if (isMultiSelectModeDelegate.value) {
                            MessageCheckBox(
                                modifier = Modifier.align(Alignment.CenterVertically),
                                checked = selectedMessagesDelegate.value.contains(message)
                            )
                            // 12dp gap between the checkbox and the message row.
                            Spacer(Modifier.width(12.dp))
                        }
                        // Placed after the checkbox, fillMaxWidth takes the remaining width, and
                        // the computed arrangement pushes the pieces to the start or the end.
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = horizontalArrangement,
                            verticalAlignment = Alignment.Bottom
                        ) {
                            // Each piece is captured as a composable lambda so the when below can
                            // reorder them without duplicating UI code.
                            val renderMessage: @Composable () -> Unit = {
                                messageContent(
                                    message = message,
                                    messageContext = context
                                )
                            }
                            val userInfoContent: @Composable () -> Unit = {
                                // user info sits on the left unless the message is drawn on the right side
                                val isLeft = when (config.alignment) {
                                    MessageAlignment.LEFT -> true
                                    MessageAlignment.RIGHT -> false
                                    else -> !message.isSelf
                                }
                                val onLongPress = remember(onUserLongPress) {
                                    // Callbacks are remembered with their inputs as keys, so the
                                    // same instance survives recomposition until onUserLongPress,
                                    // onUserClick or message changes; the created objects are cast
                                    // to the function types UserInfoColumn takes.
                                    UserInfoMapper(onUserLongPress, 0) as (String) -> Unit
                                }
                                val onClick = remember(onUserClick, message) {
                                    ThunkInvoker(1, onUserClick, message) as () -> Unit
                                }
                                UserInfoColumn(
                                    message,
                                    isShowAvatar,
                                    isShowNickname,
                                    nextMessageIsAggregation,
                                    isLeft,
                                    onLongPress,
                                    onClick
                                )
                            }
                            val spacer: @Composable () -> Unit = { messageSpacer() }

                            // LEFT orders user info, spacer, bubble; RIGHT orders bubble, spacer,
                            // user info; TWO_SIDED uses the LEFT order for others and the RIGHT
                            // order for own messages. With isShowUserInfo false only the bubble
                            // remains.
                            val content: List<@Composable () -> Unit> = when (config.alignment) {
                                MessageAlignment.LEFT ->
                                    (if (isShowUserInfo) listOf(userInfoContent, spacer) else emptyList()) +
                                        listOf(renderMessage)
                                MessageAlignment.RIGHT ->
                                    listOf(renderMessage) +
                                        (if (isShowUserInfo) listOf(spacer, userInfoContent) else emptyList())
                                MessageAlignment.TWO_SIDED -> if (isSelf) {
                                    listOf(renderMessage) +
                                        (if (isShowUserInfo) listOf(spacer, userInfoContent) else emptyList())
                                } else {
                                    (if (isShowUserInfo) listOf(userInfoContent, spacer) else emptyList()) +
                                        listOf(renderMessage)
                                }
                            }

                            // Emitting in list order makes the list order the visual left-to-right
                            // order inside the Row.
                            content.forEach { it() }
                        }
                    }
                }
                //---------------------multiSelect-----------------------------------
                if (isMultiSelectModeDelegate.value) {
                    // In multi-select mode a Box matching the outer Box is added after the Column,
                    // so it sits on top and receives taps anywhere on the item before the message
                    // content does; its handler is remembered per view model and message.
                    val onClickCallbak = remember(messageViewModel,message) {
                        MessageInfoSupplier(messageViewModel, message, 0) as () -> Unit
                    }
                    Box(
                        modifier = Modifier.matchParentSize()
                            .clickable(onClick = onClickCallbak)
                    )
                }
            }
        } else {
            // 不显示消息气泡和元数据时，使用简化的布局
            Row(modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 10.dp)) {
                // The renderer draws alone, with no bubble, avatar, time label or checkbox.
                renderer.Render(message)
            }
        }
    }

}
