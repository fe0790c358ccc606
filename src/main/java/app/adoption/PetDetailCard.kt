/*
 * Renders a scrollable detail screen for one adoptable pet from a JSON object and a set of values
 * passed in by the caller. It shows an image pager, a header card with tags and a three-cell info
 * strip, a location row, a notice link and a static five-step adoption flow. A bottom action bar
 * overlays the scrolling content. Favorite taps go to the view model through
 * toggleFavorite(petId), while the labels only read isFavorite. Navigation requests go out through
 * the onBackClick callback, which receives a string chosen by the row that was tapped.
 */
package app.adoption

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.torvevel.babyfriend.R
import kotlinx.serialization.json.JsonObject
import app.ui.InfoRow
import app.ui.InfoText
import util.JsonUtils.asString
import util.JsonUtils.getElement
import util.JsonUtils.stringOrDefault

/**
 * Holds every input as a constructor property and keeps no mutable fields of its own. Only the
 * images and isFavorite states can change what is shown after construction, because Compose
 * re-reads their value on recomposition. All other properties, including applied and remark, stay
 * fixed for the life of the instance.
 */
class PetDetailCard(
    val onBackClick: (String) -> Unit,
    val images: MutableState<List<String>>,
    val backgroundColor: Color,
    val petName: String,
    val gender: String,
    val pet: JsonObject,
    val viewModel: PetDetailViewModel,
    val petId: String,
    val isFavorite: MutableState<Boolean>,
    val remark: String,
    val applied: Boolean,
    val context: Context,
    val contactInfo: String
) {
    /**
     * innerPadding is applied once on the outer Box, so the scrolling column and the bottom bar
     * both sit inside the caller-supplied insets.
     */
    @Composable
    fun Content(innerPadding: PaddingValues) {
        // The Box stacks two children: the scrolling column first, then the action bar aligned to
        // the bottom. Because the bar is drawn second, it lies on top of the column's lower edge.
        Box(
            modifier = Modifier.fillMaxSize().padding(innerPadding),
        ) {
            // The 80dp bottom padding lets the last section scroll clear of the overlaid bar. The
            // bar is 48dp tall plus 10dp padding above and below, which makes 68dp, so 80dp leaves
            // a 12dp gap.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(0xFFFAF5EC))
                    .verticalScroll(rememberScrollState())
                    .padding(bottom = 80.dp),
            ) {
                // This local list shadows the class property of the same name. An empty state is
                // replaced by a one-element fallback list, so the pager always has at least one
                // page. Size-based checks below then see 1 and hide the counter and the dots.
                val images = if (this@PetDetailCard.images.value.isEmpty()) {
                    listOf("https://cdn.example/addcat.png")
                } else this@PetDetailCard.images.value
                // The page count is read from the local list. With three images, for example, the
                // pages are 0, 1 and 2.
                val pagerState = rememberPagerState(pageCount = {
                    images.size // 总页数
                })


                // The card is a fixed 310dp high and clipped to rounded corners, so each pager
                // page is cut to the same 18dp corners.
                Box(modifier = Modifier.padding(12.dp,10.dp).fillMaxWidth().height(310.dp)
                    .clip(RoundedCornerShape(18.dp)).background(
                    Color(0xFFFFF8EE)
                )) {
                    // Each page is drawn by calling the result of PagerPageContent(images, 1) with
                    // the pager scope and the page index.
                    HorizontalPager(state= pagerState, modifier = Modifier.fillMaxSize()) {page ->

                        PagerPageContent(images, 1)(this, page)

                    }

                    // The counter only appears when more than one image exists. The fallback list
                    // and single-image pets show no counter.
                    if (images.size >1){
                        Box(
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .padding(12.dp)
                                .clip(RoundedCornerShape(14.dp))
                                .background(Color(0x883E2A1F))
                                .padding(10.dp, 4.dp)
                        ) {
                            // currentPage is zero-based, so one is added for display. On page 0 of
                            // 3 the counter reads "1/3".
                            Text(text = "${pagerState.currentPage + 1}/${images.size}", fontSize = 12.sp, color = Color(0xFFFFF8EE))
                        }
                    }

                    // The name badge sits bottom-left with 30dp bottom padding, which keeps it
                    // above the dot row placed 10dp from the bottom. Its tint is backgroundColor
                    // at 90% alpha.
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomStart)
                            .padding(start = 12.dp, bottom = 30.dp)
                            .clip(RoundedCornerShape(16.dp))
                            .background(backgroundColor.copy(alpha = 0.9f))
                            .padding(11.dp, 5.dp)
                    ) {
                        // The badge text comes from the petName and gender constructor values, not
                        // from the JSON object.
                        Text(text = "$petName $gender", fontSize = 12.sp, color = Color(0xFFFFF8EE))
                    }

                    // The dots follow the same more-than-one-image rule as the counter.
                    if (images.size >1){
                        // Page indicator dots
                        Row(
                            modifier = Modifier
                                .align(Alignment.BottomCenter)
                                .padding(bottom = 10.dp),
                            horizontalArrangement = Arrangement.spacedBy(4.dp)
                        ) {
                            for (i in images.indices) {
                                // A dot is selected when its index matches the settled current
                                // page. While the user drags between pages, the highlight stays on
                                // the old page until the pager's current page changes.
                                val isSelected = i == pagerState.currentPage
                                // The selected dot is 14dp by 3dp in solid white. Every other dot
                                // is 6dp by 3dp in white at half alpha, so the active page shows
                                // as a longer bar.
                                Box(modifier = Modifier.size(if (isSelected) 14.dp else 6.dp,3.dp).clip(RoundedCornerShape(2.dp)).background(color = if (isSelected) Color.White else Color.White.copy(alpha = 0.5f))
                                )
                            }
                        }
                    }
                }

                // The header card groups the JSON-derived title, the favorite chip, the tag row
                // and the info strip.
                Column(
                    modifier = Modifier
                        .padding(horizontal = 12.dp)
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(16.dp))
                        .background(Color(0xFFFFFCF5))
                        .padding(18.dp)
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The headline reads the "petName" key from the JSON and falls back to a
                        // placeholder. It is separate from the petName property used in the image
                        // badge, so the two can show different text.
                        val petname = stringOrDefault("待命名",getElement(pet, "petName"))
                        Text(text = petname, fontSize = 26.sp, color = Color(0xFF3E2A1F), fontWeight = FontWeight.Bold)

                        // Tapping the chip calls toggleFavorite(petId) and nothing else. The
                        // chip's text changes only when isFavorite.value changes, because this
                        // class never writes that state.
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(16.dp))
                                .background(Color(0xFFFFF9F0))
                                .border(0.5.dp, Color(0xFFEBDFCC), RoundedCornerShape(16.dp))
                                .clickable { viewModel.toggleFavorite(petId) }
                                .padding(12.dp, 5.dp)

                        ) {
                            Text(text = if (isFavorite.value) "♥ 已收藏" else "♡ 收藏", color = Color(0xFFA86A3E), fontSize = 11.sp )
                        }
                    }
                    Spacer(modifier = Modifier.height(12.dp))
                    // horizontalScroll lets the tag row scroll sideways when the breed, status and
                    // remark tags together are wider than the card, instead of squeezing them.
                    Row(
                        modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
                        horizontalArrangement = Arrangement.spacedBy(6.dp)
                    ) {

                        InfoText(stringOrDefault("未知品种", getElement(pet, "breed")), Color(0xFFFFF3E2), Color(0xFF8B5A3A))

                        // The JSON value must equal the string "1" to count as neutered. A missing
                        // key uses the fallback "0", and any other value such as "true" or "yes"
                        // shows the not-neutered tag and colours.
                        val neutered = stringOrDefault("0", getElement(pet, "isNeutered")) == "1"
                        InfoText(
                            if (neutered) "已绝育" else "未绝育",
                            if (neutered) Color(0xFFE6F2E9) else Color(0xFFFFE8D4),
                            if (neutered) Color(0xFF4E8F61) else Color(0xFFC07A3C)
                        )

                        // Vaccination follows the same rule: only "1" counts, and a missing key or
                        // any other value shows the not-vaccinated styling.
                        val vaccinated = stringOrDefault("0", getElement(pet, "isVaccinated")) == "1"
                        InfoText(
                            if (vaccinated) "已接种疫苗" else "未接种疫苗",
                            if (vaccinated) Color(0xFFE6F2E9) else Color(0xFFEFEAE5),
                            if (vaccinated) Color(0xFF4E8F61) else Color(0xFF8A7566)
                        )

                        // The remark tag is skipped for empty or whitespace-only text. A value of
                        // "   ", for example, adds no tag.
                        if (!remark.isBlank()) {
                            InfoText(remark, Color(0xFFFFF8EE), Color(0xFFA86A3E))
                        }
                    }
                    Spacer(modifier = Modifier.height(16.dp))
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(12.dp))
                            .background(Color(0xFFFDF3E2))
                            .padding(6.dp, 12.dp)
                    ) {
                        // The birthday is read from "birthDate" first. If that is blank, the code
                        // tries the "birthday" key and finally falls back to "--".
                        val birthday = asString(getElement(pet, "birthDate"))
                        InfoRow(
                            "BIRTHDAY",
                            if (birthday.isBlank()) {
                            stringOrDefault("--",  getElement(pet, "birthday"))
                        } else birthday,
                            "生日",
                            Color(0xFF3E2A1F),
                            Modifier.weight(1f)
                        )
                        // Each divider is 0.5dp wide. The three InfoRow cells each carry weight
                        // 1f, so they split the remaining width into equal thirds.
                        Box(modifier = Modifier.width(0.5.dp).height(42.dp).background(Color(0x33A86A3E)))
                        InfoRow("BREED", stringOrDefault("--", getElement(pet, "breed")), "品种", Color(0xFF3E2A1F), Modifier.weight(1f))
                        Box(modifier = Modifier.width(0.5.dp).height(42.dp).background(Color(0x33A86A3E)))
                        // The gender cell passes backgroundColor in the colour slot, so it matches
                        // the tint of the image badge.
                        InfoRow("GENDER", gender, "性别", backgroundColor, Modifier.weight(1f))
                    }
                }

                // Adoption location
                Row(
                    modifier = Modifier
                        .padding(12.dp, 10.dp)
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(14.dp))
                        .background(Color(0xFFFFF8EE))
                        .border(0.5.dp, Color(0xFFEBDFCC), RoundedCornerShape(14.dp))
                        .padding(14.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The fixed 40dp tile holds a pin glyph centred inside it.
                    Box(
                        modifier = Modifier
                            .size(40.dp)
                            .clip(RoundedCornerShape(10.dp))
                            .background(Color(0xFFFFF3E2)),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(text = "📍", color = Color(0xFFA86A3E))
                    }
                    Spacer(modifier = Modifier.width(10.dp))
                    Column(modifier = Modifier.weight(1f)) {
                        Text(text = "领养位置", fontSize = 10.sp, color = Color(0xFFA86A3E))
                        // The inner lookup on "city", with its placeholder, becomes the fallback
                        // argument for the outer lookup on "adoptionAddress". The address wins
                        // when present, then the city, then the placeholder. maxLines = 1 keeps a
                        // long result to a single line.
                        Text(text = stringOrDefault(stringOrDefault("示例市示例区示例动物保护中心",
                            getElement(pet, "city")),  getElement(pet, "adoptionAddress")), fontSize = 14.sp,
                            color = Color(0xFF3E2A1F), maxLines = 1
                        )
                    }

                    Text(text = "›", fontSize = 18.sp, color = Color(0xFFA86A3E))
                }

                // Adoption notice link
                Row(
                    modifier = Modifier
                        .padding(12.dp, 4.dp)
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(24.dp))
                        .background(Color(0xFFFFF3E2))
                        .clickable { onBackClick("adoption_notice") }
                        .padding(16.dp, 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The enclosing row is clickable as a whole and passes the fixed string
                    // "adoption_notice" to onBackClick. This is the same callback the apply button
                    // uses with contactInfo.
                    Box(modifier = Modifier.size(6.dp).clip(CircleShape).background(Color(0xFFE86A3F)))
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(text = "【领养须知】点击这里查看完整详情", modifier = Modifier.weight(1f), fontSize = 13.sp, color = Color(0xFF8B5A3A))
                    Text(text = "›", color = Color(0xFFA86A3E))
                }

                // The flow section is static. Nothing in it depends on the pet, the state values
                // or the view model.
                Column(
                    modifier = Modifier
                        .padding(12.dp, 14.dp)
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(16.dp))
                        .background(Color(0xFFFFFCF5))
                        .padding(14.dp, 20.dp)
                ) {
                    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            Text(
                                text = "ADOPTION FLOW",
                                fontSize = 10.sp,
                                color = Color(0xFFA86A3E)
                            )
                            Text(
                                text = "领养流程",
                                fontSize = 18.sp,
                                color = Color(0xFF3E2A1F),
                                fontWeight = FontWeight.Bold
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(20.dp))

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                    ) {
                        // Each pair links a drawable resource to a step title. The list order is
                        // the left-to-right display order of the five steps.
                        val timelineData = listOf(
                            R.drawable.ic_write_icon to "发起申请",
                            R.drawable.ic_path_icon to "实名认证",
                            R.drawable.ic_approved_icon to "信息确认",
                            R.drawable.ic_received_icon to "参观确认",
                            R.drawable.ic_path_tow_icon to "完成领养"
                        )

                        // Every step column has weight 1f, so the five steps take equal fifths of
                        // the row regardless of how long each title is.
                        timelineData.forEach { (iconRes, title) ->
                            Column(
                                modifier = Modifier.weight(1f),
                                horizontalAlignment = Alignment.CenterHorizontally,
                            ) {
                                Box(
                                    modifier = Modifier
                                        .size(44.dp)
                                        .clip(CircleShape)
                                        .background(Color(0xFFFDF3E2))
                                        .border(0.5.dp, Color(0x44A86A3E), CircleShape),
                                    contentAlignment = Alignment.Center
                                ) {
                                    // The step title doubles as the image's content description,
                                    // so accessibility services read the same text that is shown
                                    // below the icon.
                                    Image(painter = painterResource(iconRes), contentDescription = title, modifier = Modifier.size(24.dp))
                                }
                                Spacer(modifier = Modifier.height(6.dp))
                                Text(
                                    text = title,
                                    fontSize = 10.sp,
                                    color = Color(0xFF8B5A3A),
                                )
                            }
                        }
                    }
                }
            }

            // The bar's 95% alpha background lets scrolled content show faintly through it. It
            // sits outside the scroll column, so it stays pinned while the content moves.
            Row(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .background(Color(0xFFFFF8EE).copy(alpha = 0.95f))
                    .padding(12.dp, 10.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Favorite icon + label
                Column(
                    modifier = Modifier
                        .size(56.dp, 48.dp)
                        .clip(RoundedCornerShape(14.dp))
                        .background(Color(0xFFFFFCF5))
                        .border(0.5.dp, Color(0xFFEBDFCC), RoundedCornerShape(14.dp))
                        .clickable { viewModel.toggleFavorite(petId) },
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // This button mirrors the header chip. Both call toggleFavorite(petId) and
                    // both read isFavorite.value, so they always show the same state.
                    val heartIcon = if (isFavorite.value) "♥" else "♡"
                    Text(text = heartIcon, fontSize = 16.sp, color = Color(0xFFA86A3E))
                    Text(text = if (isFavorite.value) "已收藏" else "收藏", fontSize = 10.sp,
                        color = Color(0xFFA86A3E)
                    )
                }
                // Apply button
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(48.dp)
                        .clip(RoundedCornerShape(24.dp))
                        .background(Color(if (applied) 0xFFC0C0C0 else 0xFFE86A3F))
                        .clickable {
                            // An already-applied pet only shows a short toast. Otherwise
                            // contactInfo is passed to onBackClick. The button stays clickable in
                            // both cases, and only its grey or orange colour signals which branch
                            // will run.
                            if (applied) {
                                Toast.makeText(context, "已申请", Toast.LENGTH_SHORT).show()
                            } else {
                                onBackClick(contactInfo)
                            }
                        },
                    contentAlignment = Alignment.Center
                ) {
                    // applied is a plain val, so this label and the button colour stay fixed until
                    // a new PetDetailCard is built with a different value.
                    Text(text = if (applied) "已申请" else "立即申请领养 →", fontSize = 16.sp,
                        color = Color(0xFFFFF8EE), fontWeight = FontWeight.Bold)
                }
            }
        }
    }

}
