package app.picker

/** One choice of an option picker (as FieldUpdater uses it): the value kept, the label shown. */
class PickerOption(val value: String, val label: String)
