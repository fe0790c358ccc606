package app.care

/** 照护事项分组：分组名称及其事项名称列表。 */
class ItemGroup(
    @JvmField val name: String,
    @JvmField val items: List<String>,
)
