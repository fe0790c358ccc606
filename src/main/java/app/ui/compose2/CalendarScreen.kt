/*
 * Draws one record held in a JsonObject as a clickable card, and supplies helpers that pull a
 * label, remark text, an icon, an id and image URLs out of record objects. RecordCard reads all
 * its fields up front. `kind` picks the round badge on the left, and `status` picks both the
 * status pill and the day pill on the right, with `remainDays` written into the day text. The
 * helpers share one pattern: try named fields in a fixed order, skip blank values, and end at a
 * fixed text chosen by the result of recordTypeKey. No state is shared; each function works only
 * from the record it is given.
 */
@file:JvmMultifileClass
@file:JvmName("CalendarScreenKt")

package app.ui.compose2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.care.PetCareCatalog
import com.bumptech.glide.c_2
import app.ui.compose.NetworkImage
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import app.theme.ColorPalette
import util.JsonUtils

val colorSecondary: Color = Color.DarkGray

/**
 * Colour of all text on the second line of RecordCard: the pet name (with or without avatar) and
 * the fixed item label.
 */
val petNameColor: Color = Color.Gray

val borderColor: Color = Color.LightGray

/**
 * The whole card is the click target; `indication = null` turns off the pressed-state visual, and
 * `remember` keeps one interaction source across recompositions.
 */
