package app.pet

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.api.ApiService2
import app.care.PetListRepository
import com.bumptech.glide.c_2
import kotlinx.coroutines.CancellationException
import kotlinx.serialization.json.JsonObject
import java.net.URLEncoder

/* The medical record list's pieces that RecordListContent2 and loadRecords call (pet/caseHistory). */

/** Loads the user's cases and medical records (the first 200) into [records]; a failure's message goes to [err]. */
internal suspend fun fetchRecords(records: MutableState<List<JsonObject>>, loading: MutableState<Boolean>, err: MutableState<String?>) {
    loading.value = true
    try {
        records.value = ApiService2.fetchPageList(mapOf("pageNum" to "1", "pageSize" to "200", "type" to "3")).rows
        err.value = null
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        err.value = c_2.x0(e)
    } finally {
        loading.value = false
    }
}

/**
 * The records of the pet named [selectedName]: under [title] its cases (each opening its visits
 * through [onClick] with the route), under [subtitle] its medical records, the newest first.
 */
internal fun LazyListScope.PetListContent(
    records: MutableState<List<JsonObject>>,
    selectedName: MutableState<String>,
    onClick: (String) -> Unit,
    title: String,
    subtitle: String,
) {
    val pet = PetListRepository.petList.value.orEmpty().firstOrNull { PetListRepository.nameOf(it) == selectedName.value }
    val petId = pet?.let(PetListRepository::idOf).orEmpty()
    val mine = records.value.filter { it.isOfPet(petId) }
    // A case is a record with its name and no case above it; a medical record is of type 3.
    val cases = mine.filter { it.text("caseName").isNotBlank() && it.text("caseId").isBlank() }
    val medical = mine.filter { it.text("recordType") == "3" }.sortedWith(DescendingTimeComparator())
    fun encode(text: String) = URLEncoder.encode(text, "UTF-8")
    item { Text(title, Modifier.padding(top = 4.dp), fontSize = 15.sp, fontWeight = FontWeight.SemiBold) }
    items(cases) { case ->
        val line = listOf(case.text("recordTime").take(10), case.text("hospital"), case.text("diag")).filter { it.isNotBlank() }.joinToString(" · ")
        RecordRow(case.text("caseName"), line) {
            onClick("pet/caseFollow/${case.text("recordId")}/$petId?caseName=${encode(case.text("caseName"))}&hospital=${encode(case.text("hospital"))}")
        }
    }
    item { Text(subtitle, Modifier.padding(top = 8.dp), fontSize = 15.sp, fontWeight = FontWeight.SemiBold) }
    items(medical) { record ->
        RecordRow(record.text("symptom"), listOf(record.text("recordTime"), record.text("diag")).filter { it.isNotBlank() }.joinToString(" · "))
    }
}
