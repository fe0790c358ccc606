/*
 * Checks the shared pet profile state, builds a JSON body from it and submits it, reporting each
 * outcome through the data source's message channel. The two dates are assembled first because
 * later checks test the combined strings. The checks run in a fixed order and stop at the first
 * blank field, so the user sees one message at a time. The session notice and the done event run
 * only after a successful submit.
 */
package app.clue

import app.api.ApiService2
import app.session.SessionManager
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

internal class PetProfileSubmitter(private val repository: PetDataSource) {

    suspend fun submit() {
        // Dates are only sent when year, month and day are all set.
        val arrival = if (!PetProfileState.adoptYear.value.isBlank()
            && !PetProfileState.adoptMonth.value.isBlank()
            && !PetProfileState.adoptDay.value.isBlank()
        ) {
            "${PetProfileState.adoptYear.value}-${PetProfileState.adoptMonth.value}-${PetProfileState.adoptDay.value}"
        } else ""

        val birth = if (!PetProfileState.birthYear.value.isBlank()
            && !PetProfileState.birthMonth.value.isBlank()
            && !PetProfileState.birthDay.value.isBlank()
        ) {
            "${PetProfileState.birthYear.value}-${PetProfileState.birthMonth.value}-${PetProfileState.birthDay.value}"
        } else ""

        // uid is read as a plain string while the other fields are read through value. Each check
        // shows its own message and returns before any request is built or sent.
        if (PetProfileState.uid.isBlank()) { repository.showMessage("请选择爱宠身份"); return }
        if (PetProfileState.name.value.isBlank()) { repository.showMessage("请输入爱宠姓名"); return }
        if (PetProfileState.breed.value.isBlank()) { repository.showMessage("请填写爱宠与您的关系"); return }
        if (arrival.isBlank()) { repository.showMessage("请选择到家时间"); return }
        if (PetProfileState.sex.value.isBlank()) { repository.showMessage("请选择性别"); return }
        if (PetProfileState.backgroundUrl.value.isBlank()) { repository.showMessage("请选择品种"); return }
        if (PetProfileState.weight.value.isBlank()) { repository.showMessage("请选择绝育状态"); return }
        if (birth.isBlank()) { repository.showMessage("请选择出生日期"); return }
        if (PetProfileState.avatarPath.value.isBlank()) { repository.showMessage("请上传头像"); return }

        // Every field checked above is always present in the body. The vaccination value (colour)
        // and backgroundImage are not checked, so they are left out of the body when blank.
        val params = buildJsonObject {
            putIfNotBlank(this, "petType", PetProfileState.uid)
            putIfNotBlank(this, "petName", PetProfileState.name.value)
            putIfNotBlank(this, "relationshipName", PetProfileState.breed.value)
            putIfNotBlank(this, "arrivalDate", arrival)
            putIfNotBlank(this, "gender", PetProfileState.sex.value)
            putIfNotBlank(this, "isNeutered", PetProfileState.weight.value)
            putIfNotBlank(this, "vaccination", PetProfileState.colour.value)
            putIfNotBlank(this, "birthday", birth)
            putIfNotBlank(this, "breed", PetProfileState.backgroundUrl.value)
            putIfNotBlank(this, "breedName", PetProfileState.backgroundUrl.value)
            putIfNotBlank(this, "avatar", PetProfileState.avatarPath.value)
            putIfNotBlank(this, "backgroundImage", PetProfileState.backgroundPath.value)
        }

        runCatching { ApiService2.submitBatch(params) }
            .onSuccess {
                repository.showMessage("添加成功")
                // The session notice and the done event (an empty object) run only after a successful submit.
                SessionManager.notifyChanged()
                repository.emitObject(JsonObject(emptyMap()))
            }
            .onFailure { repository.showMessage(it.message ?: "添加失败") }
    }

    private fun putIfNotBlank(request: JsonObjectBuilder, key: String, value: String) {
        if (!value.isBlank()) request.put(key, JsonPrimitive(value))
    }
}
