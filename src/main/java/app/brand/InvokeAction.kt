package app.brand

/** A brand card's 报名参与 (kind 7): runs the apply action, as app.adoption.InvokeAction does. */
typealias InvokeAction = app.adoption.InvokeAction
