package app.profile

/** ComposeItemRenderer's name for ValueSetter2: a tap keeps the row's item in a state (kinds 3 and 4, a supply's use and give). */
typealias ItemStateSetter = ValueSetter2
