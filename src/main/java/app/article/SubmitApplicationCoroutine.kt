/*
 * Validates a pet application form, refreshes the chosen pet's details, works out the pet's age in
 * days from its birthday, and posts the assembled request through RemoteApi.submitData. Results
 * reach the view model as messages, and a success also emits an empty JsonObject. The loading flag
 * is raised after validation and lowered at the end, whether submitData succeeds or throws.
 */
package app.article

internal class SubmitApplicationCoroutine(
    private val repository: CommentViewModel,
    private val infoBypass: kotlinx.serialization.json.JsonObject?,
    private val applyReason: String,
    private val addressId: String,
    private val petExperience: String,
    private val testingId: String,
    private val previousExperience: String,
    private val withdrawSecond: String
) {
    suspend fun invoke() {
        // A submit already in flight makes this a no-op. The flag is set after validation, before
        // the pet sync.
        if (repository.loading.value) return

        // Checks run in order and stop at the first failure, showing one message. The loading flag
        // is not touched on these early returns.
        if (infoBypass == null) {
            repository.showMessage("请选择报名宠物")
            return
        }
        if (applyReason.isBlank()) {
            repository.showMessage("请输入申请理由")
            return
        }
        if (addressId.isBlank()) {
            repository.showMessage("请选择收货地址")
            return
        }
        if (petExperience.isBlank()) {
            repository.showMessage("请选择养宠经验")
            return
        }

        repository.loadingFlow.value = true
        var infoBypassResolved: kotlinx.serialization.json.JsonObject = infoBypass

        // 同步宠物信息
        val petIdStr = util.JsonUtils.optString(util.JsonUtils.get(infoBypassResolved, "petId"), "")
        // A blank petId skips the refresh, and a null result from fetchDetail keeps the caller's
        // object.
        if (!petIdStr.isBlank()) {
            val synced = repository.fetchDetail(petIdStr)
            if (synced != null) infoBypassResolved = synced
        }

        val birthday = util.JsonUtils.optString(util.JsonUtils.get(infoBypassResolved, "birthday"), "")
        val age = if (!birthday.isBlank()) {
            try {
                // Formats are tried in order with lenient parsing turned off. A failed parse
                // throws, is caught, and moves on to the next format, so a slash-separated
                // birthday fails the first three formats and parses with the last.
                val formats = listOf("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd", "yyyy/MM/dd")
                var birthDateMs = -1L
                for (fmt in formats) {
                    try {
                        val sdf = java.text.SimpleDateFormat(fmt, java.util.Locale.CHINA)
                        sdf.isLenient = false
                        birthDateMs = sdf.parse(birthday)?.time ?: -1L
                        if (birthDateMs >= 0L) break
                    } catch (_: Exception) {
                    }
                }
                // Age is the number of whole days from birth to now, clamped at 0. A birthday
                // exactly 10 days ago gives 864000000 / 86400000 = 10, and an unparsed or future
                // birthday gives 0.
                if (birthDateMs < 0L) 0 else kotlin.math.max(0, ((System.currentTimeMillis() - birthDateMs) / 86400000L).toInt())
            } catch (_: Throwable) {
                0
            }
        } else 0

        val params = app.composeui.BreedSearchRequest(2)
        params.putString("testingId", testingId)
        params.putString("petId", petIdStr)
        params.putString("petName", util.JsonUtils.optString(util.JsonUtils.get(infoBypassResolved, "petName"), ""))
        params.putString("birthday", birthday)
        params.putNumber("age", age)
        params.putString("breed", util.JsonUtils.optString(util.JsonUtils.get(infoBypassResolved, "breed"), ""))
        params.putString("weight", util.JsonUtils.optString(util.JsonUtils.get(infoBypassResolved, "weight"), ""))
        val gender = util.JsonUtils.optString(util.JsonUtils.get(infoBypassResolved, "gender"), "")
        params.putString("gender", gender)
        // The trimmed value maps English, Chinese and numeric codes to one label. For example, " 1
        // " gives "公", and any other value gives an empty string.
        val genderText = when (gender.trim()) {
            "male", "公", "1" -> "公"
            "female", "母", "2" -> "母"
            else -> ""
        }
        params.putString("genderText", genderText)
        params.putString("avatar", util.JsonUtils.optString(util.JsonUtils.get(infoBypassResolved, "avatar"), ""))
        // Both avatar and petImage take the pet's avatar field.
        params.putString("petImage", util.JsonUtils.optString(util.JsonUtils.get(infoBypassResolved, "avatar"), ""))
        params.putString("applyReason", applyReason)
        params.putString("receiverAddressId", addressId)
        params.putString("petExperience", petExperience)
        params.putString("previousExperience", previousExperience)
        params.putString("additionalInfo", withdrawSecond)

        val payload = params.build()
        // runCatching stops an exception from submitData from skipping the flag reset at the end.
        val submitResult = runCatching { app.api.RemoteApi.submitData(payload) }
        if (submitResult.isSuccess) {
            repository.showMessage("申请成功")
            repository.emitObject(kotlinx.serialization.json.JsonObject(emptyMap()))
        }
        val err = submitResult.exceptionOrNull()
        if (err != null) {
            // Shows the exception's message when there is one, otherwise a fixed fallback.
            repository.showMessage(err.message ?: "申请失败")
        }
        repository.loadingFlow.value = false
    }
}
