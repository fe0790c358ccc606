/*
 * Holds small display blocks for adoption pages and the adoption detail screen. The screen loads
 * its detail, collects the view model's images, favourite flag and messages into local state,
 * reloads on lifecycle return, then shows a spinner, the detail card or the notice page.
 */
package app.ui

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.adoption.AdoptionRequestAction
import app.adoption.ComposeContent
import app.adoption.PetDetailCard
import app.adoption.PetDetailViewModel
import app.adoption.UpdateSearchQuery
import app.ui.compose.ScaffoldWithBack
import kotlinx.coroutines.launch
import util.JsonUtils.getElement
import util.JsonUtils.getString

/** A list row's placeholder block (ComposeContent.ITEM). */
@Composable
fun ListItemBlock() {
    // Clipping before background gives the fixed 72dp block rounded corners.
    Box(Modifier.fillMaxWidth().height(72.dp).clip(RoundedCornerShape(10.dp)).background(Color(0xFFF5F5F5)))
}

/** A small rounded chip: [text] in [color] on [background]. */
@Composable
fun InfoText(text: String, background: Color, color: Color) {
    // The padding comes after the fill, so the 10dp by 4dp inset lies inside the coloured chip.
    Box(Modifier.clip(RoundedCornerShape(12.dp)).background(background).padding(10.dp, 4.dp)) {
        Text(text, color = color, fontSize = 12.sp)
    }
}

/** One cell of an info row: a small [label] over the [value] (in [color]) over its [caption]. */
@JvmName("InfoRow")
@Composable
fun InfoRow(label: String, value: String, caption: String, color: Color, modifier: Modifier) {
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // Label and caption colours are fixed; only the value takes the caller's colour, and
        // maxLines = 1 keeps it to one line.
        Text(label, color = Color(0xFFA86A3E), fontSize = 9.sp)
        Text(value, color = color, fontSize = 15.sp, fontWeight = FontWeight.Bold, maxLines = 1)
        Text(caption, color = Color(0xFF8A7566), fontSize = 11.sp)
    }
}

/**
 * adopt/lydetail/{workId}: an adoption post's pet. The detail loads through [UpdateSearchQuery];
 * the card's apply button opens adopt/adoptionRequest/{workId} (once, by [AdoptionRequestAction]),
 * its notice row shows the adoption notice (ComposeContent.RULES).
 */
@Composable
fun AdoptionDetailScreen(workId: String, onBack: () -> Unit, navigate: (String) -> Unit) {
    val viewModel: PetDetailViewModel = viewModel()
    val context = LocalContext.current
    val detail = viewModel.detail.collectAsState()
    val images = remember { mutableStateOf(emptyList<String>()) }
    val favorite = remember { mutableStateOf(false) }
    // Keyed on workId, the load runs again when another post is shown here and is cancelled when
    // the screen leaves composition.
    LaunchedEffect(workId) { UpdateSearchQuery(viewModel, workId)() }
    // Coming back to the page (after a pause or stop) loads the detail again (app.cart.ActionLambda kind 3).
    val owner = androidx.lifecycle.compose.LocalLifecycleOwner.current
    // Keyed on owner and workId, whatever ActionLambda sets up is disposed and rebuilt when either
    // changes; its result is cast to the type DisposableEffect needs.
    androidx.compose.runtime.DisposableEffect(owner, workId) {
        app.cart.ActionLambda(owner, viewModel, workId, 3)(this) as androidx.compose.runtime.DisposableEffectResult
    }
    // The two flows are collected in child coroutines first because collecting stringEvents
    // suspends this coroutine until that flow ends; placed first, it would hold back the launches.
    LaunchedEffect(viewModel) {
        launch { viewModel.imageUrls.collect { images.value = it } }
        launch { viewModel.favorited.collect { favorite.value = it } }
        viewModel.stringEvents.collect { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() }
    }
    var notice by remember { mutableStateOf(false) }
    if (notice) {
        ScaffoldWithBack("领养须知", { notice = false }) { padding -> ComposeContent.RULES(padding) }
        // The early return shows the notice page in place of the detail; its back action clears
        // the flag, so the next recomposition draws the detail again.
        return
    }
    ScaffoldWithBack("领养详情", onBack) { padding ->
        val pet = detail.value
        // Until the view model has a detail, only a centred spinner is shown.
        if (pet == null) {
            Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        } else {
            // gender drives both colour and label: "2" gives the first colour literal and 妹妹 ♀,
            // "1" gives 弟弟 ♂ on the second, and any other value, empty included, gives "--" on the
            // second.
            val gender = getString("", getElement(pet, "gender"))
            // No detail field is known to mark the caller's own application.
            val applied = false
            // The card reports clicks as a string: "adoption_notice" opens the notice page, and
            // any other value runs AdoptionRequestAction with the fixed applied flag.
            PetDetailCard(
                onBackClick = { value ->
                    if (value == "adoption_notice") notice = true
                    else AdoptionRequestAction(applied, context, navigate, workId)()
                },
                images = images,
                backgroundColor = if (gender == "2") Color(0xFFFF69B4) else Color(0xFF4A90E2),
                petName = getString("", getElement(pet, "petName")),
                gender = if (gender == "1") "弟弟 ♂" else if (gender == "2") "妹妹 ♀" else "--",
                pet = pet,
                viewModel = viewModel,
                petId = workId,
                isFavorite = favorite,
                remark = getString("", getElement(pet, "description")),
                applied = applied,
                context = context,
                contactInfo = getString("", getElement(pet, "contactInfo")),
            ).Content(padding)
        }
    }
}
