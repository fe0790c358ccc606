/*
 * Builds Compose pieces for the profile area: two list items that share one toggle state, a
 * real-name verification screen, and a quick-add shortcut section. On the verification screen,
 * isVerified decides every headline, label, colour and whether the button can be tapped. The
 * shortcut section reads categories from DailyCategoryStore and AccountCategories and marks each
 * chip as added through ShortcutStore.isAdded. Taps go back to the matching ShortcutStore pick
 * handler together with the current Context. One isFull flag is passed to every chip group and
 * also turns on a limit warning.
 */
package app.profile

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.data.AccountCategories
import app.data.DailyCategoryStore
import app.shortcut.ShortcutStore
import app.theme.AppColors
import app.ui.ProfileCard
import components.SectionTitle

/**
 * Emits two separate list items that get the same checked value and callback, so the header and
 * body stay in step only while the caller holds that state.
 */
fun LazyListScope.settingsCards(checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    item {
        ProfileCard {
            CardHeaderContent(checked, onCheckedChange)
        }
    }
    item {
        ProfileCard {
            CardBodyContent(checked, onCheckedChange)
        }
    }
}

@Composable
fun RealNameContent(padding: PaddingValues, isVerified: Boolean, onShowDialog: (Boolean) -> Unit) {
    // Scaffold padding is applied before the background, so the page colour starts inside it; the
    // last padding insets the content by a further 20dp.
    Column(
        Modifier
            .padding(padding)
            .fillMaxSize()
            .background(AppColors.PageBackground)
            .padding(20.dp)
    ) {
        Box(
            Modifier
                .fillMaxWidth()
                .heightIn(min = 180.dp)
                .clip(RoundedCornerShape(20.dp))
                .background(Brush.linearGradient(listOf(Color(0xFFFFC67A), Color(0xFFE86A3F))))
                .padding(20.dp)
        ) {
            Column {
                Text(
                    if (isVerified) "您已完成实名" else "请完成实名认证",
                    color = Color.White,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(Modifier.height(6.dp))
                // Unverified users see a second line under the headline; verified users get only
                // the spacer.
                if (!isVerified) {
                    Text("暂未实名", color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Medium)
                }
            }
            // Aligned to the bottom-left corner of the banner Box, separate from the Column placed
            // above it in the same Box.
            Row(Modifier.align(Alignment.BottomStart), verticalAlignment = Alignment.CenterVertically) {
                Text("\ud83d\udee1", fontSize = 16.sp)
                Spacer(Modifier.width(6.dp))
                Text(
                    if (isVerified) "个人隐私信息安全保障中" else "暂未实名",
                    color = Color.White,
                    fontSize = 13.sp
                )
            }
        }
        Spacer(Modifier.height(16.dp))
        Text("认证方式", color = AppColors.TextSecondary, fontSize = 13.sp)
        Spacer(Modifier.height(8.dp))
        Row(
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(10.dp))
                .background(Color(0xFFF5F7F9))
                .padding(horizontal = 16.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text("\ud83e\udeaa", fontSize = 18.sp)
            Spacer(Modifier.width(8.dp))
            Text("证件照认证", Modifier.weight(1f), color = Color(0xFF616161), fontSize = 12.sp)
            // When verified, the button and its label turn grey and the text changes; a tap calls
            // onShowDialog(true), and the lambda is rebuilt only when the callback instance
            // changes.
            Box(
                Modifier
                    .clip(RoundedCornerShape(10.dp))
                    .background(if (isVerified) Color(0xFFE6AC82) else AppColors.Primary)
                    // Already verified users cannot start verification again
                    .clickable(enabled = !isVerified, onClick = remember(onShowDialog) { { onShowDialog(true) } })
                    .padding(horizontal = 18.dp, vertical = 8.dp)
            ) {
                Text(
                    if (isVerified) "已认证" else "认证",
                    color = if (isVerified) Color(0xFF9E9E9E) else Color.White,
                    fontSize = 12.sp
                )
            }
        }
    }
}

/**
 * Places the whole quick-add section in one lazy item, so all three chip groups recompose
 * together.
 */
fun LazyListScope.quickAddShortcutItem(ctx: Context, isFull: Boolean) {
    item {
        Spacer(Modifier.height(10.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                rememberFaIcon("fas fa-plus-circle"),
                contentDescription = null,
                modifier = Modifier.size(15.dp),
                tint = AppColors.Accent
            )
            Spacer(Modifier.width(6.dp))
            Text("添加快捷方式", color = AppColors.TextPrimary, fontSize = 15.sp, fontWeight = FontWeight.Bold)
        }
        // The warning only informs the user; the same isFull value is also passed to each
        // ShortcutChips call below.
        if (isFull) {
            Spacer(Modifier.height(6.dp))
            Text(
                "⚠️ 已达上限（含官方固定共 5 个），请先移除自定义项后再添加",
                color = AppColors.Warning,
                fontSize = 11.sp
            )
            Spacer(Modifier.height(4.dp))
        }

        SectionTitle("记日常 · 具体分类")
        // A null category value from the store is treated as an empty list, which leaves the daily
        // chip group empty.
        val categories = DailyCategoryStore.categories.collectAsState().value ?: emptyList()
        val dailyCategories = categories.filter { DailyCategoryStore.shortcutTypes.contains(it.type) }
        // Labels and keys come from the same filtered list, so index i in each refers to the same
        // category; the picked key is a category id.
        ShortcutChips(
            dailyCategories.map { Pair(it.name, ShortcutStore.isAdded("daily", it.id)) },
            dailyCategories.map { it.id },
            isFull,
            remember(dailyCategories, ctx) { { key: String -> ShortcutStore.onDailyPicked(ctx, dailyCategories, key) } }
        )

        SectionTitle("记账 · 具体分类")
        ShortcutChips(
            AccountCategories.all.map {
                val name = it.first
                Pair(it.second + " " + name, ShortcutStore.isAdded("account", name))
            },
            AccountCategories.all.map { it.first },
            isFull,
            remember(ctx) { { key: String -> ShortcutStore.onAccountPicked(ctx, key) } }
        )

        SectionTitle("功能")
        val features = listOf(
            Triple("abnormal", "记异常", "fas fa-exclamation-triangle"),
            Triple("items", "添加物品", "fas fa-box-open"),
            Triple("post", "发帖", "fas fa-pen-to-square")
        )
        ShortcutChips(
            features.map {
                val id = it.first
                // Example: if "items" is already added it shows as "✓ 添加物品" and counts as added;
                // "post" always gets the official prefix instead of the tick and always counts as
                // added.
                var title = it.second
                // "post" is an official shortcut and always counts as added
                val isPost = id == "post"
                val added = ShortcutStore.isAdded(id, "")
                if (isPost) {
                    title = "官方 · " + title
                } else if (added) {
                    title = "✓ " + title
                }
                Pair(title, added || isPost)
            },
            isFull = isFull,
            onClick = remember(features, ctx) { { key: String -> ShortcutStore.onFeaturePicked(ctx, features, key) } }
        )
    }
}
