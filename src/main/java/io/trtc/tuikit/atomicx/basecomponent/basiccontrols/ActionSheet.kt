/*
 * Shows a bottom-anchored modal list of selectable actions with a separate cancel button, drawn in
 * a full-window dialog only while show is true. ActionSheet lays out the scrollable option card
 * and the cancel card, and hands each ActionItem to ActionSheetItem, which picks its colour and
 * click state. A tap on an enabled option, the cancel text, the empty backdrop, a back press or an
 * outside click all call onDismiss; only an option tap also calls onActionSelected.
 */
package io.trtc.tuikit.atomicx.basecomponent.basiccontrols

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import io.trtc.tuikit.atomicx.R
import io.trtc.tuikit.atomicx.basecomponent.theme.LocalTheme

/**
 * The caller owns visibility, because nothing here sets show to false and onDismiss must do it.
 */
@Composable
fun ActionSheet(
    show: Boolean,
    options: List<ActionItem>,
    onDismiss: () -> Unit,
    onActionSelected: (ActionItem) -> Unit
) {
    val colors = LocalTheme.current.colors
    val screenHeight = LocalConfiguration.current.screenHeightDp
    val cancelButtonHeight = 70
    val padding = 20
    // Caps the option card so card, cancel button and padding fit in 80% of the screen, e.g. 800dp
    // gives 640 - 70 - 20 = 550dp.
    val maxOptionsHeight = screenHeight * 0.8f - cancelButtonHeight - padding
    // Remembered outside the show check, so the scroll offset survives while the sheet is hidden
    // and shown again.
    val scrollState = rememberScrollState()

    if (show) {
        // usePlatformDefaultWidth = false lets the content span the whole window width instead of
        // the platform dialog width.
        Dialog(
            onDismissRequest = onDismiss,
            properties = DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = true,
                usePlatformDefaultWidth = false
            )
        ) {
            // Fills the dialog window so taps on empty space above the cards dismiss without a
            // ripple, and Arrangement.Bottom pushes the cards to the bottom edge.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable(interactionSource = null, indication = null, onClick = onDismiss)
                    .padding(horizontal = 8.dp),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.Start
            ) {
                // 操作选项区域
                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(max = maxOptionsHeight.dp),
                    shape = RoundedCornerShape(14.dp),
                    color = colors.bgColorBubbleReciprocal
                ) {
                    // Scrolls only when the options exceed maxOptionsHeight, and with an empty
                    // list only the cancel card has visible rows.
                    Column(
                        modifier = Modifier.verticalScroll(scrollState),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Rows keep the list order, and each passes its own item back through the
                        // callback.
                        options.forEachIndexed { index, item ->
                            ActionSheetItem(
                                item = item,
                                onClick = {
                                    if (item.isEnabled) {
                                        // The sheet is dismissed before the selection is reported,
                                        // and both calls run in the same click.
                                        onDismiss()
                                        onActionSelected(item)
                                    }
                                }
                            )
                            // Dividers go only between rows, so n options get n - 1 dividers.
                            if (index < options.size - 1) {
                                HorizontalDivider(
                                    color = colors.strokeColorPrimary
                                )
                            }
                        }
                    }
                }

                // An empty Box with 6dp vertical padding leaves a 12dp gap between the two cards.
                Box(modifier = Modifier.padding(vertical = 6.dp))

                // 取消按钮区域
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(14.dp),
                    color = colors.bgColorDialog
                ) {
                    Text(
                        text = stringResource(R.string.base_component_cancel),
                        modifier = Modifier
                            .fillMaxWidth(1f)
                            .clickable(onClick = onDismiss)
                            .padding(vertical = 16.dp),
                        textAlign = TextAlign.Center,
                        style = TextStyle(
                            color = colors.buttonColorPrimaryDefault,
                            fontSize = 17.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                    )
                }
                // Adds an 8dp gap under the cancel card at the bottom edge.
                Box(modifier = Modifier.padding(bottom = 8.dp))
            }
        }
    }
}

@Composable
private fun ActionSheetItem(
    item: ActionItem,
    onClick: () -> Unit
) {
    val colors = LocalTheme.current.colors
    // Destructive is checked first, so a disabled destructive item still shows the error colour,
    // though it cannot be clicked.
    val textColor = when {
        item.isDestructive -> colors.textColorError
        !item.isEnabled -> colors.textColorDisable
        else -> colors.buttonColorPrimaryDefault
    }

    // A disabled row ignores taps here, and the onClick guard in ActionSheet repeats that check.
    Text(
        text = item.text,
        modifier = Modifier
            .fillMaxWidth(1f)
            .clickable(enabled = item.isEnabled, onClick = onClick)
            .background(colors.bgColorDialog)
            .padding(vertical = 16.dp),
        textAlign = TextAlign.Center,
        style = TextStyle(
            color = textColor,
            fontSize = 17.sp,
            fontWeight = FontWeight.Normal
        )
    )
}
