/*
 * Renders one of three small form widgets, chosen by screen. The same three MutableState<Any?>
 * parameters are reused with a different meaning in each branch. Screen 0 is a column of two
 * clickable text rows. Screen 1 is a tap-to-open region summary backed by AddressPickerDialog. Any
 * other value gives a row of image tiles with remove buttons and an add tile. Click handlers are
 * action objects built with remember, so they keep the states passed on first composition. The
 * casts in each branch assume the caller filled the states with the types that branch reads.
 */
package app.comment

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.adoption.PageFormStateSetter
import app.cart.PickerStateAction
import app.dialog.AddressPickerDialog
import app.profile.StateSetterAction
import app.theme.ColorPalette
import app.ui.compose.LoadIcon

@Composable
fun AddressPickerContent(
    provinceState: MutableState<Any?>,
    cityState: MutableState<Any?>,
    districtState: MutableState<Any?>,
    screen: Int,
) {
        when (screen) {
            0 -> {
                Column(
                    modifier = Modifier,
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Top
                ) {
                    // Both rows pass provinceState to PickerStateAction. They differ only in the
                    // second state and the tag: 6 here and 7 below. With no keys, remember keeps
                    // the first action for as long as this slot stays composed.
                    Text(
                        text = "\u5C4F\u853D TA",
                        modifier = Modifier
                            .fillMaxWidth(1f)
                            .clickable(onClick = remember { PickerStateAction(provinceState, cityState, 6) })
                            .padding(vertical = 12.dp),
                        color = Color(4293023564L),
                        fontSize = 15.sp
                    )
                    Text(
                        text = "\u4E3E\u62A5",
                        modifier = Modifier
                            .fillMaxWidth(1f)
                            .clickable(onClick = remember { PickerStateAction(provinceState, districtState, 7) })
                            .padding(vertical = 12.dp),
                        color = ColorPalette.TextPrimary,
                        fontSize = 15.sp
                    )
                }
                return
            }
            1 -> {
                // Dialog visibility is local to this branch, so it resets to false when the branch
                // leaves composition. The tap handler (tag 9) and the dialog's dismiss handler
                // (tag 10) both act on it.
                val showPicker = remember { mutableStateOf(false) }
                Box(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .clip(RoundedCornerShape(8.dp))
                        .background(Color(4294440951L))
                        .clickable(onClick = remember { StateSetterAction(showPicker, 9) })
                        .padding(horizontal = 14.dp, vertical = 12.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // All three states must hold Strings here, or the cast throws. Blank parts are
                    // dropped before joining, so "A", "", "C" gives "A C", and three blanks give
                    // an empty text.
                    val text = listOf(
                        provinceState.value as String,
                        cityState.value as String,
                        districtState.value as String
                    ).filter { !it.isBlank() }.joinToString(" ")
                    // An empty join swaps in the placeholder and the hint colour.
                    Text(
                        text = if (text.isBlank()) "\u8BF7\u9009\u62E9\u7701\u5E02\u533A" else text,
                        color = if (text.isBlank()) ColorPalette.TextHint else ColorPalette.TextPrimary,
                        fontSize = 13.sp
                    )
                }
                if (showPicker.value as Boolean) {
                    // The dialog opens on the current selection. Its last argument gets the three
                    // states, cast to MutableState<String>, together with showPicker.
                    AddressPickerDialog(
                        null,
                        provinceState.value as String,
                        cityState.value as String,
                        districtState.value as String,
                        remember { StateSetterAction(showPicker, 10) } as () -> Unit,
                        remember { PageFormStateSetter(2, provinceState as MutableState<String>, cityState as MutableState<String>, districtState as MutableState<String>, showPicker) }
                    )
                }
                return
            }
            else -> {
                // In this branch provinceState holds a list of String items. cityState holds a
                // Boolean that, when true, disables the add tile and shows a spinner.
                // districtState is what the add tile's action works on.
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // One 72 dp tile is drawn per item, in list order; a non-String item makes the
                    // cast for LoadIcon throw.
                    for ((index, item) in (provinceState.value as List<*>).withIndex()) {
                        Box(
                            modifier = Modifier
                                .size(72.dp)
                                .clip(RoundedCornerShape(10.dp))
                                .background(Color(4294309365L)),
                            contentAlignment = Alignment.TopStart
                        ) {
                            LoadIcon(
                                item as String,
                                Modifier.fillMaxSize().clip(RoundedCornerShape(10.dp))
                            )
                            // remember is keyed on index, so the ListRemoveAction (tag 8) at each
                            // position carries that position's current index.
                            Box(
                                modifier = Modifier
                                    .align(Alignment.TopEnd)
                                    .size(20.dp)
                                    .clip(CircleShape)
                                    .background(Color(2566914048L))
                                    .clickable(onClick = remember(index) { ListRemoveAction(provinceState, index, 8) }),
                                contentAlignment = Alignment.Center
                            ) {
                                Text(
                                    text = "\u00D7",
                                    color = Color.White,
                                    fontSize = 12.sp
                                )
                            }
                        }
                    }
                    // The add tile appears only while the list has fewer than 9 items. For
                    // example, 8 items show 8 tiles plus the add tile, and 9 items show the tiles
                    // alone.
                    if ((provinceState.value as List<*>).size < 9) {
                        // While cityState is true, the tile ignores taps and shows a progress
                        // indicator instead of the plus sign. Otherwise a tap runs
                        // StateSetterAction on districtState with tag 19.
                        Box(
                            modifier = Modifier
                                .size(72.dp)
                                .clip(RoundedCornerShape(10.dp))
                                .background(Color(4294309365L))
                                .clickable(
                                    enabled = !(cityState.value as Boolean),
                                    onClick = remember { StateSetterAction(districtState, 19) }
                                ),
                            contentAlignment = Alignment.Center
                        ) {
                            if (cityState.value as Boolean) {
                                CircularProgressIndicator(
                                    modifier = Modifier.size(20.dp),
                                    color = ColorPalette.Primary,
                                    strokeWidth = 2.dp
                                )
                            } else {
                                Text(
                                    text = "+",
                                    color = ColorPalette.TextHint,
                                    fontSize = 28.sp
                                )
                            }
                        }
                    }
                }
                return
            }
        }
}
