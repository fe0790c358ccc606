/*
 * Snapshots an adoption form's seventeen states into plain values when invoked and launches
 * `SubmitPetCoroutine` in the view model's scope with them. `fromForm` builds the action from a
 * vararg list whose positions must follow the constructor's state order. Edits made after
 * invocation do not reach the running coroutine.
 */
package app.adoption

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * 宠物提交回调：读取表单各项状态，并在 [viewModel] 的作用域内启动提交协程。
 */
class PetSubmitAction(
    val viewModel: AdoptionViewModel,
    val imageUrlsState: MutableState<List<String>>,
    val petNameState: MutableState<String>,
    val ageState: MutableState<Int>,
    val breedState: MutableState<String>,
    val ageMonthState: MutableState<Int>,
    val birthDateState: MutableState<String>,
    val contactInfoState: MutableState<String>,
    val provinceState: MutableState<String>,
    val cityState: MutableState<String>,
    val districtState: MutableState<String>,
    val detailAddressState: MutableState<String>,
    val weightState: MutableState<Int>,
    val heightState: MutableState<Int>,
    val healthStatusState: MutableState<String>,
    val descriptionState: MutableState<String>,
    val adoptionIdState: MutableState<String>,
    val petIdState: MutableState<String>,
) : () -> Unit {

    /**
     * Every value is read before the launch, so the coroutine sees the form as it was at the tap.
     */
    override fun invoke() {
        val imageUrls = imageUrlsState.value
        val petName = petNameState.value
        val age = ageState.value
        val breed = breedState.value
        val ageMonth = ageMonthState.value
        val birthDate = birthDateState.value
        val contactInfo = contactInfoState.value
        val province = provinceState.value
        val city = cityState.value
        val district = districtState.value
        val detailAddress = detailAddressState.value
        val weight = weightState.value
        val height = heightState.value
        val healthStatus = healthStatusState.value
        val description = descriptionState.value
        val adoptionId = adoptionIdState.value
        val petId = petIdState.value

        val viewModel = viewModel
        // The coroutine takes its arguments in a different order from the constructor; for
        // example, `province` comes right after `ageMonth` and `breed` after `adoptionId`, so
        // reordering either list needs care.
        viewModel.viewModelScope.launch(
            block = SubmitPetCoroutine(
                viewModel, imageUrls, petName, age, ageMonth, province, city, district, contactInfo,
                detailAddress, adoptionId, breed, birthDate, weight, height, healthStatus, description, petId
            )
        )
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        private fun <T> MutableState<Any?>.typed() = this as MutableState<T>

        /** The adoption form's publish button (PetEditForm): this action over the form's seventeen states, in this order. */
        fun fromForm(viewModel: AdoptionViewModel, vararg s: MutableState<Any?>) = PetSubmitAction(
            viewModel, s[0].typed(), s[1].typed(), s[2].typed(), s[3].typed(), s[4].typed(), s[5].typed(), s[6].typed(), s[7].typed(),
            s[8].typed(), s[9].typed(), s[10].typed(), s[11].typed(), s[12].typed(), s[13].typed(), s[14].typed(), s[15].typed(), s[16].typed(),
        )
    }
}
