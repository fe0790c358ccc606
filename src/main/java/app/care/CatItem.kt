package app.care

/**
 * Data class equality covers all five fields, so two entries sharing a key but differing in name
 * are unequal.
 */
data class CatItem(
    /** 标识键（仓库层已过滤掉空白 key） */
    val key: String,
    /** 展示名称（空白时降级为 key） */
    val name: String,
    /** 图标（仓库层已将空白串转为 null） */
    val icon: String?,
    /** 隶属分组名称 */
    val group: String,
    /** 是否可链接 */
    val linkable: Boolean
)
