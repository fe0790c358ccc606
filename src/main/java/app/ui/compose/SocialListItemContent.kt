/*
 * Renders either one row of a lazy list or one navigation destination, choosing among six layouts
 * by the integer kind fixed at construction. The three untyped constructor values are cast inside
 * each branch, so their meaning depends on kind. For kinds 0 to 4, items is the backing list and
 * is indexed by the Int passed as arg, while callback and stateHolder carry click handlers, view
 * models or Compose state. The object is itself a two-argument composable function, so the caller
 * runs invoke with its scope and an argument, and every state read happens during that
 * composition.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.LocalOwnersProvider
import app.chat.order.PageListViewModel
import app.data.JsonFlags
import app.draft.EditorViewModel
import app.profile.ListStateViewModel
import app.profile.ReportDetailItem
import app.theme.ColorPalette
import app.util.CommonUtils
import app.util.StringUtils
import kotlinx.serialization.json.JsonObject
import util.JsonUtils

/** Content of lazy list rows (comment, follow, report, breed and user items) and of navigation entries. */
internal class SocialListItemContent(
    private val items: Any?,
    private val callback: Any?,
    private val stateHolder: Any?,
    private val kind: Int) : @Composable (Any?, Any?) -> Unit {
    /**
     * Every branch uses unchecked casts. If a caller pairs a kind with values of other types, or
     * passes an index outside items, the cast or list access throws during composition. Only the
     * navigation branch uses scope, which it hands on to DestinationContent.
     */
    @Composable
    override fun invoke(scope: Any?, arg: Any?) {
        // Kinds 0 to 4 are list rows; any other value, including negatives, falls to the
        // navigation branch.
        when (kind) {
            // Comment picker row: items holds ChatMessageRecord values, callback receives the
            // chosen record, and stateHolder is a no-argument dismiss action.
            0 -> {
                val index = arg as Int
                val comment = (items as List<*>)[index] as ChatMessageRecord
                val onSelect = callback as (ChatMessageRecord) -> Unit
                val onDismiss = stateHolder as () -> Unit
                // A click reports the record first and dismisses second, so the selection handler
                // runs before the dismiss action.
                Box(
                    Modifier.fillMaxWidth()
                        .clickable { onSelect(comment); onDismiss() }
                        .padding(vertical = 14.dp),
                    contentAlignment = Alignment.Center) {
                    Text(
                        text = comment.name,
                        color = ColorPalette.textPrimary,
                        fontSize = 16.sp)
                }
                // Every row, including the last one, ends with a thin divider.
                Divider(thickness = 0.5.dp, color = ColorPalette.divider)
            }
            // Follow row: items holds JsonObject entries, callback receives the resolved user id
            // on a row click, and stateHolder is the PageListViewModel that handles the follow
            // button.
            1 -> {
                val index = arg as Int
                val follow = (items as List<*>)[index] as JsonObject
                val onUserClick = callback as (String) -> Unit
                val viewModel = stateHolder as PageListViewModel
                // The mutual field is read as a string defaulting to "0", and only an exact "1"
                // counts as mutual.
                val followStatus = JsonUtils.stringOr("0", JsonUtils.child(follow, "mutual"))
                // Either of the two flag keys marks the entry as followed; the read flag just
                // below is combined the same way.
                val isFollowed = JsonFlags.isTrue(follow, "isFollow") || JsonFlags.isTrue(follow, "followStatus")
                val isRead = JsonFlags.isTrue(follow, "isRead") || JsonFlags.isTrue(follow, "readStatus")
                // For example, mutual "0" with isFollow true gives isFollowing true and a grey
                // button, and mutual "1" alone also gives true.
                val isFollowing = followStatus == "1" || isFollowed
                // Takes the first non-blank id among userId, fromUserId, followUserId,
                // followedUserId and senderUserId, in that order. If the first four are all blank,
                // senderUserId is used as is, even if it is empty. The row click and the follow
                // button both use this id.
                val userId: String = JsonUtils.stringOr("", JsonUtils.child(follow, "userId")).let { id -> if (!StringUtils.isBlank(id)) id else JsonUtils.stringOr("", JsonUtils.child(follow, "fromUserId")).let { from -> if (!StringUtils.isBlank(from)) from else JsonUtils.stringOr("", JsonUtils.child(follow, "followUserId")).let { fu -> if (!StringUtils.isBlank(fu)) fu else JsonUtils.stringOr("", JsonUtils.child(follow, "followedUserId")).let { fd -> if (!StringUtils.isBlank(fd)) fd else JsonUtils.stringOr("", JsonUtils.child(follow, "senderUserId")) } } } }
                Box(Modifier.fillMaxWidth().background(Color.White)) {
                    Row(
                        Modifier.fillMaxWidth()
                            .clickable { onUserClick(userId) }
                            .padding(horizontal = 16.dp, vertical = 12.dp),
                        verticalAlignment = Alignment.CenterVertically) {
                        Avatar(
                            JsonUtils.stringOr("", JsonUtils.child(follow, "avatar")),
                            sizePx = 52)
                        Spacer(Modifier.width(12.dp))
                        // The weight lets the name column take the remaining width, which keeps
                        // the follow button at the row's end.
                        Column(Modifier.weight(1f)) {
                            // A missing nickname falls back to a fixed literal, and createTime
                            // below is shown as the raw string without formatting.
                            Text(
                                text = JsonUtils.stringOr("用户", JsonUtils.child(follow, "nickName")),
                                color = Color(0xFF1A1A1A),
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold)
                            Spacer(Modifier.height(4.dp))
                            Text(
                                text = JsonUtils.stringOr("", JsonUtils.child(follow, "createTime")),
                                color = Color(0xFF999999),
                                fontSize = 14.sp)
                        }
                        // The button passes the current following state, the resolved id and the
                        // raw mutual string to the view model, which decides what the click does.
                        Box(
                            Modifier.clip(RoundedCornerShape(20))
                                .background(
                                    if (isFollowing) Color(0xFFEEEEEE) else ColorPalette.primary)
                                .clickable { viewModel.onFollowClick(isFollowing, userId, followStatus) }
                                .padding(horizontal = 16.dp, vertical = 8.dp)) {
                            Text(
                                text =
                                    when {
                                        // Mutual status takes precedence over the plain followed
                                        // flag, and the third label covers everything else.
                                        // Following rows get a grey background with dark text, and
                                        // the rest get the primary color with white text.
                                        followStatus == "1" -> "\u4E92\u76F8\u5173\u6CE8"
                                        isFollowed -> "\u5DF2\u5173\u6CE8"
                                        else -> "\u5173\u6CE8"
                                    },
                                color = if (isFollowing) Color(0xFF666666) else Color.White,
                                fontSize = 14.sp)
                        }
                    }
                    // Unread marker in the top-left corner
                    if (!isRead) {
                        // Because the dot is a sibling inside the outer Box, it is drawn over the
                        // row's top-start corner. It is absent when either read flag is true.
                        Box(
                            Modifier.align(Alignment.TopStart)
                                .padding(start = 8.dp, top = 8.dp)
                                .size(8.dp)
                                .clip(CircleShape)
                                .background(Color(0xFFFF3B30)))
                    }
                }
            }
            // Report row: callback is a ListStateViewModel, and stateHolder holds the set of
            // selected list indexes.
            2 -> {
                val index = arg as Int
                val report = (items as List<*>)[index] as JsonObject
                val viewModel = callback as ListStateViewModel
                // Selection is keyed by list position, not by report id. Reading the state here
                // makes the row recompose when the set changes.
                val isSelected = (stateHolder as MutableState<Set<Int>>).value.contains(index)
                // The status is parsed with a default of "0", and a null parse result also becomes
                // 0. For example, status 2 selects the third label, while 5 selects an empty
                // string.
                val reportStatusLabel: String =
                    when (CommonUtils.parseIntSetting(report, "status", "0") ?: 0) {
                        0 -> "\u5F85\u5904\u7406"
                        1 -> "\u89C2\u5BDF\u4E2D"
                        2 -> "\u5DF2\u5904\u7406"
                        3 -> "\u5DF2\u9A73\u56DE"
                        else -> ""
                    }
                val reportTargetType = CommonUtils.parseIntSetting(report, "targetType", "0") ?: 0
                val reportReasonValue = JsonUtils.stringOr("", JsonUtils.child(report, "reportReason"))
                // Target types 1, 2, 3 and 6 each name a dictionary; any other type, including the
                // default 0, shows the raw reason.
                val dictTypeKey: String? =
                    when (reportTargetType) {
                        1 -> "work_report_reason"
                        2 -> "user_report_reason"
                        3 -> "commet_report_reason"
                        6 -> "private_message_report_reason"
                        else -> null
                    }
                // Searches that dictionary's list for the first entry whose dictValue equals the
                // raw reason and shows its dictLabel. The raw reason is used instead when the
                // dictionary is absent, no entry matches, or the entry has no dictLabel child.
                val reportReason =
                    if (dictTypeKey == null) reportReasonValue else
                        viewModel.dictionaries.value[dictTypeKey]
                            ?.firstOrNull {
                                CommonUtils.isSettingEqual(
                                    it as JsonObject,
                                    "dictValue",
                                    "",
                                    reportReasonValue)
                            }
                            ?.let {
                                val m = it as JsonObject
                                JsonUtils.child(m, "dictLabel")?.let { raw -> JsonUtils.stringOr("", raw) }
                            } ?: reportReasonValue
                // A tap toggles this row's index through the view model rather than writing the
                // selection state directly.
                ReportDetailItem(
                    report,
                    isSelected,
                    reportStatusLabel,
                    reportReason,
                    { viewModel.toggleSelection(index) })
            }
            // Breed picker row: callback receives breedId first and breedName second, and
            // stateHolder is the dismiss action run after it.
            3 -> {
                val index = arg as Int
                val breed = (items as List<*>)[index] as JsonObject
                val onSelect = callback as (String, String) -> Unit
                val onDismiss = stateHolder as () -> Unit
                val breedName = JsonUtils.stringOr("", JsonUtils.child(breed, "breedName"))
                val breedValue = JsonUtils.stringOr("", JsonUtils.child(breed, "breedId"))
                Box(
                    Modifier.fillMaxWidth()
                        .clickable { onSelect(breedValue, breedName); onDismiss() }
                        .padding(vertical = 14.dp),
                    contentAlignment = Alignment.Center) {
                    Text(
                        text = breedName,
                        color = ColorPalette.textPrimary,
                        fontSize = 16.sp)
                }
                Divider(thickness = 0.5.dp, color = ColorPalette.divider)
            }
            // User picker row: callback is the EditorViewModel, and stateHolder is handed
            // unchanged to onUserSelected along with the tapped user.
            4 -> {
                val index = arg as Int
                val user = (items as List<*>)[index] as JsonObject
                val viewModel = callback as EditorViewModel
                val pickerState = stateHolder as MutableState<*>
                Row(
                    Modifier.fillMaxWidth()
                        .clickable { viewModel.onUserSelected(user, pickerState) }
                        .padding(vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically) {
                    // The avatar URL defaults to empty and is clipped to a 36dp circle.
                    LoadIcon(
                        JsonUtils.stringOr("", JsonUtils.child(user, "avatar")),
                        Modifier.size(36.dp).clip(CircleShape))
                    Spacer(Modifier.width(10.dp))
                    Text(
                        text = JsonUtils.stringOr("", JsonUtils.child(user, "nickName")),
                        color = ColorPalette.textPrimary)
                }
            }
            else -> {
                // Navigation branch: arg is the target back stack entry and may be null. callback
                // is a flag state, stateHolder lists the visible entries, and items is the
                // SaveableStateHolder.
                var currentEntry = arg as NavBackStackEntry?
                // Outside predictive back, show the last visible entry matching the target
                if (!(callback as MutableState<Boolean>).value) {
                    // The target is matched by equality with lastOrNull. If it is not in the list,
                    // nothing is rendered. When the flag is true, arg is used directly even if the
                    // list lacks it.
                    currentEntry =
                        (stateHolder as State<List<NavBackStackEntry>>).value.lastOrNull { arg == it }
                }
                if (currentEntry != null) {
                    // Copying into a val lets the non-null smart cast hold inside the lambda
                    // below, which a captured var would not allow.
                    val entry = currentEntry
                    // LocalOwnersProvider supplies the entry's lifecycle, view model store and
                    // saveable state, taken from the holder, to the destination content, so that
                    // saved UI state is kept per entry.
                    entry.LocalOwnersProvider(items as SaveableStateHolder) {
                        DestinationContent(scope, entry)
                    }
                }
            }
        }
    }
}
