/*
 * Builds the item content for a lazy list of users. For an index, it reads the nickname, user id
 * and avatar from the JSON object, with each missing field becoming an empty string. It marks the
 * row as selected when any selected user has an equal userId, and renders the avatar, the name and
 * a selected label in a clickable row. Clicks go to a UserClickAction that is remembered per
 * selection state and item and that receives the shared selected list, the filter state and the
 * selection callback.
 */
package app.comment

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.serialization.json.JsonObject
import app.ui.compose.Avatar
import app.theme.ColorPalette
import app.util.CommonUtils
import util.JsonUtils

/**
 * The index comes from the lazy list and must be below users.value.size.
 */
fun userItemBuilder(
    mode: Int,
    users: MutableState<List<JsonObject>>,
    selectedUsers: MutableState<List<JsonObject>>,
    filterState: MutableState<SortAndFilterState>,
    onUserSelected: MutableState<((JsonObject) -> Unit)?>
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val userItem = users.value[index]
    val user = JsonUtils.orDefault("", JsonUtils.getString(userItem, "nickName"))

    val userUid = JsonUtils.orDefault("", JsonUtils.getString(userItem, "userId"))

    val isSelected = selectedUsers.value.any { it: JsonObject ->
        CommonUtils.isSettingEqual(
            it,
            "userId",
            "",
            userUid
        )
    }

    //用户点击选中
    val onClick = remember(isSelected, userItem, user) {
        // Mode 0 passes kind 0 to the action, and every other mode passes 2, so mode 1 and mode 5
        // both give 2.
        UserClickAction(
            isSelected,
            userItem,
            user,
            selectedUsers,
            filterState,
            onUserSelected,
            if (mode == 0) 0 else 2
        )
    }

    Row(
        modifier = Modifier
            .fillMaxWidth(1f)
            .clickable(onClick = onClick)
            .padding(horizontal = 4.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The avatar is requested at size 32.
        Avatar(JsonUtils.orDefault("", JsonUtils.getString(userItem, "avatar")), 32)

        Spacer(Modifier.width(10.dp))

        // Selected rows draw the name in the accent colour, the same colour as the label below.
        val textColor =
            if (isSelected) ColorPalette.accent else ColorPalette.textPrimary
        val fontSize = 14.sp

        // Weight 1 makes the name take the remaining width, which pushes the label to the row's
        // end.
        Text(
            user,
            modifier = Modifier.weight(1f),
            color = textColor,
            fontSize = fontSize
        )

        if (isSelected) {
            Text(
                "已选",
                color = ColorPalette.accent,
                fontSize = 12.sp
            )
        }
    }
}
