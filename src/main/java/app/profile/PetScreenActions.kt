package app.profile

import androidx.compose.runtime.MutableState

/* The actions PetScreenContent's pages build, written from their calls. */

/** A text field's change (kinds 4, 5, 6: title, content, contact): the typed text becomes [text]'s value. */
class TextChangeAction(@JvmField val text: MutableState<Any?>, @JvmField val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        text.value = value
        return Unit
    }
}

/** A tap on an option's row (mode 0) or its radio (mode 1): [key] becomes the selection. */
class OptionClickAction(@JvmField val key: String, @JvmField val selection: MutableState<Any?>, @JvmField val mode: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        selection.value = key
        return Unit
    }
}

/** The date picker's flag: kind 7 (the field's tap) opens it, kind 8 (dismiss) closes it. */
class PickerToggleAction(@JvmField val shown: MutableState<Any?>, @JvmField val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        shown.value = kind == 7
        return Unit
    }
}
