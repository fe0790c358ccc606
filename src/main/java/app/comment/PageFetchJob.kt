/*
 * Fetches one page of JsonObject rows from a source chosen by kind. Kind 0 uses a CLAIM list, kind
 * 1 a filtered pet record list, and other kinds one of four ApiRepository calls picked by a
 * MutableState value. Callers invoke the job like a function with pageNum and pageSize.
 */
package app.comment

import androidx.compose.runtime.MutableState
import app.api.ApiRepository
import app.api.ApiService2
import app.api.RequestType
import app.care.PetListRepository
import kotlinx.serialization.json.JsonObject
import com.torvevel.babyfriend.core.network.PageResponse
import util.JsonUtils

/**
 * arg must be a String for kinds 0 and 1, and a MutableState<Int> for every other kind. A wrong
 * type fails at the cast.
 */
internal class PageFetchJob(private val kind: Int, private val arg: Any) {

    suspend operator fun invoke(pageNum: Int, pageSize: Int): PageResponse<JsonObject> {
        return when (kind) {
            0 -> RequestType.CLAIM.listPage(arg as String, pageNum, pageSize)
            1 -> fetchPetPage(pageNum, pageSize)
            else -> {
                val params = mapOf("pageNum" to pageNum.toString(), "pageSize" to pageSize.toString())
                // The value is read at each call, so changing the state switches the endpoint for
                // later pages.
                when ((arg as MutableState<Int>).value) {
                    0 -> ApiRepository.fetchPageRaw(params)
                    1 -> ApiRepository.fetchPageByQuery(params)
                    2 -> ApiRepository.fetchPageByMap(params)
                    else -> ApiRepository.fetchPageItems(params)
                }
            }
        }
    }

    private suspend fun fetchPetPage(pageNum: Int, pageSize: Int): PageResponse<JsonObject> {
        var petId = arg as String
        // A blank petId is replaced by the repository's current pet once it is loaded, or by an
        // empty string if there is none.
        if (petId.isBlank()) {
            PetListRepository.ensureLoaded()
            petId = PetListRepository.currentPetId().orEmpty()
        }
        val params = linkedMapOf(
            "pageNum" to pageNum.toString(),
            "pageSize" to pageSize.toString(),
            "type" to "5",
            "petId" to petId
        )
        val page = ApiService2.fetchPageList(params)
        val rows = ArrayList<JsonObject>()
        for (row in page.rows) {
            val symptom = JsonUtils.stringOrDefault("", JsonUtils.get(row, "symptom"))
            // Drop timer-only entries that carry no symptom
            if (symptom.isBlank()
                && JsonUtils.stringOrDefault("", JsonUtils.get(row, "remark")).contains("时间到！")
            ) {
                continue
            }
            rows.add(row)
        }
        // total and the other fields come unchanged from the server response, even when rows were
        // dropped above.
        return page.copy(rows = rows)
    }
}
