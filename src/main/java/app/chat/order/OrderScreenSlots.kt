/*
 * Builds composable slot lambdas for an order-related chat screen and its rules and order-detail
 * pages. Each function takes plain values and MutableState holders and returns a lambda that the
 * caller places into a layout. The lambda either takes the scaffold's PaddingValues or runs in a
 * ColumnScope. State values are read inside the returned lambdas, so a write to a holder
 * recomposes the slots that read it. Switch and report rows hand the same holders to action
 * objects, so the caller and the rows share that state. JSON fields are read through JsonUtils.get
 * and stringOr, with a default string for each field.
 */
package app.chat.order

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.conversation.ConversationToggleAction
import app.theme.ColorPalette
import kotlinx.serialization.json.JsonObject
import app.profile.NavigationRow as SettingArrowItem
import app.profile.SwitchRow as SettingSwitchItem
import app.profile.StateSetterAction
import app.ui.compose.TitleSubtitleRow
import app.ui.compose.ContentSection
import app.ui.compose.NetworkImage
import app.ui.compose.previewOnClick
import util.JsonUtils
import io.trtc.tuikit.atomicx.messageinput.ui.MessageInput
import io.trtc.tuikit.atomicx.messagelist.config.ChatMessageListConfig
import io.trtc.tuikit.atomicx.messagelist.ui.MessageList

/**
 * Holder of slot factories that keeps no fields of its own, so every piece of screen state lives
 * in the MutableState arguments the caller owns.
 */
internal object OrderScreenSlots {

