/*
 * Renders one list card in Jetpack Compose from a JSON object, choosing the layout by the integer
 * kind given at construction. invoke is the only entry point and comes from ItemAction. It
 * switches on kind, draws the help, comment, notice, work, article and survey layouts inline, and
 * hands kinds 7, 8 and 10 to the three private render functions. Every field is read through
 * JsonUtils.getString with a fallback argument, and chained lookups pass one lookup's result as
 * the fallback of another so that a preferred key wins over an alternative. The renderer holds
 * only the two constructor values, so every recomposition draws the same content.
 */
package app.adoption

import app.checkin.filterTabs
import app.composeui.ItemAction
import app.theme.ColorPalette
import kotlinx.serialization.json.JsonObject
import app.ui.compose.ComposeUtils
import app.ui.image.Avatar
import app.ui.image.LoadIcon
import util.JsonUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Holds the raw item JSON and a layout selector. Any kind value without its own branch, including
 * negatives and anything above 10, falls through to the survey layout.
 */
class CardContentRenderer(
    private val data: JsonObject,
    private val kind: Int
) : ItemAction {
    @Composable
    private fun renderPointsCard() {
        // points and balance default to the string "0", so a record missing them still shows
        // numbers. Only points is parsed later; balance is displayed exactly as received.
        val points = JsonUtils.getString("0", JsonUtils.getElement(data, "points"))
        val balance = JsonUtils.getString("0", JsonUtils.getElement(data, "balance"))
        val remarkRaw = JsonUtils.getString("", JsonUtils.getElement(data, "remark"))
        val titleRaw = JsonUtils.getString("积分变动", JsonUtils.getElement(data, "description"))
        val createTime = JsonUtils.getString("", JsonUtils.getElement(data, "createTime"))
        val channel = JsonUtils.getString("", JsonUtils.getElement(data, "channel"))
        // 中文映射：优先使用 remark，无 remark 时按 channel 映射，最后兜底 description
        val ZH = filterTabs
        // The label is resolved in order: remark, then the fixed channel-to-Chinese table, then
        // description. For example, a blank remark with channel "SIGN" gives the daily sign-in
        // label. An unknown channel yields "", which drops through to titleRaw on the next
        // assignment.
        val remark = remarkRaw.ifBlank {
            when (channel) {
                "SIGN" -> "每日签到"
                "NEWBIE_NICKNAME" -> "设置昵称"
                "NEWBIE_USER_AVATAR" -> "上传头像"
                "NEWBIE_PET_AVATAR" -> "设置宠物头像"
                "NEWBIE_PET_PROFILE" -> "完善宠物档案"
                "NEWBIE_PET_BG" -> "设置宠物背景图"
                "NEWBIE_BIND_PHONE" -> "绑定手机号"
                "NEWBIE_REALNAME" -> "实名认证"
                "NEWBIE_ADD_PET1" -> "添加第1只宠物"
                "NEWBIE_ADD_PET2" -> "添加第2只宠物"
                "DATA_DAILY" -> "记日常"
                "DATA_MEDICAL" -> "病历记录"
                "DATA_EXPENSE" -> "记账"
                "DATA_ITEM" -> "物品入库"
                "DATA_ABNORMAL" -> "记异常"
                "DATA_REMIND" -> "新增提醒"
                "DATA_WEEK_AWARD" -> "周活跃奖励"
                "SIGN_MONTH_AWARD" -> "月签奖励"
                "SURVEY" -> "问卷奖励"
                "TEST_ARTICLE" -> "测评文章奖励"
                "TEST_APPLY" -> "众测报名"
                "LOTTERY_WIN" -> "抽奖中奖"
                "LOTTERY_COST" -> "积分抽奖"
                "EXCHANGE" -> "积分兑换"
                "EXPIRE" -> "积分过期"
                "PUNISH" -> "违规扣分"
                "EXCHANGE_ROLLBACK" -> "兑换取消退回"
                "DEDUCT_REVERSE" -> "删除记录扣回"
                "WORK_POST" -> "社区发帖"
                "WORK_COMMENT" -> "评论"
                "WORK_ESSENCE" -> "精华奖励"
                "MANUAL" -> "系统调整"
                else -> ""
            }
        }
        val title = remark.ifBlank { titleRaw }
        // A non-numeric or missing value becomes 0 rather than throwing, so the card still
        // renders.
        val pointsInt = points.toIntOrNull() ?: 0
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f)) {
                Text(text = title, color = ColorPalette.textPrimary, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
                Spacer(modifier = Modifier.height(4.dp))
                Text(text = createTime, color = ColorPalette.textSecondary, fontSize = 11.sp)
            }
            Column(horizontalAlignment = Alignment.End) {
                // Only positive amounts get an explicit plus sign: "15" shows "+15", "-20" stays
                // "-20", and 0 shows "0". The same test picks the colour, so zero and deductions
                // share the accent colour.
                val pointsText = if (pointsInt > 0) "+$pointsInt" else pointsInt.toString()
                Text(text = pointsText, color = if (pointsInt > 0) Color(0xFF5BA05B) else ColorPalette.accent, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                Spacer(modifier = Modifier.height(4.dp))
                Text(text = "余额：$balance", color = ColorPalette.textSecondary, fontSize = 11.sp)
            }
        }
    }

    /**
     * Product card for kind 10. title falls back to a generic product label and brand to an empty
     * string. An empty brand still leaves its Text and the spacer above it in the layout.
     */
    @Composable
    private fun renderProductCard() {
        val title = JsonUtils.getString("产品", JsonUtils.getElement(data, "title"))
        val brand = JsonUtils.getString("", JsonUtils.getElement(data, "brand"))
        Text(text = title, color = ColorPalette.textPrimary, fontSize = 15.sp, fontWeight = FontWeight.Bold)
        Spacer(modifier = Modifier.height(4.dp))
        Text(text = brand, color = ColorPalette.primary, fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
    }

    /**
     * Pet card for kind 7: an avatar, the name with a gender tag, a breed line, and a trailing
     * chevron.
     */
    @Composable
    private fun renderBrandCard() {
        Row(verticalAlignment = Alignment.CenterVertically) {
            val petAvatar = JsonUtils.getString("", JsonUtils.getElement(data, "petAvatar"))
            // petAvatar is preferred, and the avatar key is read only when petAvatar is blank.
            Avatar(
                url = if (petAvatar.isBlank()) JsonUtils.getString("", JsonUtils.getElement(data, "avatar")) else petAvatar,
                size = 56,
                borderColor = ColorPalette.divider,
                borderWidth = 1
            )
            Spacer(modifier = Modifier.width(12.dp))
            Column(modifier = Modifier.weight(1f)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    val petName = JsonUtils.getString("未命名", JsonUtils.getElement(data, "petName"))
                    Text(text = petName, color = ColorPalette.textPrimary, fontSize = 15.sp, fontWeight = FontWeight.Bold)
                    Spacer(modifier = Modifier.width(8.dp))
                    val genderElement = JsonUtils.getElement(data, "gender")
                    val sex = JsonUtils.getString("0", JsonUtils.getElement(data, "sex"))
                    // gender is read first with sex as its fallback, and sex itself defaults to
                    // "0". A record with neither key therefore ends up in the unknown branch.
                    val gender = JsonUtils.getString(sex, genderElement)
                    val genderText = when (gender) {
                        "1" -> "弟弟 ♂"
                        "2" -> "妹妹 ♀"
                        else -> "未知"
                    }
                    // Only "2" gets its own tag colour; "1" and unknown values share the primary
                    // colour.
                    app.composeui.Tag(text = genderText, color = if (gender == "2") Color(0xFFFF69B4) else ColorPalette.primary)
                }
                Spacer(modifier = Modifier.height(6.dp))
                val breedName = JsonUtils.getElement(data, "breedName")
                // breedName is preferred, with breed as its fallback and the unknown label as the
                // last resort. The result is always prefixed by the breed caption.
                val breed = "品种 · " + JsonUtils.getString(JsonUtils.getString("未知", JsonUtils.getElement(data, "breed")), breedName)
                Text(text = breed, color = ColorPalette.textSecondary, fontSize = 12.sp)
            }
            Text(text = ">", color = ColorPalette.textSecondary, fontSize = 16.sp)
        }
    }

    @Composable
    override fun invoke(scope: Any) {
        when (kind) {
            0 -> { // Help/Pet Card: 封面 + 卡片
                // The image lookup falls through coverImage, then petImage, then image; the first
                // non-blank value wins.
                var cover = JsonUtils.getString("", JsonUtils.getElement(data, "coverImage"))
                if (cover.isBlank()) {
                    cover = JsonUtils.getString("", JsonUtils.getElement(data, "petImage"))
                }
                val img = if (cover.isBlank()) JsonUtils.getString("", JsonUtils.getElement(data, "image")) else cover
                // With no image at all, the banner and its spacer are skipped, so the card starts
                // at the type row.
                if (img.isNotBlank()) {
                    LoadIcon(path = img, modifier = Modifier.fillMaxWidth(1f).height(160.dp).clip(RoundedCornerShape(12.dp)))
                    Spacer(modifier = Modifier.height(8.dp))
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    val helpType = JsonUtils.getElement(data, "helpType")
                    // helpType takes priority over type. Only "2" maps to the lost-pet label; "1"
                    // and any other value, including empty, show the help label.
                    val type = JsonUtils.getString(JsonUtils.getString("", JsonUtils.getElement(data, "type")), helpType)
                    val typeText = when (type) {
                        "1" -> "求助"
                        "2" -> "寻宠"
                        else -> "求助"
                    }
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(6.dp))
                            .background(Color(0x33A86A3E))
                            .padding(horizontal = 6.dp, vertical = 2.dp)
                    ) {
                        Text(text = typeText, color = ColorPalette.primary, fontSize = 10.sp, fontWeight = FontWeight.SemiBold)
                    }
                    val city = JsonUtils.getString("", JsonUtils.getElement(data, "city"))
                    // The location pin and its leading gap appear only when a city is present.
                    if (city.isNotBlank()) {
                        Spacer(modifier = Modifier.width(6.dp))
                        Text(text = "📍 " + city, color = ColorPalette.textSecondary, fontSize = 11.sp)
                    }
                    // The weighted spacer pushes the timestamp to the row's right edge, whether or
                    // not the city is shown.
                    Spacer(modifier = Modifier.weight(1f))
                    val time = JsonUtils.getString("", JsonUtils.getElement(data, "createTime"))
                    Text(text = time, color = ColorPalette.textSecondary, fontSize = 11.sp)
                }
                Spacer(modifier = Modifier.height(6.dp))
                val title = JsonUtils.getString("求助", JsonUtils.getElement(data, "title"))
                // The title is capped at one line and the content at two, which bounds how tall
                // this part of the card can grow.
                Text(text = title, color = ColorPalette.textPrimary, fontSize = 15.sp, fontWeight = FontWeight.Bold, maxLines = 1)
                Spacer(modifier = Modifier.height(4.dp))
                val content = JsonUtils.getString("", JsonUtils.getElement(data, "content"))
                Text(text = content, color = ColorPalette.textSecondary, fontSize = 13.sp, maxLines = 2)
                Spacer(modifier = Modifier.height(10.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    val avatarRaw = JsonUtils.getString("", JsonUtils.getElement(data, "avatar"))
                    // avatar is preferred, with userAvatar as its fallback. An empty result is
                    // still passed to Avatar.
                    val avatar = if (avatarRaw.isBlank()) JsonUtils.getString("", JsonUtils.getElement(data, "userAvatar")) else avatarRaw
                    Avatar(url = avatar, size = 24, borderWidth = 0)
                    Spacer(modifier = Modifier.width(6.dp))
                    val nickName = JsonUtils.getElement(data, "nickName")
                    // nickName wins over userName, and the anonymous label is the last fallback.
                    val userName = JsonUtils.getString(JsonUtils.getString("匿名用户", JsonUtils.getElement(data, "userName")), nickName)
                    // Weighting the name lets it take the remaining width, so the view and like
                    // counters stay at the right edge.
                    Text(text = userName, modifier = Modifier.weight(1f), color = ColorPalette.textSecondary, fontSize = 12.sp)
                    // The counts are shown as raw strings defaulting to "0"; they are neither
                    // parsed nor formatted.
                    val views = JsonUtils.getString("0", JsonUtils.getElement(data, "viewNum"))
                    val likes = JsonUtils.getString("0", JsonUtils.getElement(data, "likeNum"))
                    Text(text = "👁 $views", color = ColorPalette.textSecondary, fontSize = 11.sp)
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(text = "❤ $likes", color = ColorPalette.textSecondary, fontSize = 11.sp)
                }
            }
            1 -> { // Comment Card: 头像 + 昵称 + 文本
                // Top alignment keeps the avatar level with the nickname when the comment text
                // wraps over several lines.
                Row(verticalAlignment = Alignment.Top) {
                    val avatar = JsonUtils.getString("", JsonUtils.getElement(data, "avatar"))
                    Avatar(url = avatar, size = 40, borderWidth = 0)
                    Spacer(modifier = Modifier.width(10.dp))
                    Column(modifier = Modifier.weight(1f)) {
                        val nickName = JsonUtils.getString("用户", JsonUtils.getElement(data, "nickName"))
                        Text(text = nickName, color = ColorPalette.primary, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
                        Spacer(modifier = Modifier.height(4.dp))
                        val content = JsonUtils.getString("", JsonUtils.getElement(data, "content"))
                        Text(text = content, color = ColorPalette.textPrimary, fontSize = 14.sp)
                    }
                }
            }
            2 -> { // Official notice card
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The two palette colours form the gradient fill of the circular bell badge.
                    val palette = listOf(ColorPalette.accentLight, ColorPalette.accent)
                    Box(
                        modifier = Modifier.size(40.dp).clip(CircleShape).background(Brush.linearGradient(palette)),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(text = "🔔", fontSize = 18.sp)
                    }
                    Spacer(modifier = Modifier.width(10.dp))
                    val label = "官方通知"
                    Text(text = label, color = ColorPalette.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.Medium)
                }
                Spacer(modifier = Modifier.height(10.dp))
                val title = JsonUtils.getString("", JsonUtils.getElement(data, "title"))
                // The title and body are drawn only when non-blank. The date Text is always
                // emitted, so an empty createTime still leaves its vertical padding.
                if (title.isNotBlank()) {
                    Text(text = title, color = ColorPalette.textPrimary, fontSize = 15.sp, fontWeight = FontWeight.Medium)
                }
                val date = JsonUtils.getString("", JsonUtils.getElement(data, "createTime"))
                Text(text = date, modifier = Modifier.padding(vertical = 6.dp), color = Color(0xFF999999), fontSize = 12.sp)
                val body = JsonUtils.getString("", JsonUtils.getElement(data, "content"))
                if (body.isNotBlank()) {
                    Text(text = body, color = ColorPalette.textSecondary, fontSize = 13.sp)
                }
                Spacer(modifier = Modifier.height(8.dp))
                // Full width plus End arrangement right-aligns the details hint. The hint is text
                // only, with no click handling in this row.
                Row(
                    modifier = Modifier.fillMaxWidth(1f),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(text = "详情", color = Color(0xFF999999), fontSize = 12.sp)
                    Spacer(modifier = Modifier.width(2.dp))
                    Text(text = "›", color = Color(0xFF999999), fontSize = 14.sp)
                }
            }
            3 -> { // Work item: title + time
                // Kinds 3 to 6 are minimal work-item rows. Kinds 3 and 6 are identical, 4 drops
                // the timestamp, and 5 also drops the bold weight.
                val t = JsonUtils.getString("作品", JsonUtils.getElement(data, "title"))
                Text(text = t, fontWeight = FontWeight.SemiBold)
                val s = JsonUtils.getString("", JsonUtils.getElement(data, "createTime"))
                Text(text = s, color = Color.Gray, fontSize = 12.sp)
            }
            4 -> { // Work item: title
                val t = JsonUtils.getString("作品", JsonUtils.getElement(data, "title"))
                Text(text = t, fontWeight = FontWeight.SemiBold)
            }
            5 -> { // Work item: plain title
                val t = JsonUtils.getString("作品", JsonUtils.getElement(data, "title"))
                Text(text = t)
            }
            6 -> { // Work item: title + time
                val t = JsonUtils.getString("作品", JsonUtils.getElement(data, "title"))
                Text(text = t, fontWeight = FontWeight.SemiBold)
                val s = JsonUtils.getString("", JsonUtils.getElement(data, "createTime"))
                Text(text = s, color = Color.Gray, fontSize = 12.sp)
            }
            // A when over exact constants does not depend on branch order, so placing 8 before 7
            // has no effect.
            8 -> { // Points record card
                renderPointsCard()
            }
            7 -> { // Pet card
                renderBrandCard()
            }
            9 -> { // Article Card
                // padding(14.dp, 10.dp) sets horizontal then vertical padding. The divider below
                // sits outside this Column, so it spans the full width without the inset.
                Column(modifier = Modifier.padding(14.dp, 10.dp)) {
                    // 标题
                    val title = JsonUtils.getString("", JsonUtils.getElement(data, "articleTitle"))
                    if (title.isNotBlank()) {
                        Text(text = title, color = ColorPalette.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                        Spacer(modifier = Modifier.height(8.dp))
                    }
                    // 内容：渲染富文本并输出到相应位置
                    val html = JsonUtils.getString("", JsonUtils.getElement(data, "contentHtml"))
                    // Blank HTML skips the rich-text renderer, leaving only the title, or nothing,
                    // above the divider.
                    if (html.isNotBlank()) {
                        ComposeUtils.RenderRichHtml(html)
                    }
                }
                HorizontalDivider(thickness = 0.5.dp, color = ColorPalette.divider)
            }
            10 -> { // Product Card
                renderProductCard()
            }
            else -> { // Survey card
                // This fallback branch renders a survey for kind 11 and for every other unmatched
                // value.
                val title = JsonUtils.getString("问卷", JsonUtils.getElement(data, "title"))
                Text(text = title, color = ColorPalette.textPrimary, fontSize = 15.sp, fontWeight = FontWeight.Bold)
                Spacer(modifier = Modifier.height(6.dp))
                Row(modifier = Modifier.fillMaxWidth(1f), horizontalArrangement = Arrangement.SpaceBetween) {
                    Text(text = JsonUtils.getString("", JsonUtils.getElement(data, "createTime")), color = ColorPalette.textSecondary, fontSize = 12.sp)
                    // rewardPoints is joined as a raw string, defaulting to "0", between the
                    // reward caption and the points unit.
                    Text(text = "奖励: " + JsonUtils.getString("0", JsonUtils.getElement(data, "rewardPoints")) + " 积分", color = ColorPalette.accent, fontSize = 12.sp)
                }
                Spacer(modifier = Modifier.height(4.dp))
                Text(text = JsonUtils.getString("", JsonUtils.getElement(data, "description")), color = ColorPalette.textSecondary, fontSize = 13.sp)
                Spacer(modifier = Modifier.height(6.dp))
                // Aligning to End needs ColumnScope, and the cast on scope supplies it. This is
                // why this branch alone depends on the caller's layout.
                Text(
                    text = "详情 ›",
                    modifier = with(scope as ColumnScope) { Modifier.align(Alignment.End) },
                    color = ColorPalette.textSecondary,
                    fontSize = 11.sp
                )
            }
        }
    }
}
