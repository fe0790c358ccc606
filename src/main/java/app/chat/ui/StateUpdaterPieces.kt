package app.chat.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette
import coil.compose.AsyncImage

/*
 * The list pieces that StateUpdater's list kinds hand to a lazy list (kind 2: the timeline and its empty state;
 * kind 5: the picked images and the add tile), written from those calls.
 */

/** One timeline entry; entries are keyed by [id]. */
data class PetTimelineEntry(val id: String, val title: String, val time: String)

/** Shown in place of an empty list. */
@Composable
fun ChatEmptyState() {
    Box(Modifier.fillMaxWidth().padding(40.dp), contentAlignment = Alignment.Center) {
        Text("\u6682\u65e0\u8bb0\u5f55", color = ColorPalette.textSecondary, fontSize = 13.sp)
    }
}

/** An entry's row; a tap makes it the selected entry. */
@Composable
fun PetTimelineItem(entry: PetTimelineEntry, selected: MutableState<Any?>) {
    Column(
        Modifier.fillMaxWidth()
            .background(if (selected.value == entry.id) Color(0xFFFFF3E8) else Color.White)
            .clickable { selected.value = entry.id }
            .padding(horizontal = 16.dp, vertical = 10.dp)
    ) {
        Text(entry.title, color = ColorPalette.textPrimary, fontSize = 14.sp)
        Text(entry.time, color = ColorPalette.textSecondary, fontSize = 12.sp)
    }
}

/** The image at [index] of the list that [images] holds. */
@Composable
fun ReelView(images: MutableState<Any?>, index: Int) {
    AsyncImage(
        (images.value as List<*>)[index],
        null,
        Modifier.padding(4.dp).size(80.dp).clip(RoundedCornerShape(6.dp)),
        contentScale = ContentScale.Crop
    )
}