    /** Chat body: connecting placeholder, or message list followed by the input or the blocked notice. */
    fun renderThread(
        conversationId: String,
        isConnected: MutableState<Boolean>,
        isBlocked: MutableState<Boolean>
    ): @Composable (PaddingValues) -> Unit = { padding ->
        Column(Modifier.padding(padding).fillMaxSize()) {
            // Reading isConnected.value here subscribes this slot, so the placeholder swaps to the
            // thread as soon as the caller sets the flag to true. Until then neither the message
            // list nor the input is composed.
            if (!isConnected.value) {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Text("正在连接聊天服务…", color = ColorPalette.SecondaryText, fontSize = 13.sp)
                }
            } else {
                // weight(1f) gives the list all the height left after the bottom row, which keeps
                // the input or the blocked notice pinned to the bottom of the column.
                MessageList(
                    conversationId,
                    Modifier.weight(1f),
                    ChatMessageListConfig(null, null, null, null, true)
                )
                // The blocked flag replaces the input rather than disabling it, so while isBlocked
                // is true no MessageInput is composed for this conversation. Setting the flag back
                // to false brings the input back on the next recomposition.
                if (isBlocked.value) {
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .background(Color(0xFFF3F0E8))
                            .padding(14.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Text("已屏蔽对方，解除后可继续聊天", color = ColorPalette.SecondaryText, fontSize = 13.sp)
                    }
                } else {
                    MessageInput(conversationId)
                }
            }
        }
    }

    /** Setting group with the pin and do-not-disturb switches. */
    fun pinSettings(
        conversationId: String,
        isPinned: MutableState<Boolean>,
        isMuted: MutableState<Boolean>
    ): @Composable ColumnScope.() -> Unit = {
        val pinned = isPinned.value
        val onPinnedChange = remember(conversationId) { ConversationToggleAction(conversationId, isPinned, 1) }
        SettingSwitchItem("置顶", pinned, onPinnedChange)
        HorizontalDivider(thickness = 0.5.dp, color = ColorPalette.DividerColor)
        val muted = isMuted.value
        val onMutedChange = remember(conversationId) { ConversationToggleAction(conversationId, isMuted, 2) }
        SettingSwitchItem("消息免打扰", muted, onMutedChange)
    }

    /** Setting group with the blacklist switch and the report entry. */
    fun blockSettings(
        conversationId: String,
        isBlacklisted: MutableState<Boolean>,
        showReport: MutableState<Boolean>
    ): @Composable ColumnScope.() -> Unit = {
        val blacklisted = isBlacklisted.value
        val onBlacklistChange = remember(conversationId) { ConversationToggleAction(conversationId, isBlacklisted, 3) }
        SettingSwitchItem("加入黑名单", blacklisted, onBlacklistChange)
        HorizontalDivider(thickness = 0.5.dp, color = ColorPalette.DividerColor)
        val onReport = remember { StateSetterAction(showReport, 12) }
        @Suppress("UNCHECKED_CAST")
        SettingArrowItem("举报", onReport as () -> Unit)
    }

    /** Activity rules page: loaded requirements and description, or the fixed rules when there is no activity. */
    fun activityRules(
        activityId: String?,
        isLoading: MutableState<Boolean>,
        detail: MutableState<JsonObject?>
    ): @Composable (PaddingValues) -> Unit = { padding ->
        val spacing = 10
        Column(
            Modifier
                .padding(padding)
                .fillMaxSize()
                .background(Color(0xFFF5F5F5))
                .verticalScroll(rememberScrollState())
                .padding(spacing.dp)
        ) {
            // A null or blank id selects the fixed rules card; any other id shows the loaded
            // detail. For example, an id of three spaces is blank and still shows the fixed rules.
            if (activityId != null && !activityId.isBlank()) {
                // The loading text appears only while a load runs and nothing has been loaded yet.
                // If detail already holds an object, a reload keeps showing that content instead
                // of flashing the placeholder.
                if (isLoading.value && detail.value == null) {
                    Box(Modifier.fillMaxWidth().padding(40.dp), contentAlignment = Alignment.Center) {
                        Text("加载中…", color = Color(0xFF999999))
                    }
                } else {
                    val value = detail.value
                    // Both fields fall back to an empty string, which the blank checks below treat
                    // as absent. A missing field therefore hides its card rather than showing an
                    // empty one.
                    val requirements = JsonUtils.stringOr("", JsonUtils.get(value, "requirements"))
                    val activityDescription = JsonUtils.stringOr("", JsonUtils.get(value, "activityDescription"))
                    // The requirements card comes first and adds a 10dp gap after itself. The
                    // description card then sits 10dp below it, or at the top when the
                    // requirements are blank.
                    if (!requirements.isBlank()) {
                        Column(
                            Modifier
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(spacing.dp))
                                .background(Color.White)
                                .padding(spacing.dp)
                        ) {
                            Text(
                                "本期众测",
                                Modifier.fillMaxWidth(),
                                color = ColorPalette.PrimaryColor,
                                fontSize = 14.sp,
                                textAlign = TextAlign.Center
                            )
                            Spacer(Modifier.height(6.dp))
                            com.bumptech.glide.c_2.s(requirements)
                        }
                        Spacer(Modifier.height(spacing.dp))
                    }
                    // The description card is built the same way as the requirements card but adds
                    // no trailing spacer, since nothing follows it inside this branch.
                    if (!activityDescription.isBlank()) {
                        Column(
                            Modifier
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(spacing.dp))
                                .background(Color.White)
                                .padding(spacing.dp)
                        ) {
                            Text(
                                "活动说明",
                                Modifier.fillMaxWidth(),
                                color = ColorPalette.PrimaryColor,
                                fontSize = 14.sp,
                                textAlign = TextAlign.Center
                            )
                            Spacer(Modifier.height(6.dp))
                            com.bumptech.glide.c_2.s(activityDescription)
                        }
                    }
                    // Shown only when both cards were skipped, for example when detail loaded
                    // without either key or with values made only of whitespace.
                    if (requirements.isBlank() && activityDescription.isBlank()) {
                        Box(Modifier.fillMaxWidth().padding(40.dp), contentAlignment = Alignment.Center) {
                            Text("暂无说明内容", color = Color(0xFF999999))
                        }
                    }
                }
            } else {
                // Fallback card for a null or blank activityId. Its five numbered rules are one
                // string split by newline characters, so the Text renders them on separate lines.
                Column(
                    Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(spacing.dp))
                        .background(Color.White)
                        .padding(spacing.dp)
                ) {
                    Text(
                        "1. 申请人需为平台注册用户。\n2. 中签后请在 3 日内确认。\n3. 收到产品后 7 日内提交测评。\n4. 不按规定提交将影响后续申请。\n5. 平台有最终解释权。",
                        color = Color.Gray
                    )
                }
            }
        }
    }

    /** Order detail page: header, goods image and the order summary card. */
    fun orderDetail(
        order: MutableState<JsonObject?>,
        orderNo: String,
        logistics: MutableState<JsonObject?>
    ): @Composable (PaddingValues) -> Unit = { padding ->
        val spacing = 16
        Column(Modifier.padding(padding).padding(spacing.dp)) {
            // Fixed header. Only the card below reads fields of the order object.
            TitleSubtitleRow("ORDER", "订单详情")
            Spacer(Modifier.height(10.dp))
            // The image source prefers goodsImage and falls back to coverImage only when the first
            // is blank. If both are blank, the same empty string goes to NetworkImage and to
            // previewOnClick.
            var image = JsonUtils.stringOr("", JsonUtils.get(order.value, "goodsImage"))
            if (image.isBlank()) {
                image = JsonUtils.stringOr("", JsonUtils.get(order.value, "coverImage"))
            }
            // One URL feeds both the picture and previewOnClick, so tapping previews exactly the
            // image that is shown.
            NetworkImage(
                image,
                Modifier
                    .fillMaxWidth()
                    .height(200.dp)
                    .clip(RoundedCornerShape(spacing.dp))
                    .previewOnClick(image)
            )
            Spacer(Modifier.height(12.dp))
            ContentSection {
                Column(Modifier.padding(18.dp)) {
                    // goodsName defaults to the loading text, so the title reads as loading until
                    // a name is present. The other fields fall back to their own defaults the same
                    // way.
                    Text(
                        JsonUtils.stringOr("加载中…", JsonUtils.get(order.value, "goodsName")),
                        color = ColorPalette.PrimaryColor,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Spacer(Modifier.height(8.dp))
                    // orderNo is a plain parameter rather than state, so it shows at once, even
                    // before the order object arrives.
                    Text("订单号 · $orderNo", color = ColorPalette.SecondaryText, fontSize = 12.sp)
                    Spacer(Modifier.height(12.dp))
                    // The amount is the raw string of totalAmount after the currency sign, with no
                    // number formatting. A missing field shows 0, giving "应付 ¥ 0".
                    Text(
                        "应付 ¥ " + JsonUtils.stringOr("0", JsonUtils.get(order.value, "totalAmount")),
                        color = ColorPalette.PriceColor,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Spacer(Modifier.height(12.dp))
                    // Name and phone are joined by two spaces. When both are missing, the line is
                    // the label followed only by those spaces.
                    Text(
                        "收货人 · " + JsonUtils.stringOr("", JsonUtils.get(order.value, "receiverName")) +
                            "  " + JsonUtils.stringOr("", JsonUtils.get(order.value, "receiverPhone")),
                        color = ColorPalette.PrimaryColor,
                        fontSize = 13.sp
                    )
                    Spacer(Modifier.height(4.dp))
                    Text(
                        "地址 · " + JsonUtils.stringOr("", JsonUtils.get(order.value, "receiverAddress")),
                        color = ColorPalette.SecondaryText,
                        fontSize = 13.sp
                    )
                    Spacer(Modifier.height(16.dp))
                    // Logistics comes from its own state holder, so this line updates
                    // independently of the order. A missing expressName shows the fallback 无, and
                    // a missing expressNo leaves only a trailing space.
                    Text(
                        "物流 · " + JsonUtils.stringOr("无", JsonUtils.get(logistics.value, "expressName")) +
                            " " + JsonUtils.stringOr("", JsonUtils.get(logistics.value, "expressNo")),
                        color = ColorPalette.AccentColor,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
        }
    }
}
