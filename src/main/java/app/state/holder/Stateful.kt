package app.state.holder

/** A holder whose value lives in snapshot state ([WrappedState]). */
interface Stateful
