package app.chat

import app.api.ApiService2 as PageRepository
import kotlinx.serialization.json.JsonObject
import util.JsonUtils

/**
 * 宠物咨询
 */
class PetConsultation(
    private val petId: String,
    private val petName: String,
    private val state: ChatViewModel,
    private val petType: Int,
) {
    suspend operator fun invoke() {
        val result = runCatching {
            PageRepository.fetchDataOrEmpty(petId)
        }
        result.onSuccess { petData ->
            val petTypeMap = mapOf(1 to "猫咪", 2 to "狗狗", 3 to "异宠")
            val petTypeName = petTypeMap[JsonUtils.optInt(JsonUtils.opt(petData, "petType"), 0)] ?: "未知"
            val genderMap = mapOf(1 to "弟弟", 2 to "妹妹")
            val genderName = genderMap[JsonUtils.optInt(JsonUtils.opt(petData, "gender"), 0)] ?: ""
            val birthday = JsonUtils.optString("", JsonUtils.opt(petData, "birthday"))
            // 加载品种名称
            val breedId = JsonUtils.optString("", JsonUtils.opt(petData, "breed"))
            // pet/add saves the breed's name (breedName, and breed too once it has one): an id in breed is looked up.
            var breedName = JsonUtils.optString("", JsonUtils.opt(petData, "breedName")).ifBlank { "未知" }
            if (!breedId.isBlank()) {
                // A failed breed lookup is swallowed, so breedName stays as saved.
                runCatching {
                    // Breeds are listed for the fetched petType, sent as a string, or as 0 when it
                    // is absent.
                    val breedList = PageRepository.fetchRowsOrEmpty(
                        JsonUtils.optInt(JsonUtils.opt(petData, "petType"), 0).toString()
                    )
                    val breedData = breedList.find { element ->
                        (element as? JsonObject)
                            ?.let { obj -> JsonUtils.opt(obj, "breedId") }
                            ?.let { id -> JsonUtils.optString("", id) } == breedId
                    }
                    if (breedData != null) {
                        // 未匹配 appears only when a breed matches but has no name. No match keeps
                        // the saved name, else 未知.
                        breedName = JsonUtils.optString("未匹配", JsonUtils.opt(breedData as JsonObject, "breedName"))
                    }
                }
            }
            state.sendMessage(
                "当前咨询的宠物信息：名称：$petName，类型：$petTypeName，品种：$breedName，性别：$genderName，出生日期：$birthday"
            )
        }
        // If the pet fetch throws, this uses the constructor's petType, not the fetched one, and
        // leaves out breed, gender and birthday.
        result.onFailure {
            val petTypeMap = mapOf(1 to "猫咪", 2 to "狗狗", 3 to "异宠")
            val typeName = petTypeMap[petType] ?: "未知"
            state.sendMessage("当前咨询的宠物信息：名称：$petName，类型：$typeName")
        }
    }
}
