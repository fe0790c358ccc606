/*
 * Draws a publish screen: a segmented tab row built from imageLabels, and under it a body chosen
 * by selectedIndex. Index 0 shows an entry form whose fields live in caller-owned states, which
 * PetCardComposable receives. Its submit button reads those states and passes them to
 * onSubmit.submit. Any other index shows a loading text, an empty placeholder or a LazyColumn of
 * imageList records, checked in that order. Reading the MutableState values during composition
 * makes the screen recompose whenever the caller or a tab click changes them.
 */
package app.clue

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette
import app.ui.compose.ContentSection
import app.ui.compose.EmptyPlaceholder
import app.clue.PetCardComposable

/**
 * Keeps no state of its own. Every MutableState comes from the caller and is shared with it, so a
 * tab click that writes selectedIndex is also visible outside. Here tipState is only handed on to
 * each record item, and loadingFlag is only read.
 */
class PublishContent(
    private val imageList: MutableState<List<String>>,
    private val tipState: MutableState<String>,
    private val onSubmit: UiViewModel,
    private val imageLabels: List<String>,
    private val selectedIndex: MutableState<Int>,
    private val photoState: MutableState<String>,
    private val titleState: MutableState<String>,
    private val descState: MutableState<String>,
    private val counterState: MutableState<String>,
    private val priceState: MutableState<String>,
    private val contactState: MutableState<String>,
    private val addressState: MutableState<String>,
    private val categoryState: MutableState<String>,
    private val phoneState: MutableState<String>,
    private val nameState: MutableState<String>,
    private val emailState: MutableState<String>,
    private val loadingFlag: MutableState<Boolean>
) {
    /**
     * The caller's padding is applied once to the outer column, and both the tab row and the body
     * sit inside it.
     */
    @Composable
    operator fun invoke(padding: PaddingValues) {
                Column(
                    modifier = Modifier
                        .padding(padding)
                ) {
                    // 选项卡
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 36.dp, vertical = 12.dp),
                        horizontalArrangement = Arrangement.spacedBy(0.dp)
                    ) {
                        // Adds one segment per label, so an empty label list draws an empty row.
                        // With three labels, segment 0 gets rounded left corners, segment 2
                        // rounded right corners, and segment 1 square corners.
                        imageLabels.forEachIndexed { idx, label ->
                            val sel = selectedIndex.value == idx
                            // The branches are tried in order. With a single label, lastIndex is
                            // also 0, so the first branch wins and only the left corners are
                            // rounded.
                            val shape = when (idx) {
                                0 -> RoundedCornerShape(topStart = 18.dp, bottomStart = 18.dp)
                                imageLabels.lastIndex -> RoundedCornerShape(
                                    topEnd = 18.dp,
                                    bottomEnd = 18.dp
                                )
                                else -> RoundedCornerShape(0.dp)
                            }
                            // weight(1f) gives every segment the same width. clip and border use
                            // the same shape, so the 40%-alpha outline follows the rounded corners
                            // and the selected fill does not spill past them.
                            Box(
                                modifier = Modifier
                                    .weight(1f)
                                    .height(36.dp)
                                    .clip(shape)
                                    .background(if (sel) ColorPalette.Selected else Color.White)
                                    .border(1.dp, ColorPalette.Selected.copy(alpha = 0.4f), shape)
                                    .clickable { selectedIndex.value = idx },
                                contentAlignment = Alignment.Center
                            ) {
                                // The text colour is the reverse of the background: white on the
                                // selected segment, the selected colour on the white ones.
                                Text(
                                    text = label,
                                    color = if (sel) Color.White else ColorPalette.Selected,
                                    fontSize = 13.sp,
                                    fontWeight = FontWeight.Medium
                                )
                            }
                        }
                    }

                        when {
                            // Index 0 always shows the form, whatever loadingFlag and imageList
                            // hold. Only the other indices reach the loading, empty and list
                            // branches below.
                            selectedIndex.value == 0 -> {
                                // 丢失信息表单
                                Column(
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .padding(10.dp)
                                        .verticalScroll(rememberScrollState())
                                ) {
                                    ContentSection {
                                        // The component receives the same state objects that the
                                        // submit button reads later, including title, description
                                        // and address, which are not passed to submit.
                                        PetCardComposable(
                                            photoState = photoState,
                                            titleState = titleState,
                                            descState = descState,
                                            counterState = counterState,
                                            priceState = priceState,
                                            contactState = contactState,
                                            addressState = addressState,
                                            categoryState = categoryState,
                                            phoneState = phoneState,
                                            nameState = nameState,
                                            emailState = emailState
                                        )
                                    }
                                    Spacer(Modifier.height(10.dp))
                                    Column(modifier = Modifier.padding(horizontal = 10.dp)) {
                                        // Notice asking the user to fill in the fields truthfully,
                                        // saying the platform will review the post and that false
                                        // information carries legal liability.
                                        Text(
                                            "温馨提示：小主为保证资源合理规范调度使用，" +
                                                    "避免无效占用平台资源，请据实填写以上信息，" +
                                                    "平台会尽快为您审核发帖，若信息并非真实有效，" +
                                                    "平台将依法追究相关法律责任！",
                                            color = ColorPalette.Hint,
                                            fontSize = 11.sp,
                                            lineHeight = 18.sp
                                        )
                                        Spacer(Modifier.height(14.dp))
                                        // The values are read when the button is clicked, not when
                                        // it is composed. All eight are Strings passed by
                                        // position, so their order must match the parameter order
                                        // of submit; a swap would still compile.
                                        Button(
                                            onClick = {
                                                onSubmit.submit(
                                                    photoState.value,
                                                    counterState.value,
                                                    priceState.value,
                                                    contactState.value,
                                                    categoryState.value,
                                                    phoneState.value,
                                                    nameState.value,
                                                    emailState.value
                                                )
                                            },
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .height(42.dp),
                                            shape = RoundedCornerShape(21.dp),
                                            colors = ButtonDefaults.buttonColors(containerColor = ColorPalette.Selected)
                                        ) {
                                            Text("提交")
                                        }
                                    }
                                    Spacer(Modifier.height(20.dp))
                            }
                            }

                            // The loading text appears only while nothing has loaded yet. If
                            // records are already in imageList while loadingFlag is true, the list
                            // stays visible.
                            loadingFlag.value && imageList.value.isEmpty() -> {
                                Box(
                                    modifier = Modifier.fillMaxSize(),
                                    contentAlignment = Alignment.Center
                                ) {
                                    Text("加载中…", color = ColorPalette.Hint)
                                }
                            }

                            // Reached only when loading is off and the list is empty.
                            imageList.value.isEmpty() -> {
                                EmptyPlaceholder("暂无发布记录")
                            }

                            else -> {
                                // 发布记录列表
                                LazyColumn(
                                    modifier = Modifier.fillMaxSize(),
                                    contentPadding = PaddingValues(10.dp)
                                ) {
                                    // Items are placed by position, with no key. Each record
                                    // string is rendered with the same onSubmit and tipState.
                                    items(imageList.value) { record ->
                                        PublishRecordItem(record, onSubmit, tipState)
                                    }
                                }
                            }
                        }

                }
            }
    }
