/*
 * Renders a pet-records screen body: an optional horizontally scrolling strip of pet chips built
 * from records, followed by either an empty-state text or a LazyColumn filled by PetListContent.
 * Tapping a chip writes that pet's name into selectedName. Every chip and the list read that same
 * state, so a tap restyles the chips and passes the new selection on to PetListContent. The chip
 * strip and the list use different sources: chips come from the records parameter, while the list
 * and its empty check use recordsState and loading.
 */
package app.pet

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.care.PetListRepository
import app.ui.compose.Avatar
import app.theme.ColorPalette
import kotlinx.serialization.json.JsonObject

@Composable
fun RecordListContent2(
    showRecords: Boolean,
    title: String,
    subtitle: String,
    onClick: (String) -> Unit,
    records: List<JsonObject>,
    selectedName: MutableState<String>,
    loading: MutableState<Boolean>,
    recordsState: MutableState<List<JsonObject>>,
    padding: PaddingValues
) {
    // The caller's padding is applied before fillMaxSize, so the content sits inside those insets
    // rather than under them.
    Column(modifier = Modifier.padding(padding).fillMaxSize()) {
        if (showRecords) {
            // horizontalScroll lets the chip row grow wider than the screen, and the remembered
            // scroll state keeps the offset across recompositions.
            Row(
                modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState())
                    .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 10.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // One chip per record, in list order. An empty records list leaves only the row's
                // padding, 12dp above and 10dp below.
                records.forEach { pet ->
                    val petName = PetListRepository.nameOf(pet)
                    val petAvatar = PetListRepository.avatarOf(pet)
                    val petId = PetListRepository.idOf(pet)
                    Box {
                        // Selection is matched by name, not by id. If two records share a name,
                        // both chips are highlighted and tapping either one selects both. The same
                        // comparison picks the background, border and text colour. indication =
                        // null turns off the press ripple, so a tap only assigns petName to
                        // selectedName.
                        Row(
                            modifier = Modifier
                                .clip(RoundedCornerShape(30.dp))
                                .background(if (petName == selectedName.value) ColorPalette.SelectedBackground else Color.White)
                                .border(
                                    1.5.dp,
                                    if (petName == selectedName.value) ColorPalette.Selected else ColorPalette.Border,
                                    RoundedCornerShape(30.dp)
                                )
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) { selectedName.value = petName }
                                .padding(horizontal = 12.dp, vertical = 6.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Avatar(petAvatar, 28)
                            Spacer(modifier = Modifier.width(6.dp))
                            Text(
                                petName,
                                color = if (petName == selectedName.value) ColorPalette.Selected else ColorPalette.TextSecondary,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Medium
                            )
                        }
                    }
                }
            }
        }

        // The placeholder appears only when loading is false and recordsState is empty. In every
        // other case the LazyColumn is shown, including for an empty list that is still loading.
        if (!loading.value && recordsState.value.isEmpty()) {
            Box(modifier = Modifier.fillMaxWidth().padding(top = 60.dp), contentAlignment = Alignment.Center) {
                Text("暂无病历", color = ColorPalette.TextHint, fontSize = 14.sp)
            }
        } else {
            // Content padding is 16dp at the sides, 4dp on top and 20dp at the bottom, with 10dp
            // between items. PetListContent builds the items from recordsState and selectedName
            // directly.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(16.dp, 4.dp, 16.dp, 20.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) { PetListContent(recordsState, selectedName, onClick, title, subtitle) }
        }
    }
}
