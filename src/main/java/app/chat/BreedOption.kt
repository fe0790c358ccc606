package app.chat

/** 宠物品种选项。 */
data class BreedOption(val value: String, val label: String)
