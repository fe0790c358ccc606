package app.state.holder

/** The value a [WrappedState] starts from. */
class StateSource(val value: Int)
