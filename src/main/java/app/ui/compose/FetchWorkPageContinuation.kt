/*
 * Builds the composable lambdas a page hands to its scaffold, lazy list and dialogs, each
 * returning content that runs only when Compose calls it in the matching scope. The banner item
 * keeps a pager state and redraws its indicator dots from the current page. The action button
 * forwards clicks to the page view model, and the logout row forwards clicks to the caller's
 * callback. The top bar and scaffold helpers pass their arguments through unchanged, so a null
 * actions lambda gives an empty row.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.page.PageActionLabel
import app.page.PageViewModel
import app.theme.ColorPalette
import app.ui.widget.BannerPage
import app.ui.compose.LoadIcon as RemoteImage

// 顶部栏操作区：未提供操作时不渲染任何内容
internal fun topAppBarActions(actions: (@Composable RowScope.() -> Unit)?): @Composable RowScope.() -> Unit = {
    actions?.invoke(this)
}

// 将 Scaffold 的内边距原样传给页面内容
internal fun scaffoldContent(content: @Composable (PaddingValues) -> Unit): @Composable (PaddingValues) -> Unit =
    { padding ->
        content(padding)
    }

// 轮播图条目：多于一张图片时在底部显示页码指示点
internal fun bannerItem(images: List<String>): @Composable LazyItemScope.() -> Unit = {
    val pagerState = rememberPagerState(pageCount = { images.size })
    Box(modifier = Modifier.fillMaxWidth().background(Color.White)) {
        // The inner box fixes the banner height at 300dp so the pager and the dot row overlaid on
        // it share one area, while the outer box only supplies the full-width white background.
        Box(modifier = Modifier.fillMaxWidth().height(300.dp).background(Color.White)) {
            // The page count is read through a lambda from images.size, so each page index handed
            // to BannerPage lies in 0 until images.size, and an empty list gives a pager with no
            // pages.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize().background(Color.White)
            ) { page ->
                BannerPage(images = images, page = page)
            }
            // With one image or none there is nothing to page between, so no dots are drawn.
            if (images.size > 1) {
                Row(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 12.dp),
                    horizontalArrangement = Arrangement.Center
                ) {
                    // Draws one dot per image, and because the check reads pagerState.currentPage,
                    // the dots recompose as the user swipes.
                    for (index in 0 until images.size) {
                        val selected = index == pagerState.currentPage
                        // The selected dot stretches to 16dp by 6dp in 60% black, and the others
                        // stay 6dp squares in 20% black, all rounded by 3dp; with three images on
                        // page 1, for example, the widths read 6, 16 and 6.
                        Box(
                            modifier = Modifier
                                .padding(horizontal = 3.dp)
                                .size(width = if (selected) 16.dp else 6.dp, height = 6.dp)
                                .clip(RoundedCornerShape(3.dp))
                                .background(
                                    if (selected) Color.Black.copy(alpha = 0.6f) else Color.Black.copy(alpha = 0.2f)
                                )
                        )
                    }
                }
            }
        }
    }
}

// 页面顶部栏中的操作按钮
internal fun pageScaffoldActions(viewModel: PageViewModel): @Composable RowScope.() -> Unit = {
    TextButton(onClick = { viewModel.onActionClick() }, content = PageActionLabel)
}

// 退出登录条目
internal fun logoutItem(onLogout: () -> Unit): @Composable LazyItemScope.() -> Unit = {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(18.dp))
            .background(Color.White)
            .border(0.5.dp, ColorPalette.Slate200, RoundedCornerShape(18.dp))
            .clickable { onLogout() }
            .padding(vertical = 16.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Loads the sign-out icon at 18dp, passing positionally no content description, fit
        // scaling, a transparent-to-transparent gradient brush and high filter quality.
        RemoteImage(
            "https://cdn.example/signout.png",
            Modifier.size(18.dp),
            null,
            ContentScale.Fit,
            Brush.linearGradient(listOf(Color.Transparent, Color.Transparent)),
            FilterQuality.High
        )
        // Puts an 8dp gap between the icon and the label, and since clickable comes before the
        // padding, taps on the padded area around them also trigger onLogout.
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            "退出登录",
            color = ColorPalette.Slate900,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            letterSpacing = 2.sp
        )
    }
}

// 日期选择对话框的内容
@OptIn(ExperimentalMaterial3Api::class)
internal fun datePickerDialogContent(datePickerState: DatePickerState): @Composable ColumnScope.() -> Unit = {
    DatePicker(state = datePickerState, showModeToggle = false)
}
