/*
 * Builds one of two layouts, chosen by kind. Kind 0 assembles the home drawer: it wraps the scope,
 * drawer and navigation callback in a TabNavHostLambda route handler and hands it, with a close
 * action, to HomeDrawer. Kind 1 draws a start/end date row whose labels open their pickers through
 * boolean flags and whose optional chip clears both texts. The constructor used fixes the kind and
 * what each untyped field holds, so the casts in Content must match that constructor.
 */
package app.home2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.comment.clickable
import app.ui.compose2.ActionRunner
import app.pet.ResetStateAction
import app.cart.PickerStateAction
import app.theme.AppColors
import kotlinx.coroutines.CoroutineScope

/**
 * Both layouts share the Any slots, and their names fit kind 1 only; under kind 0 they hold the
 * scope, drawer state and navigation callback, in that order.
 */
internal class DateRangeSheetContent private constructor(
    private val kind: Int,
    private val showClear: Boolean,
    private val startText: MutableState<String>,
    private val startDateState: Any,
    private val endText: Any,
    private val endDateState: Any,
) {
    constructor(
        showClear: Boolean,
        startText: MutableState<String>,
        startDateState: MutableState<Boolean>,
        endText: MutableState<String>,
        endDateState: MutableState<Boolean>,
    ) : this(1, showClear, startText, startDateState, endText, endDateState)

    /**
     * Kind 0 keeps startText in its own slot and puts scope, drawerState and onNavigate into the
     * three untyped slots.
     */
    constructor(
        showClear: Boolean,
        scope: CoroutineScope,
        drawerState: DrawerState,
        onNavigate: (String) -> Unit,
        startText: MutableState<String>,
    ) : this(0, showClear, startText, scope, drawerState, onNavigate)

    @Suppress("UNCHECKED_CAST")
    @Composable
    fun Content(receiver: Any) {
        when (this.kind) {
            0 -> {
                val scope = this.startDateState as CoroutineScope
                val drawerState = this.endText as DrawerState
                val onNavigate = this.endDateState as (String) -> Unit
                // Keyed on all three captured values, so a new scope, drawer or callback builds a
                // fresh handler; picking a route launches a coroutine that closes the drawer and
                // then navigates.
                val onRouteClick = remember(scope, drawerState, onNavigate) {
                    TabNavHostLambda(scope, drawerState, onNavigate)
                }
                val onClose = remember(scope, drawerState) {
                    ActionRunner(scope, drawerState, this.startText, 7)
                }
                HomeDrawer(this.showClear, onRouteClick, onClose)
                return
            }
            else -> {
                Row(
                    modifier = com.bumptech.glide.e_2.N0(Modifier.fillMaxWidth(1.0f), 16.dp)
                        .padding(horizontal = 14.dp, vertical = 9.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        painter = com.bumptech.glide.c_2.i0("fas fa-calendar-alt"),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = AppColors.iconTint,
                    )
                    Spacer(Modifier.width(8.dp))
                    // A blank value, such as an empty or all-space string, shows the placeholder
                    // in the hint colour; anything else shows the text in the body colour.
                    val startValue = startText.value
                    Text(
                        text = if (startValue.isBlank()) "开始日期" else startValue,
                        modifier = Modifier.weight(1.0f).clickable(
                            onClick = remember { ResetStateAction(startDateState as MutableState<Boolean>, 11) },
                        ),
                        color = if (startText.value.isBlank()) AppColors.hintText else AppColors.bodyText,
                        fontSize = 12.sp,
                    )
                    Text("至", color = Color(0xFFC6BBA0), fontSize = 12.sp)
                    // endText is typed Any, so it is cast once here, and the same state feeds the
                    // end label and the clear action.
                    val endState = endText as MutableState<String>
                    val endValue = endState.value
                    Text(
                        text = if (endValue.isBlank()) "结束日期" else endValue,
                        modifier = Modifier.weight(1.0f).clickable(
                            onClick = remember { ResetStateAction(endDateState as MutableState<Boolean>, 12) },
                        ),
                        color = if (endState.value.isBlank()) AppColors.hintText else AppColors.bodyText,
                        fontSize = 12.sp,
                        textAlign = TextAlign.End,
                    )
                    // The clear chip appears only when showClear is true, and its action receives
                    // both text states.
                    if (showClear) {
                        Spacer(Modifier.width(8.dp))
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(20))
                                .background(AppColors.tagBackground)
                                .clickable(onClick = remember { PickerStateAction(startText, endState, 12) })
                                .padding(horizontal = 10.dp, vertical = 4.dp),
                        ) {
                            Text("清除", color = AppColors.tagText, fontSize = 11.sp, fontWeight = Z0.l.i)
                        }
                    }
                }
                // This spacer sits outside the Row, so it adds a gap below the row in whatever
                // layout the caller provides.
                Spacer(Modifier.height(10.dp))
            }
        }
    }
}
