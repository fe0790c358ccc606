/*
 * Validates an adoption form given at construction, builds a JSON request body from it and sends
 * it as an update or as a new entry, reporting through AdoptionViewModel. Because the class is a
 * suspend function of a CoroutineScope, launching it runs submit. The view model's backingFlow
 * works as a busy flag: submit returns at once while it is true, sets it only after validation
 * passes and clears it once the call ends, whether the call succeeded or threw.
 */
package app.adoption

import app.api.ApiService
import app.session.SessionManager
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.coroutines.CoroutineScope

class AdoptionSubmitter(
    private val viewModel: AdoptionViewModel,
    private val photoUris: List<String>,
    private val petName: String,
    private val petType: Int,
    private val gender: Int,
    private val province: String,
    private val city: String,
    private val district: String,
    private val phone: String,
    private val detailAddress: String,
    private val adoptionId: String,
    private val breed: String,
    private val birthDate: String,
    private val neutered: Int,
    private val vaccinated: Int,
    private val healthStatus: String,
    private val description: String,
    private val petId: String,
) : suspend (CoroutineScope) -> Unit {
    /** Launched as SubmitPetCoroutine (PetSubmitAction). */
    override suspend fun invoke(scope: CoroutineScope) = submit()

    suspend fun submit() {
        // Blocks a second submission while one is in flight; a validation failure below returns
        // before the flag is touched.
        if (viewModel.backingFlow.value == true) return

        // 本地校验
        if (photoUris.isEmpty()) {
            viewModel.showMessage("请上传宠物照片")
            return
        }
        if (petName.isBlank()) {
            viewModel.showMessage("请填写宠物姓名")
            return
        }
        if (petType < 0) {
            viewModel.showMessage("请选择宠物类型")
            return
        }
        if (gender < 0) {
            viewModel.showMessage("请选择宠物性别")
            return
        }
        if (province.isBlank() || city.isBlank() || district.isBlank()) {
            viewModel.showMessage("请选择领养地址")
            return
        }
        // Phone is optional, but a non-blank value must be 11 digits, 1 and then 3 to 9, so
        // 13812345678 passes and 12812345678 fails.
        if (phone.isNotBlank() && !Regex("^1[3-9]\\d{9}$").matches(phone)) {
            viewModel.showMessage("请输入正确的手机号")
            return
        }

        // Serialized to a string, so contentUrl carries JSON text, e.g. [{"url":"u1","type":0}]
        // for one photo.
        val contentUrlJson = JsonArray(
            photoUris.map { uri -> buildJsonObject {
                    put("url", uri)
                    put("type", 0)
                } }
        ).toString()

        // Joined without separators: parts A, B, C and D give ABCD.
        val fullAddress = province + city + district + detailAddress

        // A non-blank adoptionId means an existing entry is being edited
        val isUpdate = adoptionId.isNotBlank()
        val body = buildJsonObject {
            put("userId", SessionManager.sp.getString("user_id", "") ?: "")
            put("title", petName)
            put("name", petName)
            put("petName", petName)
            put("petType", petType)
            put("breed", breed)
            put("gender", gender)
            put("birthDate", birthDate)
            put("contactInfo", phone)
            put("olddetailaddress", detailAddress)
            put("address", fullAddress)
            put("province", province)
            put("city", city)
            put("district", district)
            // A negative value leaves the key out of the body.
            if (neutered >= 0) put("isNeutered", neutered)
            if (vaccinated >= 0) put("isVaccinated", vaccinated)
            put("healthStatus", healthStatus)
            put("description", description)
            put("isPaid", 0)
            put("contentUrl", contentUrlJson)
            if (isUpdate) put("adoptionId", adoptionId)
            if (petId.isNotBlank()) put("petId", petId)
        }

        // Updates call submitAward and new entries call patchAwardForm; only the lambda is built
        // here, so nothing is sent before the busy flag is set.
        val (apiCall, successMsg, failMsg) = if (isUpdate) {
            Triple(
                suspend {
                    ApiService.submitAward(body)
                },
                "修改成功", "修改失败"
            )
        } else {
            Triple(
                suspend {
                    ApiService.patchAwardForm(body)
                },
                "添加成功", "发布失败"
            )
        }

        viewModel.backingFlow.value = true
        val result = runCatching { apiCall() }
        val error = result.exceptionOrNull()
        if (error == null) {
            viewModel.showMessage(successMsg)
            // An empty object is emitted only on success, after the message.
            viewModel.emitObject(kotlinx.serialization.json.JsonObject(emptyMap()))
        } else {
            // The exception's own message wins; the fixed failure text shows only when it has
            // none.
            viewModel.showMessage(error.message ?: failMsg)
        }
        viewModel.backingFlow.value = false
    }
}
