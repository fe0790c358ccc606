package app.pet

import app.api.ApiService2
import app.event.RecordEvents
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

suspend fun saveRecordJob(viewModel: FormState, onSaved: () -> Unit) {
    // Any exception from building or submitting the payload is caught here, so a failed save emits
    // only a message and never calls onSaved.
    runCatching {
        ApiService2.submitPayload(buildJsonObject {
            put("petId", viewModel.petId)
            put("weight", viewModel.weight.value)
            put("vaccination", viewModel.vaccination.value)
            put("deworming", viewModel.deworming.value)
            put("feedingWay", viewModel.feedingWay.value)
            put("specialSituation", viewModel.specialSituation.value)
            put("bcs", viewModel.bcs.value)
            put("medicalHistory", viewModel.medicalHistory.value)
            put("allergyHistory", viewModel.allergyHistory.value)
        })
    }.onSuccess {
        viewModel.emitString("保存成功")
        // Listeners are notified before onSaved runs.
        RecordEvents.notifyChanged()
        onSaved()
    }.onFailure { e ->
        viewModel.emitString(e.message ?: "保存失败")
    }
}
