/*
 * Forwards each SessionManager.events emission to EventCollector, suspending while the flow keeps
 * collecting.
 */
package app.analytics

import app.session.SessionManager

/**
 * 收集事件流
 */
suspend fun collectEvents() {
    SessionManager.events.collect(EventCollector)
}
