/*
 * Suspends the caller, feeding every login state into LoginStateCollector until the flow completes
 * or the caller is cancelled.
 */
package app.push2

import app.session.SessionManager

suspend fun observeLoginState() {
    SessionManager.loginState.collect(LoginStateCollector)
}
