/*
 * Pairs a group name with the care items listed under it.
 */
package app.care

data class Group(
    /** 分组名称 */
    val name: String,
    /** 属于该分组的照护项列表 */
    val items: List<CatItem>
)
