package app.picker

/** One choice of an option picker (not in the first commit; written from FieldUpdater's use): the value kept, the label shown. */
class PickerOption(val value: String, val label: String)
