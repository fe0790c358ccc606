package app.pet

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

/** The category browser's state (PetActivityContent kind 1): the search keyword, and the category and sub-category chosen. */
class CategoryViewModel : ViewModel() {
    val keyword = mutableStateOf("")
    val selectedCategory = mutableStateOf("")
    val selectedSubCategory = mutableStateOf("")
    val searched = mutableStateOf("")

    fun setKeyword(value: String) {
        keyword.value = value
    }

    fun onSearch() {
        searched.value = keyword.value
    }
}

/** A category's tap (kind 0 a top category, 1 a sub-category): it becomes the one chosen. */
class CategorySelectAction(private val viewModel: CategoryViewModel, private val category: CategoryItem, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 0) viewModel.selectedCategory.value = category.id else viewModel.selectedSubCategory.value = category.id
    }
}
