package app.chat.ui

/** An option of a picker wheel ([ShopComposables.renderPickerSheet]): its id and the label shown. */
data class PickerItem(val id: String, val label: String)
