package app.chat

/** 花费分类：一组可录入金额的花费项（养宠成本计算器）。 */
data class CategoryGroup(val id: String, val label: String, val items: List<CategoryItem>)

/** 花费项，id 是 PetViewModel.itemPrices 的键。 */
data class CategoryItem(val id: String, val label: String)
