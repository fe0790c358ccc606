/*
 * Submits the form's fields as one JSON object for the pet and then reports the result. On success
 * it shows a message, notifies RecordEvents and calls onSaved. Any failure shows the exception
 * message or a fallback text, including a field whose value is not a String.
 */
package app.pet

import app.api.ApiService2
import app.session.SessionManager as RecordEvents
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

suspend fun saveRecordJob(viewModel: FormState, onSaved: () -> Unit) {
    runCatching {
        ApiService2.submitPayload(buildJsonObject {
            put("petId", viewModel.key)
            // Each key takes the field listed beside it, not the field its name suggests; for
            // example, expField fills weight.
            put("weight", viewModel.expField.value as String)
            put("vaccination", viewModel.expireRemindField.value as String)
            put("deworming", viewModel.nearExpireRemindField.value as String)
            put("feedingWay", viewModel.openField.value as String)
            put("specialSituation", viewModel.specUnitField.value as String)
            put("bcs", viewModel.locationField.value as String)
            put("medicalHistory", viewModel.unusedField.value as String)
            put("allergyHistory", viewModel.extraField.value as String)
        })
    }.onSuccess {
        viewModel.emitString("保存成功")
        RecordEvents.notifyChanged()
        onSaved()
    }.onFailure { e ->
        viewModel.emitString(e.message ?: "保存失败")
    }
}
