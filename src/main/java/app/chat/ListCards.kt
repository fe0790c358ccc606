package app.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.LoadIcon
import com.bumptech.glide.d_2
import kotlinx.serialization.json.JsonObject
import util.JsonUtils

// The cards the R8 grid bodies draw (ItemContentLambda through d_2.w and cards.ItemCards.itemCard).

private fun JsonObject.text(key: String) = JsonUtils.getString("", JsonUtils.getElement(this, key))

/** A draft: its first picture (when it has one), title and time; 删除 marks it for deletion. */
@Composable
fun DraftCard(post: JsonObject, onOpen: () -> Unit, onSelect: () -> Unit) {
    Column(Modifier.fillMaxWidth().clip(RoundedCornerShape(8.dp)).background(Color.White).clickable(onClick = onOpen)) {
        val cover = d_2.I0(JsonUtils.getElement(post, "contentUrl")).firstOrNull()
        if (cover != null) LoadIcon(key = cover, modifier = Modifier.fillMaxWidth().height(120.dp))
        Text(post.text("title").ifBlank { "无标题" }, Modifier.padding(8.dp, 6.dp), fontSize = 14.sp)
        Text(post.text("createTime"), Modifier.padding(horizontal = 8.dp), color = Color(0xFF999999), fontSize = 11.sp)
        Text("删除", Modifier.clickable(onClick = onSelect).padding(8.dp), color = Color(0xFFE3672A), fontSize = 12.sp)
    }
}

/** A knowledge item in a grid: its picture (when it has one) and name. */
@Composable
fun KnowledgeCard(item: JsonObject, onClick: () -> Unit) {
    Column(Modifier.fillMaxWidth().clip(RoundedCornerShape(8.dp)).background(Color.White).clickable(onClick = onClick)) {
        val cover = item.text("coverImage")
        if (cover.isNotBlank()) LoadIcon(key = cover, modifier = Modifier.fillMaxWidth().height(100.dp))
        Text(item.text("knowledgeName"), Modifier.padding(8.dp), color = Color(0xFF333333), fontSize = 14.sp)
    }
}
