/* The login state as app.cart.ActionLambda imports it: app.session's LoginState and the SessionManager holding it. */
package app.auth

typealias LoginState = app.session.LoginState
typealias LoginStateStore = app.session.SessionManager
