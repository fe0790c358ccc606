package app.cart

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.ScreenContentLambda
import app.ui.compose.ShortcutPanel
import app.profile.quickAddShortcutItem
import app.shortcut.ShortcutStore
import androidx.compose.runtime.mutableStateOf
import com.bumptech.glide.e_2

/*
 * The home shortcuts' manager (shortcut/manager, d_2.S): under the header with their counts (ShortcutPanel), the
 * shortcuts in their order, each row (ScreenContentLambda kind 2, d_2.T) moved up or removed (fixed ones stay), and
 * the quick-add section (quickAddShortcutItem: daily kinds, 记账 categories and features, picked through ShortcutStore
 * until the cap). ShortcutRepository keeps and saves the list.
 */

@Composable
fun ShortcutManagerScreen(onBack: () -> Unit) {
    val shortcuts = ShortcutRepository.shortcuts.collectAsState()
    val context = LocalContext.current
    val row = remember(context) { ScreenContentLambda(2, context, shortcuts) }
    // The header (ShortcutPanel's item) reads the chosen list from a state of its own.
    val chosenState = remember { mutableStateOf<Any?>(emptyList<SatShortcut>()) }
    chosenState.value = shortcuts.value
    e_2.G("快捷入口管理", onBack) {
        LazyColumn(Modifier.fillMaxSize().padding(12.dp)) {
            item { ShortcutPanel(chosenState, shortcuts.value.count { !it.fixed })(null) }
            items(shortcuts.value.size, key = { shortcuts.value[it].id }) { position -> row(this, position, currentComposer, 0) }
            quickAddShortcutItem(context, shortcuts.value.size >= ShortcutStore.LIMIT)
        }
    }
}

/** A chosen shortcut: its label, 上移 (to one place earlier) and 移除 ([onRemove]; a fixed one shows 固定). */
@Composable
fun ShortcutRow(shortcut: SatShortcut, onRemove: () -> Unit) {
    Row(Modifier.fillMaxWidth().clip(RoundedCornerShape(8.dp)).background(Color.White).padding(12.dp),
        verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(16.dp)) {
        Text(shortcut.label, Modifier.weight(1f), fontSize = 15.sp, color = Color(0xFF333333))
        Text("上移", Modifier.clickable {
            val list = ShortcutRepository.shortcuts.value.toMutableList()
            val at = list.indexOfFirst { it.id == shortcut.id }
            if (at > 0) {
                list.add(at - 1, list.removeAt(at))
                ShortcutRepository.shortcuts.value = list
                ShortcutRepository.save()
            }
        }, color = Color(0xFF576B95))
        if (shortcut.fixed) Text("固定", color = Color(0xFF999999)) else Text("移除", Modifier.clickable(onClick = onRemove), color = Color(0xFFE3672A))
    }
}
