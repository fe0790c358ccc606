/*
 * Draws a white rounded card with a user's like and favorite totals, which closes by setting
 * visibleState to false. Under a corner close button, it stacks a remote image, a summary line, a
 * divider, a note and a confirm text. The close button and the confirm text both write the same
 * state, so the caller's visibility check decides when the card goes away.
 */
package app.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.LoadIcon
import app.theme.AppColors

@Composable
fun LikeSummaryContent(visibleState: MutableState<Boolean>, userName: String, likeCount: Int, favoriteCount: Int) {
    // Counts above 99 show as "99+", so 100 becomes "99+" and 99 stays "99". Zero or negative
    // values are shown as their own digits.
    val likeLabel = if (likeCount > 99) "99+" else likeCount.toString()
    val favoriteLabel = if (favoriteCount > 99) "99+" else favoriteCount.toString()
    // Clip comes before background, so the white fill follows the 16dp rounded corners. The card
    // width is fixed at 320dp.
    Box(modifier = Modifier.clip(RoundedCornerShape(16.dp)).background(Color.White).width(320.dp)) {
        // Round close button in the top-right corner
        Box(
            modifier = Modifier.align(Alignment.TopEnd).padding(10.dp).size(28.dp).clip(CircleShape)
                .background(Color(0x11000000)).clickable { visibleState.value = false },
            contentAlignment = Alignment.Center,
        ) {
            Text(text = "✕", fontSize = 14.sp, color = AppColors.IconTint)
        }
        Column(
            modifier = Modifier.fillMaxWidth().padding(top = 20.dp, bottom = 10.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The image spans the card width less 20dp on each side, with a fixed 220dp height.
            LoadIcon(
                "https://cdn.example/%E8%8E%B7%E8%B5%9E%E4%B8%8E%E6%94%B6%E8%97%8F.png",
                modifier = Modifier.padding(horizontal = 20.dp).fillMaxWidth().height(220.dp),
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = "【$userName】共获得 $likeLabel 个赞 与 $favoriteLabel 个收藏",
                fontSize = 16.sp,
                color = AppColors.TextPrimary,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(horizontal = 16.dp),
            )
            Spacer(modifier = Modifier.height(12.dp))
            // A 1dp divider, inset 24dp on each side, in the same grey as the note below at 40%
            // alpha.
            Box(
                modifier = Modifier.padding(horizontal = 24.dp).fillMaxWidth().height(1.dp)
                    .background(Color(0xFF646464).copy(alpha = 0.4f)),
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(text = "获赞数包括作品、日常和收藏", fontSize = 12.sp, color = Color(0xFF646464), textAlign = TextAlign.Center)
            Spacer(modifier = Modifier.height(8.dp))
            // clickable comes before padding, so the 7dp padding sits inside the tap area and
            // enlarges it.
            Text(
                text = "我知道了",
                fontSize = 14.sp,
                color = AppColors.Accent,
                modifier = Modifier.clickable { visibleState.value = false }.padding(7.dp),
            )
        }
    }
}