@Composable
fun RecordCard(record: JsonObject, onClick: () -> Unit) {
    // Fields are read once here; the checks below treat blank strings as absent, so an unset
    // title, petName or petAvatar takes a fallback branch.
    val kind = JsonUtils.stringOr("", JsonUtils.field(record, "kind"))
    val cat = JsonUtils.stringOr("", JsonUtils.field(record, "cat"))
    val title = JsonUtils.stringOr("", JsonUtils.field(record, "title"))
    val status = JsonUtils.stringOr("", JsonUtils.field(record, "status"))
    val remainDays = JsonUtils.intOr(JsonUtils.field(record, "remainDays"), 0)
    val petName = JsonUtils.stringOr("", JsonUtils.field(record, "petName"))

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(Color.White)
            .border(1.dp, ColorPalette.CardBorder, RoundedCornerShape(16.dp))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick
            )
            .padding(12.dp, 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Round icon badge showing the kind of the entry
        Box(
            modifier = Modifier
                .size(38.dp)
                .clip(CircleShape)
                .background(Color.White)
                .border(2.dp, ColorPalette.Primary, CircleShape),
            contentAlignment = Alignment.Center
        ) {
            // Only the exact kinds abnormal, medical and item get fixed symbols; any other kind,
            // blank included, takes its icon from PetCareCatalog using the cat field.
            when (kind) {
                "abnormal" -> Icon(
                    c_2.i0("fas fa-exclamation-triangle"),
                    null,
                    Modifier.size(15.dp),
                    tint = ColorPalette.Danger
                )
                "medical" -> Icon(
                    c_2.i0("fas fa-notes-medical"),
                    null,
                    Modifier.size(15.dp),
                    tint = ColorPalette.Primary
                )
                "item" -> Text(
                    text = "\uD83D\uDCE6",
                    fontSize = 15.sp
                )
                else -> Text(
                    text = PetCareCatalog.iconFor(cat),
                    fontSize = 15.sp
                )
            }
        }

        Spacer(
            modifier = Modifier.width(10.dp)
        )

        // weight(1f) gives the middle column all width left after the badge, spacers and day pill,
        // so a long title is cut with an ellipsis instead of pushing the day pill off the card.
        Column(
            modifier = Modifier.weight(1f)
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier
                        .size(6.dp)
                        .clip(CircleShape)
                        .background(ColorPalette.TitleDot)
                )
                Spacer(modifier = Modifier.width(4.dp))
                // A blank title shows a fixed fallback text, so the title line never renders
                // empty.
                Text(
                    text = if (title.isBlank()) "\u63d0\u9192" else title,
                    color = ColorPalette.TextPrimary,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            Spacer(modifier = Modifier.height(3.dp))
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                val petAvatar = JsonUtils.stringOr("", JsonUtils.field(record, "petAvatar"))
                // The pet line appears only for non-item kinds with a non-blank petName; every
                // other case, including a non-item record whose petName is blank, shows the fixed
                // item label.
                if (kind != "item" && !petName.isBlank()) {
                    // With an avatar URL the image and plain name sit side by side; without one,
                    // the name is prefixed with a fixed symbol inside the same Text.
                    if (!petAvatar.isBlank()) {
                        NetworkImage(
                            petAvatar,
                            Modifier
                                .size(14.dp)
                                .clip(CircleShape)
                        )
                        Spacer(modifier = Modifier.width(3.dp))
                        Text(
                            text = petName,
                            color = petNameColor,
                            fontSize = 12.sp
                        )
                    } else {
                        Text(
                            text = "\uD83D\uDC3E $petName",
                            color = petNameColor,
                            fontSize = 12.sp
                        )
                    }
                } else {
                    Text(
                        text = "\uD83D\uDCE6 \u7269\u54C1",
                        color = petNameColor,
                        fontSize = 12.sp
                    )
                }
                Spacer(modifier = Modifier.width(6.dp))

                // Status badge: label, text colour, background colour
                val typeStyle = when (status) {
                    "overdue" -> Triple("\u5f85\u5904\u7406", Color(4291793976L), Color(4294636002L))
                    "paused" -> Triple("\u5df2\u6682\u505c", ColorPalette.TextMuted, ColorPalette.MutedBackground)
                    "done" -> Triple("\u5df2\u64cd\u4f5c", ColorPalette.TextMuted, ColorPalette.MutedBackground)
                    "near" -> Triple("\u4e34\u8fd1", Color(4289754666L), Color(4294833123L))
                    "today" -> Triple("\u4eca\u65e5\u5230\u671f", Color.White, ColorPalette.Danger)
                    else -> Triple("\u63d0\u9192", ColorPalette.ReminderText, ColorPalette.ReminderBackground)
                }

                // The pill uses typeStyle.third as background and typeStyle.second as text colour;
                // an unrecognised or blank status takes the else style, so the pill is always
                // shown.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(30.dp))
                        .background(typeStyle.third)
                        .padding(8.dp, 2.dp)
                ) {
                    Text(
                        text = typeStyle.first,
                        color = typeStyle.second,
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }

        Spacer(modifier = Modifier.width(8.dp))

        // Remaining-days badge: text, text colour, background colour
        val dayText = when (status) {
            "overdue" -> Triple("\u5df2\u8d85\u671f", ColorPalette.Danger, ColorPalette.DangerBackground)
            "paused" -> Triple("\u5df2\u6682\u505c", ColorPalette.TextMuted, ColorPalette.MutedBackground)
            "done" -> Triple("\u5df2\u64cd\u4f5c", ColorPalette.TextMuted, ColorPalette.MutedBackground)
            "near" -> Triple(
                if (kind == "item") {
                    // For items, a remainDays of exactly 0 gets its own fixed text; any other
                    // value, e.g. 3, is written as the number followed by a fixed suffix.
                    if (remainDays == 0) "\u4eca\u5929\u8fc7\u671f" else "$remainDays\u5929\u540e\u8fc7\u671f"
                } else {
                    "\u5269\u4f59 $remainDays \u5929"
                },
                ColorPalette.Primary,
                ColorPalette.PrimaryBackground
            )
            "today" -> Triple("\u4eca\u5929", ColorPalette.Danger, ColorPalette.DangerBackground)
            else -> Triple("\u5269\u4f59 $remainDays \u5929", ColorPalette.Primary, ColorPalette.PrimaryBackground)
        }

        // Only near and the fallback branch show remainDays. For example, status near on a medical
        // record with remainDays 5 puts 5 between a fixed prefix and suffix, while overdue,
        // paused, done and today ignore the count.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(30.dp))
                .background(dayText.third)
                .padding(12.dp, 4.dp)
        ) {
            Text(
                text = dayText.first,
                color = dayText.second,
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

/**
 * Keeps each usable URL in array order. A primitive with non-blank content is taken as is, numbers
 * included as their text. An object contributes its non-blank url field. Anything else is dropped:
 * JsonNull, nested arrays, blank strings or objects without url. For example ["a.png", {"url":
 * "b.png"}, " ", {"id": 1}] gives [a.png, b.png]. A new ArrayList is returned on each call.
 */
fun collectImageUrls(array: JsonArray): ArrayList<String> {
    return array.mapNotNullTo(ArrayList()) { element ->
        val fromPrimitive = (element as? JsonPrimitive)?.contentOrNull
            ?.takeUnless { it.isBlank() }
        if (fromPrimitive != null) {
            fromPrimitive
        } else {
            (element as? JsonObject)?.get("url")
                ?.let { JsonUtils.stringOr("", it) }
                ?.takeUnless { it.isBlank() }
        }
    }
}

/**
 * Returns the first non-blank of categoryName and subType. If both are blank, the result of
 * recordTypeKey picks a fixed label, and every key other than 2, 3 or 4 shares one default.
 */
fun getCategoryLabel(record: JsonObject): String {
    var label = JsonUtils.stringOr("", JsonUtils.field(record, "categoryName"))
    if (label.isBlank()) {
        label = JsonUtils.stringOr("", JsonUtils.field(record, "subType"))
    }
    if (label.isBlank()) {
        label = when (recordTypeKey(record)) {
            2 -> "\u8BB0\u8D26"
            3 -> "\u75C5\u5386"
            4 -> "\u5F02\u5E38"
            else -> "\u65E5\u5E38"
        }
    }
    return label
}

/**
 * Prefers the free-text remark, then the same categoryName-then-subType label that
 * getCategoryLabel uses, then a fixed text per type key.
 */
fun getRemarkText(record: JsonObject): String {
    val remark = JsonUtils.stringOr("", JsonUtils.field(record, "remark"))
    var category = JsonUtils.stringOr("", JsonUtils.field(record, "categoryName"))
    if (category.isBlank()) {
        category = JsonUtils.stringOr("", JsonUtils.field(record, "subType"))
    }
    // The fixed last-resort texts for keys 2 and 3 match getCategoryLabel's, but the default
    // branch ends at a different text.
    return when (recordTypeKey(record)) {
        2 -> remark.takeUnless { it.isBlank() }
            ?: category.takeUnless { it.isBlank() }
            ?: "\u8BB0\u8D26"
        3 -> remark.takeUnless { it.isBlank() }
            ?: category.takeUnless { it.isBlank() }
            ?: "\u75C5\u5386"
        // Key 4 checks symptom before remark, so a record that has both shows the symptom.
        4 -> JsonUtils.stringOr("", JsonUtils.field(record, "symptom")).takeUnless { it.isBlank() }
            ?: remark.takeUnless { it.isBlank() }
            ?: category.takeUnless { it.isBlank() }
            ?: "\u5F02\u5E38"
        else -> remark.takeUnless { it.isBlank() }
            ?: category.takeUnless { it.isBlank() }
            ?: "\u8BB0\u5F55"
    }
}

/**
 * Keys 2, 3 and 4 get fixed symbols; other records get PetCareCatalog's icon for subType, unlike
 * RecordCard, which looks up the cat field.
 */
fun getRecordIcon(record: JsonObject): String {
    return when (recordTypeKey(record)) {
        2 -> "\uD83D\uDCB0"
        3 -> "\uD83E\uDE7A"
        4 -> "\u26A0\uFE0F"
        else -> PetCareCatalog.iconFor(JsonUtils.stringOr("", JsonUtils.field(record, "subType")))
    }
}

/**
 * The fallback passed to longOr is computed before the call, from the same recordId field read as
 * text; text that is not a valid Long, such as "12a", makes that fallback 0.
 */
fun getRecordId(record: JsonObject): Long {
    return JsonUtils.longOr(
        JsonUtils.field(record, "recordId"),
        JsonUtils.stringOr("", JsonUtils.field(record, "recordId")).toLongOrNull() ?: 0L
    )
}
