/*
 * Builds a clue submission from Compose state values, sends it through ApiRepository.submitRequest
 * and reports the outcome with a toast. On success it also calls onSuccess.
 */
package app.comment

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.api.ApiRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class ClueUploadJob(
    private val imageUrls: MutableState<List<String>>,
    private val workId: String,
    private val locationName: MutableState<String>,
    private val clueDate: MutableState<String>,
    private val clueTime: MutableState<String>,
    private val description: MutableState<String>,
    private val context: Context,
    private val onSuccess: () -> Unit,
    private val isUploading: MutableState<Boolean>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val images = ArrayList<JsonObject>()
        imageUrls.value.forEach { url ->
            images.add(buildJsonObject {
                put("url", url)
                put("type", 0)
            })
        }
        val imageArray = JsonArray(images)
        runCatching {
            ApiRepository.submitRequest(buildJsonObject {
                put("workId", workId)
                put("locationName", locationName.value)
                // Seconds are appended, so date D and time 14:30 give "D 14:30:00"; the time state
                // is expected to hold no seconds.
                put("clueTime", "${clueDate.value} ${clueTime.value}:00")
                // The array goes in as its JSON text, a string field, not as a nested array.
                put("images", imageArray.toString())
                put("description", description.value)
            })
        }.onSuccess {
            Toast.makeText(context, "线索上传成功", Toast.LENGTH_SHORT).show()
            onSuccess()
        }.onFailure {
            Toast.makeText(context, it.message ?: "上传失败", Toast.LENGTH_SHORT).show()
        }
        // Runs after either outcome, so the uploading flag also clears on failure.
        isUploading.value = false
    }
}
