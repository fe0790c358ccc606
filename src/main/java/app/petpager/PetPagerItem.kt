/*
 * Draws one page of a pet pager, with the pet's avatar above its name, centred in the page. The
 * pet is looked up by page index in the shared list state.
 */
package app.petpager

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.serialization.json.JsonObject
import util.JsonUtils

/** A page of the pet-age page's pet pager: the pet's picture and name. */
@Composable
fun PetPagerItem(pets: MutableState<List<JsonObject>>, page: Int) {
    // getOrNull makes a page index past the list's end yield a null pet rather than throw.
    val pet = pets.value.getOrNull(page)
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // stringOr supplies an empty string when the avatar or name field gives no value.
            app.ui.compose.LoadIcon(JsonUtils.stringOr("", JsonUtils.child(pet, "avatar")), Modifier.size(96.dp).clip(CircleShape))
            Text(JsonUtils.stringOr("", JsonUtils.child(pet, "petName")), fontSize = 18.sp, fontWeight = FontWeight.Bold)
        }
    }
}
