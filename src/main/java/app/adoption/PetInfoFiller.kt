/*
 * Copies a pending adoption record, or if there is none a pending pet record, from AppShared into
 * the caller's MutableState holders so a form opens pre-filled. Each pending slot is cleared as
 * soon as it is read, so a record fills the form at most once. A pending adoption wins, and then
 * pendingPet is neither read nor cleared. Adoption data may give its region as separate fields or
 * as one address string, and its images as a JSON array string or as one cover; the pet path maps
 * fewer fields and is the only one that sets loaded.
 */
package app.adoption

import androidx.compose.runtime.MutableState
import app.shared.AppShared
import app.util.CommonUtils
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import util.JsonUtils

/**
 * Owns no data itself; every result of fill is written into these caller-owned holders.
 */
class PetInfoFiller(
    private val adoptionId: MutableState<String>,
    private val petId: MutableState<String>,
    private val petName: MutableState<String>,
    private val petType: MutableState<Int>,
    private val breed: MutableState<String>,
    private val gender: MutableState<Int>,
    private val birthday: MutableState<String>,
    private val neutered: MutableState<Int>,
    private val vaccinated: MutableState<Int>,
    private val healthStatus: MutableState<String>,
    private val description: MutableState<String>,
    private val contactInfo: MutableState<String>,
    private val province: MutableState<String>,
    private val city: MutableState<String>,
    private val district: MutableState<String>,
    private val detailAddress: MutableState<String>,
    private val imageUrls: MutableState<List<String>>,
    private val loaded: MutableState<Boolean>
) {
    /**
     * Missing keys become empty strings, and numeric fields become -1 when the value is missing or
     * not an integer, so a gender of "abc" gives -1.
     */
    suspend fun fill() {
        val adoption = AppShared.pendingAdoption
        AppShared.pendingAdoption = null
        if (adoption != null) {
            adoptionId.value = JsonUtils.stringValue("", JsonUtils.getElement(adoption, "adoptionId"))
            petId.value = JsonUtils.stringValue("", JsonUtils.getElement(adoption, "petId"))
            petName.value = JsonUtils.stringValue("", JsonUtils.getElement(adoption, "petName"))
            petType.value = (CommonUtils.parseIntSetting(adoption, "petType", "") ?: -1)
            breed.value = JsonUtils.stringValue("", JsonUtils.getElement(adoption, "breed"))
            gender.value = (JsonUtils.stringValue("", JsonUtils.getElement(adoption, "gender")).toIntOrNull() ?: -1)
            val ob = JsonUtils.stringValue("", JsonUtils.getElement(adoption, "birthday"))
            val ob2 = if (ob.isBlank()) JsonUtils.stringValue("", JsonUtils.getElement(adoption, "birthDate")) else ob
            // Keeps at most the first ten characters, so a 19-character "yyyy-MM-dd HH:mm:ss"
            // value is cut to its date part and a shorter value is kept whole.
            birthday.value = if (ob2.length >= 10) ob2.substring(0, 10) else ob2
            neutered.value = (JsonUtils.stringValue("", JsonUtils.getElement(adoption, "isNeutered")).toIntOrNull() ?: -1)
            vaccinated.value = (JsonUtils.stringValue("", JsonUtils.getElement(adoption, "isVaccinated")).toIntOrNull() ?: -1)
            healthStatus.value = JsonUtils.stringValue("", JsonUtils.getElement(adoption, "healthStatus"))
            description.value = JsonUtils.stringValue("", JsonUtils.getElement(adoption, "description")).ifBlank {
                JsonUtils.stringValue("", JsonUtils.getElement(adoption, "remark"))
            }
            contactInfo.value = JsonUtils.stringValue("", JsonUtils.getElement(adoption, "contactInfo"))
            province.value = JsonUtils.stringValue("", JsonUtils.getElement(adoption, "province"))
            city.value = JsonUtils.stringValue("", JsonUtils.getElement(adoption, "city"))
            district.value = JsonUtils.stringValue("", JsonUtils.getElement(adoption, "district"))
            // The olddetailaddress key, which PublishPostTask writes, takes priority over
            // detailAddress.
            detailAddress.value = JsonUtils.stringValue("", JsonUtils.getElement(adoption, "olddetailaddress")).ifBlank {
                JsonUtils.stringValue("", JsonUtils.getElement(adoption, "detailAddress"))
            }

            // Without separate region fields, split the full address into province, city, district and detail
            if (province.value.isBlank() && city.value.isBlank() && district.value.isBlank()) {
                val address = JsonUtils.stringValue("", JsonUtils.getElement(adoption, "address"))
                if (!address.isBlank()) {
                    // Group 1 is optional text ending in a province-level suffix, group 2 optional
                    // text ending in a city-level suffix, group 3 required text ending in a
                    // district-level character, and group 4 the rest. For A省B市C区D路 this gives A省,
                    // B市, C区 and D路. Because 市 is also a province suffix, B市C区 puts B市 in group 1
                    // and leaves the city empty.
                    val regex = java.util.regex.Pattern.compile("^(.+?(?:省|市|自治区|特别行政区))?(.+?(?:市|州|地区|盟))?(.+?[区县市旗])(.*)$")
                    val m = regex.matcher(address)
                    if (m.find()) {
                        province.value = m.group(1) ?: ""
                        city.value = m.group(2) ?: ""
                        district.value = m.group(3) ?: ""
                        // A detail address already read from its own field is not overwritten by
                        // the parsed remainder.
                        if (detailAddress.value.isBlank()) detailAddress.value = m.group(4) ?: ""
                    } else {
                        // Without a district-level suffix the pattern cannot match, so the whole
                        // address becomes the detail and the region fields stay blank.
                        if (detailAddress.value.isBlank()) detailAddress.value = address
                    }
                }
            }

            val contentUrl = JsonUtils.stringValue("", JsonUtils.getElement(adoption, "contentUrl"))
            val imgList = mutableListOf<String>()
            if (!contentUrl.isBlank()) {
                // Parse errors are swallowed, keeping whatever urls were collected before the
                // failure.
                try {
                    // The text must hold a JSON array of objects with a url field, the shape
                    // PublishPostTask writes. Anything other than an array gives no images, and
                    // non-object elements and blank urls are skipped.
                    val arr = Json.parseToJsonElement(contentUrl) as? JsonArray
                    arr?.forEach { el ->
                        val obj = el as? JsonObject ?: return@forEach
                        val urlElement = JsonUtils.getElement(obj, "url")
                        if (urlElement != null) {
                            val u = JsonUtils.stringValue("", urlElement).ifBlank { null }
                            if (u != null) imgList.add(u)
                        }
                    }
                } catch (e: Throwable) {
                }
            }
            // Falls back to one image, coverImage first and then avatar, only when contentUrl gave
            // none.
            if (imgList.isEmpty()) {
                val cover = JsonUtils.stringValue("", JsonUtils.getElement(adoption, "coverImage")).ifBlank {
                    JsonUtils.stringValue("", JsonUtils.getElement(adoption, "avatar"))
                }
                if (!cover.isBlank()) imgList.add(cover)
            }
            // An empty result leaves imageUrls at its previous value instead of clearing it.
            if (imgList.isNotEmpty()) {
                imageUrls.value = imgList
            }
            // Returning here skips the pet branch, so pendingPet stays set for a later call.
            return
        }

        val petInfo = AppShared.pendingPet
        AppShared.pendingPet = null
        if (petInfo != null) {
            loaded.value = true
            petId.value = JsonUtils.stringValue("", JsonUtils.getElement(petInfo, "petId"))
            petName.value = JsonUtils.stringValue("", JsonUtils.getElement(petInfo, "petName"))
            petType.value = (JsonUtils.stringValue("", JsonUtils.getElement(petInfo, "petType")).toIntOrNull() ?: -1)
            breed.value = JsonUtils.stringValue("", JsonUtils.getElement(petInfo, "breed"))
            gender.value = (JsonUtils.stringValue("", JsonUtils.getElement(petInfo, "gender")).toIntOrNull() ?: -1)
            val ob = JsonUtils.stringValue("", JsonUtils.getElement(petInfo, "birthday"))
            birthday.value = if (ob.length >= 10) ob.substring(0, 10) else ob
            neutered.value = (JsonUtils.stringValue("", JsonUtils.getElement(petInfo, "isNeutered")).toIntOrNull() ?: -1)
            // Pet records store this under vaccination, not isVaccinated.
            vaccinated.value = (JsonUtils.stringValue("", JsonUtils.getElement(petInfo, "vaccination")).toIntOrNull() ?: -1)
            healthStatus.value = JsonUtils.stringValue("", JsonUtils.getElement(petInfo, "healthStatus"))
            val avatar = JsonUtils.stringValue("", JsonUtils.getElement(petInfo, "avatar"))
            if (!avatar.isBlank()) imageUrls.value = listOf(avatar)
        }
    }
}
