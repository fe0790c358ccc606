/*
 * Renders a vertically scrolling detail page for one signup event, built from an event JSON object
 * plus values and state holders that the caller supplies. Content reads the holders' current
 * values as it composes. The image list drives the pager and its dots, and avatarList, supporters
 * and contacts fill their own rows. Taps are passed outward: most call navigator with eventId, the
 * star calls viewModel.toggleFavorite, and the contact actions write into onContact, one of them
 * after a call made inside a coroutine in scope. stockTotal, appliedCount, remainingDays and
 * isFavorite are fixed when the card is built; the card only displays them and uses remainingDays
 * to decide whether signup is allowed.
 */
package app.article

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.adoption.PagerPageContent
import app.draft.CarouselListAutoSwitch
import androidx.compose.runtime.LaunchedEffect
import kotlinx.serialization.json.JsonObject
import app.ui.compose.Avatar
import app.ui.compose.NetworkImage
import app.theme.ColorPalette as ColorUtils
import util.JsonUtils
import app.util.value
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The MutableState fields are read through .value inside Content, so the caller can replace their
 * lists and the card picks up the new values. The plain Int and Boolean fields change only when a
 * new card is constructed.
 */
class SignupEventCard(
    val event: JsonObject,
    val avatars: MutableState<List<String>>,
    val navigator: (String) -> Unit,
    val eventId: String,
    val viewModel: ConversationCallback,
    val stockTotal: Int,
    val appliedCount: Int,
    val avatarList: MutableState<List<JsonObject>>,
    val remainingDays: Int,
    val isFavorite: Boolean,
    val scope: CoroutineScope,
    val supporters: MutableState<List<JsonObject>>,
    val onContact: MutableState<JsonObject?>,
    val contacts: MutableState<List<JsonObject>>,
) {
    /**
     * The given padding is applied before fillMaxSize, so the light grey background and the
     * scrolling area both sit inside it.
     */
    @Composable
    fun Content(padding: PaddingValues) {
        // The whole page scrolls as one column. The partner row further down adds its own
        // horizontal scroll on top of this.
        Column(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize()
                .background(Color(0xFFFAFAFA))
                .verticalScroll(rememberScrollState())
        ) {
                // Carousel; falls back to the cover image when there are no images
                val images = avatars.value.ifEmpty {
                    // The fallback is a one-entry list, so images is never empty: the pager always
                    // has at least one page and the dot row stays hidden.
                    listOf(JsonUtils.stringOr("", event.value("coverImage")))
                }
                // pageCount is a lambda reading images.size, so the page count follows the current
                // list; for example, three avatar URLs give three pages and an empty list gives
                // one. The effect below is keyed on images, so a new list cancels the running
                // auto-switch and starts a fresh one on the same pagerState.
                val pagerState = rememberPagerState(
 pageCount = { images.size })
                // Two or more pictures move on by themselves, every 2.5 s.
                LaunchedEffect(images) { CarouselListAutoSwitch(images, pagerState).start() }
                // Box stacks its children in order, so the indicator row declared after the pager
                // is drawn on top of the images.
                Box(Modifier.fillMaxWidth().height(300.dp)) {
                    // Each page's content comes from PagerPageContent(images, 1), whose result is
                    // called with this pager scope and the page index.
                    androidx.compose.foundation.pager.HorizontalPager(
 state = pagerState, modifier = Modifier.fillMaxSize()
                    ) { page ->
                        PagerPageContent(images, 1)(this, page)
                    }

                    // Page indicators
                    if (images.size > 1) {
                        // For example, with four images this row draws four dots. The dot whose
                        // index equals currentPage is 8 dp and opaque white; the others are 6 dp
                        // and half transparent.
                        Row(
                            modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 10.dp),
                            horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                            // currentPage is read during composition, so the enlarged dot moves
                            // both when the user swipes and when the auto-switch changes the page.
                            for (i in images.indices) {
                                Box(
                                    modifier = Modifier
                                        .size(if (i == pagerState.currentPage) 8.dp else 6.dp)
                                        .clip(CircleShape)
                                        .background(
                                            if (i == pagerState.currentPage) Color.White
                                            else Color.White.copy(alpha = 0.5f)))
                            }
                        }
                    }
                }

                // Title + Price + Stock + Favorite
                Column(modifier = Modifier.padding(horizontal = 25.dp, vertical = 8.dp)) {
                    val title = JsonUtils.stringOr("", event.value("title"))
                    Text(title, color = ColorUtils.TextPrimary, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top) {
                        Column(modifier = Modifier.weight(1f)) {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                // The market price is shown as the stored text, with no number
                                // formatting applied.
                                val mp = JsonUtils.stringOr("0", event.value("marketPrice"))
                                Text("市场价￥$mp", color = ColorUtils.TextSecondary, fontSize = 12.sp)
                                Spacer(Modifier.width(30.dp))
                                Text("库存数量：", color = ColorUtils.TextSecondary, fontSize = 12.sp)
                                // Remaining stock is computed from the constructor values, not
                                // from the JSON. For example, 50 and 12 show 38. Nothing clamps
                                // the result, so an appliedCount larger than stockTotal shows a
                                // negative number.
                                Text("${stockTotal - appliedCount}", color = Color(0xFFFF4D4F), fontSize = 12.sp)
                            }
                            // The whole avatar row is tappable and navigates with eventId. Each
                            // avatar is shifted left by index × 8 dp: index 0 stays at 0 and index
                            // 4 moves by -32 dp, so each 25 dp avatar overlaps the previous one by
                            // 8 dp. Offset changes only where an avatar is drawn, not its layout
                            // size, so five avatars still reserve 125 dp. The last one ends at 93
                            // dp, which leaves a gap before the spacer.
                            Row(
                                modifier = Modifier.padding(vertical = 9.dp).clickable { navigator(eventId) },
                                verticalAlignment = Alignment.CenterVertically) {
                                // Up to five overlapping applicant avatars
                                avatarList.value.take(5).forEachIndexed { index, avatar ->
                                    Avatar(
                                        JsonUtils.stringOr("", avatar.value("avatar")),
                                        25,
                                        Modifier.offset(x = if (index == 0) 0.dp else (index * -8).dp))
                                }
                                Spacer(Modifier.width(6.dp))
                                // This count comes from the event JSON's appliedCount field. It is
                                // separate from the constructor's appliedCount used for stock
                                // above, so the two figures can differ.
                                val applied = JsonUtils.stringOr("0", event.value("appliedCount"))
                                Text("+${applied}人已获取资格", color = ColorUtils.TextSecondary, fontSize = 12.sp)
                            }
                            // The day count is red while remainingDays is above zero and grey at
                            // zero or below, matching the rule that enables the signup button.
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Text("报名时间：剩余 ", color = ColorUtils.TextPrimary, fontSize = 14.sp)
                                Text(
                                    "$remainingDays",
                                    color = Color(if (remainingDays > 0) 0xFFFF4D4F else 0xFF999999),
                                    fontSize = 14.sp)
                                Text(" 天", color = ColorUtils.TextPrimary, fontSize = 14.sp)
                            }
                        }
                        // A tap only calls toggleFavorite. The filled or empty star comes from
                        // isFavorite, which is fixed at construction, so the icon changes only
                        // when the caller builds a card with a new value.
                        Column(
                            modifier = Modifier.clickable { viewModel.toggleFavorite(eventId) },
                            horizontalAlignment = Alignment.CenterHorizontally) {
                            Text(if (isFavorite) "★" else "☆", color = Color(0xFFF3AF24), fontSize = 28.sp)
                            Text("收藏", color = Color(0xFF616161), fontSize = 10.sp)
                        }
                    }

                    // Description + Steps
                    Box(
                        modifier = Modifier.fillMaxWidth().padding(top = 3.dp).clickable { navigator(eventId) },
                        contentAlignment = Alignment.Center) {
                        Text(
                            "【活动说明】点击这里查看详情",
                            modifier = Modifier.border(0.5.dp, Color.Black.copy(alpha = 0f)),
                            color = Color(0xFF646464),
                            fontSize = 12.sp)
                    }
                    Spacer(Modifier.height(14.dp))
                    Text("申请流程", color = ColorUtils.TextPrimary, fontSize = 18.sp)
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(top = 20.dp),
                        horizontalArrangement = Arrangement.SpaceBetween) {
                        // There are five fixed icon and label pairs, shown in this order and
                        // spread across the width by SpaceBetween. Every icon is tinted gray
                        // whatever its source colours are.
                        val steps = listOf(
                            "https://cdn.example/write_icon.png" to "发起申请",
                            "https://cdn.example/path_icon.png" to "资格审核",
                            "https://cdn.example/approved_icon.png" to "信息确认",
                            "https://cdn.example/received_icon.png" to "收货体验",
                            "https://cdn.example/path_tow_icon.png" to "撰写报告")
                        for ((icon, label) in steps) {
                            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                NetworkImage(
                                    icon,
                                    Modifier.size(25.dp),
                                    contentScale = ContentScale.Fit,
                                    colorFilter = ColorFilter.tint(Color.Gray))
                                Spacer(Modifier.height(4.dp))
                                Text(label, color = Color(0xFF646464), fontSize = 10.sp)
                            }
                        }
                    }
                }

                // Signup button, enabled only while days remain
                Box(Modifier.padding(10.dp)) {
                    // The same flag sets the colour, the label and clickable(enabled). At zero or
                    // negative days the grey button ignores taps instead of navigating.
                    val canSignUp = remainingDays > 0
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(38.dp)
                            .clip(RoundedCornerShape(30.dp))
                            .background(if (canSignUp) Color(0xFFF3AF24) else Color(0xFFBDBDBD))
                            .clickable(enabled = canSignUp) { navigator(eventId) },
                        contentAlignment = Alignment.Center) {
                        Text(if (canSignUp) "参与报名" else "已过期",
                            color = Color(0xFF212121), fontSize = 18.sp)
                    }
                }

                // Partners
                Column(modifier = Modifier.padding(10.dp)) {
                    Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                        Text(
                            "所有合作伙伴公示",
                            modifier = Modifier.padding(bottom = 6.dp),
                            color = ColorUtils.TextPrimary,
                            fontSize = 16.sp)
                    }
                    // The partners scroll sideways on their own and are spaced 14 dp apart. An
                    // empty supporters list leaves an empty row that still keeps its top padding.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 20.dp)
                            .horizontalScroll(rememberScrollState()),
                        horizontalArrangement = Arrangement.spacedBy(14.dp)) {
                        for (s in supporters.value) {
                            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                NetworkImage(
                                    JsonUtils.stringOr("", s.value("imageUrl")),
                                    Modifier.size(30.dp).clip(CircleShape))
                                Text(JsonUtils.stringOr("", s.value("name")), color = ColorUtils.TextSecondary, fontSize = 11.sp)
                            }
                        }
                    }
                    // Each tap starts a new coroutine in the supplied scope and stores what
                    // loadServiceContact returns in onContact. If the user taps repeatedly,
                    // whichever call finishes last sets the final value.
                    Text(
                        "您也有需要发起众测的产品？请联系我们吧！",
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 10.dp)
                            .clickable { scope.launch { onContact.value = viewModel.loadServiceContact() } },
                        color = Color(0xFFF3AF24),
                        fontSize = 12.sp)
                }

                // Qualified list link
                Box(
                    modifier = Modifier
                        .padding(10.dp)
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(10.dp))
                        .background(Color.White)
                        .padding(10.dp),
                    contentAlignment = Alignment.Center) {
                    // This button calls navigator with eventId, as the avatar row, the description
                    // box and the signup button do. navigator receives only the id, so all four
                    // taps make the same call.
                    Box(
                        Modifier
                            .clip(RoundedCornerShape(18.dp))
                            .background(Color(0xFFFFDADA))
                            .clickable { navigator(eventId) }
                            .padding(horizontal = 20.dp, vertical = 6.dp)) {
                        Text("获得众测资格名单", color = Color(0xFF212121), fontSize = 14.sp)
                    }
                }

                // Customer service contacts
                Column(
                    modifier = Modifier
                        .padding(10.dp)
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(10.dp))
                        .background(Color.White)
                        .padding(15.dp)) {
                    Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                        Text("客服信息", color = ColorUtils.TextPrimary, fontSize = 14.sp)
                    }
                    Spacer(Modifier.height(6.dp))
                    // There is one row per contact. Tapping its button puts that contact object
                    // into onContact, the same holder the partner-section link fills, so whoever
                    // reads it sees only the most recent choice.
                    for (c in contacts.value) {
                        Row(
                            modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically) {
                            // The label shows the contact's name field after the prefix.
                            Text("微信号：${JsonUtils.stringOr("", c.value("name"))}", color = ColorUtils.TextPrimary, fontSize = 13.sp)
                            Box(
                                Modifier
                                    .clip(RoundedCornerShape(18.dp))
                                    .background(Color(0xFFFFDADA))
                                    .clickable { onContact.value = c }
                                    .padding(horizontal = 14.dp, vertical = 4.dp)) {
                                Text("联系", color = Color(0xFF212121), fontSize = 13.sp)
                            }
                        }
                    }
                    Text(
                        "请报名后立即加我微信，为后续资格审核后确认收货信息提醒您",
                        modifier = Modifier.padding(top = 5.dp),
                        color = ColorUtils.TextSecondary,
                        fontSize = 12.sp)
                }
                // This spacer keeps 20 dp of space below the last section when the page is
                // scrolled to the end.
                Spacer(Modifier.height(20.dp))
        }
    }
}
