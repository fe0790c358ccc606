/*
 * Validates a sighting for one work, submits it, and on success emits a confirmation and an empty
 * object, then refetches that work's clues into stageState. enabledState is set only after the
 * three checks pass and is cleared at the end, so a failed check never touches it.
 */
package app.clue

import app.api.ApiService2
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class SubmitClueTask(
    private val locationName: String,
    private val viewModel: FormViewModel,
    private val clueDate: String,
    private val clueTime: String,
    private val imageUrls: List<String>,
    private val workId: String,
    private val description: String,
) {

    suspend operator fun invoke() {
        if (locationName.isBlank()) { viewModel.emitString("请填写出现地点"); return }
        if (clueDate.isBlank()) { viewModel.emitString("请选择出现日期"); return }
        if (clueTime.isBlank()) { viewModel.emitString("请选择出现时间"); return }
        viewModel.enabledState.value = true

        val imgArray = JsonArray(imageUrls.map { url ->
            buildJsonObject { put("url", url); put("type", 0) }
        })

        runCatching {
            ApiService2.submitRequest(
                buildJsonObject {
                    put("workId", workId)
                    put("locationName", locationName)
                    // Date and time are joined by one space, so D and T are sent as "D T".
                    put("clueTime", "$clueDate $clueTime")
                    // Sent as a JSON string; an empty imageUrls list gives "[]".
                    put("images", imgArray.toString())
                    put("description", description)
                }
            )
        }.onSuccess {
            viewModel.emitString("线索上传成功")
            viewModel.emitObject(kotlinx.serialization.json.JsonObject(emptyMap()))
            // Refresh the clue list; a failure here is ignored.
            runCatching {
                // Asks for 50 rows, not the 20 of LoadWorkPagesTask, and replaces stageState as a
                // whole.
                ApiService2.fetchPage(mapOf("workId" to workId, "pageNum" to "1", "pageSize" to "50"))
            }.onSuccess { viewModel.stageState.value = it.rows }
        }.onFailure { e -> viewModel.emitString(e.message ?: "线索上传失败") }

        viewModel.enabledState.value = false
    }
}
