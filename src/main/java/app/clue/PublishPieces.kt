package app.clue

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.adoption.FormField
import app.adoption.PhotoPicker
import app.adoption.PhotoResultHandler
import app.comment.AddressPickerContent
import app.comment.PostActionLambda
import app.theme.ColorPalette
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import util.JsonUtils.getElement
import util.JsonUtils.getString

/* The pieces PublishContent (lostpet/add's 发布 and 发布记录 tabs) calls: its form card, its submit and its record rows. */

/**
 * The lost pet's form card: its pictures (held in [photoState], comma-separated) and the seven fields that
 * [submit] sends. [titleState], [descState] and [addressState] are the page's too; the card reads none of them.
 */
@Composable
fun PetCardComposable(
    photoState: MutableState<String>,
    titleState: MutableState<String>,
    descState: MutableState<String>,
    counterState: MutableState<String>,
    priceState: MutableState<String>,
    contactState: MutableState<String>,
    addressState: MutableState<String>,
    categoryState: MutableState<String>,
    phoneState: MutableState<String>,
    nameState: MutableState<String>,
    emailState: MutableState<String>,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val images = remember { mutableStateOf(photoState.value.split(",").filter { it.isNotBlank() }) }
    val uploading = remember { mutableStateOf(false) }
    LaunchedEffect(images.value) { photoState.value = images.value.joinToString(",") }
    PhotoPicker("宠物照片 *", images, uploading, 1, PhotoResultHandler(scope, images, uploading, context, PhotoResultHandler.KIND_MULTI_PICK))
    FormField("核心线索", counterState, required = true)
    FormField("详细描述", priceState, required = true)
    FormField("联系方式", contactState, required = true)
    // The region: the picker row (AddressPickerContent screen 1) writes province, city and district.
    AddressPickerContent(categoryState as MutableState<Any?>, phoneState as MutableState<Any?>, nameState as MutableState<Any?>, 1)
    FormField("走失地点", emailState)
}

/**
 * Publishes the lost pet through the action (PostActionLambda kind 1, PublishTask): its pictures and the
 * title, description, contact, province, city, district and place, each as the state the action reads.
 */
fun UiViewModel.submit(photos: String, title: String, description: String, contact: String, province: String, city: String,
    district: String, place: String) {
    val states = listOf<Any?>(photos.split(",").filter { it.isNotBlank() }, title, description, contact, province, city, district, place)
        .map { mutableStateOf(it) }
    PostActionLambda(this, states[0], states[1], states[2], states[3], states[4], states[5], states[6], states[7], 1)()
}

/** A published lost pet of 发布记录 ([record] its row's JSON, as [LoadPublishListTask] lists it): its title, place and description. */
@Composable
fun PublishRecordItem(record: String, viewModel: UiViewModel, tipState: MutableState<String>) {
    val row = Json.parseToJsonElement(record) as JsonObject
    Column(Modifier.fillMaxWidth().padding(vertical = 6.dp)) {
        Text(getString("", getElement(row, "title")), fontWeight = FontWeight.Bold, fontSize = 15.sp)
        Text(getString("", getElement(row, "locationName")), color = ColorPalette.Hint, fontSize = 12.sp)
        Text(getString("", getElement(row, "description")), fontSize = 13.sp)
    }
}
