package app.cards

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import app.ui.compose.NetworkImage
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.serialization.json.JsonObject
import util.JsonUtils

/**
 * The adoption list's cards (app.adoption.ItemListContent index 0). The list's mode is the value of
 * its state: 1 shows the plain card, 2 the owner's card with its actions, any other the public card.
 */
fun listModeOf(state: MutableState<Int>): Int = state.value

private fun text(item: JsonObject, key: String) = JsonUtils.getString("", JsonUtils.getElement(item, key))

/** The pet's name (or the post's title), breed and place. */
@Composable
fun SimpleItemCard(item: JsonObject) {
    Column(Modifier.fillMaxWidth().padding(12.dp)) {
        Text(text(item, "petName").ifBlank { text(item, "title") }, fontWeight = FontWeight.Bold, fontSize = 16.sp)
        Text(listOf(text(item, "breed"), text(item, "address")).filter { it.isNotBlank() }.joinToString(" · "), color = Color.Gray, fontSize = 12.sp)
    }
    HorizontalDivider()
}

/**
 * The card opens the post; in mode 2 (the owner's list) it also lists the post's applications
 * (onFavorite selects it, onHide loads them) and edits it (onReport); onAdoptionClick opens the
 * adoption request.
 */
@Composable
fun ItemCard(
    item: JsonObject,
    mode: Int,
    onClick: () -> Unit,
    onFavorite: () -> Unit,
    onHide: () -> Unit,
    onReport: () -> Unit,
    onAdoptionClick: () -> Unit,
) {
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick)) {
        SimpleItemCard(item)
        Row(Modifier.padding(horizontal = 4.dp)) {
            if (mode == 2) {
                TextButton({ onFavorite(); onHide() }) { Text("申请记录") }
                TextButton(onReport) { Text("编辑") }
            }
            TextButton(onAdoptionClick) { Text("领养申请") }
        }
    }
}

/** An identity card's side to pick (app.comment.PageContentLambda): the picked photo, else the side's drawing; a tap picks it. */
@Composable
fun FrontImageCard(url: String, placeholder: Int, onClick: () -> Any?) {
    Box(Modifier.fillMaxWidth().height(180.dp).clip(RoundedCornerShape(10.dp)).background(Color(0xFFF5F5F5)).clickable { onClick() }) {
        if (url.isNotBlank()) NetworkImage(imageUrl = url, modifier = Modifier.fillMaxWidth().height(180.dp))
        // the drawing is described by its side: 身份证正面, 身份证反面
        else Image(painterResource(placeholder), if (placeholder == com.torvevel.babyfriend.R.drawable.ic_card_front) "身份证正面" else "身份证反面",
            Modifier.fillMaxWidth().height(180.dp))
    }
}
