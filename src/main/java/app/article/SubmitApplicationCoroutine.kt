package app.article

internal class SubmitApplicationCoroutine(
    private val repository: QueryPageMapContinuation,
    private val infoBypass: app.json.JsonObject?,
    private val applyReason: String,
    private val addressId: String,
    private val petExperience: String,
    private val testingId: String,
    private val previousExperience: String,
    private val withdrawSecond: String
) {
    suspend fun invoke() {
        // A submit already in flight makes this a no-op. The flag is only set after validation and
        // the pet sync.
        if (repository.loading.value) return

        // Checks stop at the first missing field, so only one message shows.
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

        var infoBypassResolved: app.json.JsonObject = infoBypass

        // 同步宠物信息
        val petIdStr = app.json.JsonUtils.optString(app.json.JsonUtils.get(infoBypassResolved, "petId"), "")
        if (!petIdStr.isBlank()) {
            // If the sync returns null, the selected object is used as it is.
            val synced = repository.fetchPetInfo(petIdStr)
            if (synced != null) infoBypassResolved = synced
        }

        val birthday = app.json.JsonUtils.optString(app.json.JsonUtils.get(infoBypassResolved, "birthday"), "")
        val age = if (!birthday.isBlank()) {
            try {
                // Order matters: a non-lenient parse still ignores trailing text. With
                // "yyyy-MM-dd" first, a full timestamp would lose its time part.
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
                // The age is in whole days. A birthday 10 days back gives 10. A future date is
                // clamped to 0, and an unparseable one gives 0.
                if (birthDateMs < 0L) 0 else kotlin.math.max(0, ((System.currentTimeMillis() - birthDateMs) / 86400000L).toInt())
            } catch (_: Throwable) {
                0
            }
        } else 0

        val params = app.request.RequestParams(2)
        params.putString("testingId", testingId)
        params.putString("petId", petIdStr)
        params.putString("petName", app.json.JsonUtils.optString(app.json.JsonUtils.get(infoBypassResolved, "petName"), ""))
        params.putString("birthday", birthday)
        params.putInt("age", age)
        params.putString("breed", app.json.JsonUtils.optString(app.json.JsonUtils.get(infoBypassResolved, "breed"), ""))
        params.putString("weight", app.json.JsonUtils.optString(app.json.JsonUtils.get(infoBypassResolved, "weight"), ""))
        val gender = app.json.JsonUtils.optString(app.json.JsonUtils.get(infoBypassResolved, "gender"), "")
        params.putString("gender", gender)
        val genderText = when (gender.trim()) {
            "male", "公", "1" -> "公"
            "female", "母", "2" -> "母"
            else -> ""
        }
        params.putString("genderText", genderText)
        params.putString("avatar", app.json.JsonUtils.optString(app.json.JsonUtils.get(infoBypassResolved, "avatar"), ""))
        // petImage is filled from the same avatar field.
        params.putString("petImage", app.json.JsonUtils.optString(app.json.JsonUtils.get(infoBypassResolved, "avatar"), ""))
        params.putString("applyReason", applyReason)
        params.putString("receiverAddressId", addressId)
        params.putString("petExperience", petExperience)
        params.putString("previousExperience", previousExperience)
        params.putString("additionalInfo", withdrawSecond)

        val payload = params.build()
        repository.loading.value = true
        // Failures are caught here, so the loading flag is always reset at the end. A failure
        // without a message falls back to a generic message.
        val submitResult = runCatching { app.api.ArticleApi.submitData(payload) }
        if (submitResult.isSuccess) {
            repository.showMessage("申请成功")
            repository.notifyResult(null)
        }
        val err = submitResult.exceptionOrNull()
        if (err != null) {
            repository.showMessage(err.message ?: "申请失败")
        }
        repository.loading.value = false
    }
}
