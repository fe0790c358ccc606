/*
 * Holds records and a loading flag as state flows and fills them with one paged list request of up
 * to 200 rows. A repeat call for the same pet and date range is skipped while records are present,
 * unless a refresh is forced.
 */
package app.pet

import androidx.lifecycle.viewModelScope
import app.api.ApiService2
import app.ui.compose.ActionViewModel
import com.bumptech.glide.c_2
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject

class RecordViewModel : ActionViewModel() { private val mutableRecords = MutableStateFlow<List<JsonObject>>(emptyList())
    val records: StateFlow<List<JsonObject>> = mutableRecords
    private val mutableLoading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = mutableLoading

    /**
     * This key is set only after a successful response, so a failed load does not block a retry.
     */
    private var lastQueryKey = ""
    fun loadRecords(petId: String, startDate: String, endDate: String, forceRefresh: Boolean): Job
    {         return viewModelScope.launch {
            if (petId.isBlank()) return@launch
            // For example, pet 7 with both dates blank gives the key "7||".
            val queryKey = "$petId|$startDate|$endDate"
            if (!forceRefresh && queryKey == lastQueryKey && mutableRecords.value.isNotEmpty()) return@launch
            mutableLoading.value = true; try {
                val params = mutableMapOf(
                    "pageNum" to "1", "pageSize" to "200",
                    "type" to "3", "petId" to petId
                )
                // Blank dates are left out of the request rather than sent empty.
                if (!startDate.isBlank())params["startDate"] = startDate
                if (!endDate.isBlank())params["endDate"] = endDate
                val resp = ApiService2.fetchPageList(params)
                lastQueryKey = queryKey; mutableRecords.value = resp.rows
            } catch (e: Throwable) { emitString(c_2.x0(e))
            }
            // The flag is cleared after a success or after a caught failure, and errors are
            // reported through emitString.
            mutableLoading.value = false
        }
    }
}
