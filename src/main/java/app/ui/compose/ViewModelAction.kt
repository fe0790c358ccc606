package app.ui.compose

/** A reminder row's pause switch names [DispatchAction] (its kind 2: the rule paused, or resumed) so. */
internal typealias ViewModelAction = DispatchAction
