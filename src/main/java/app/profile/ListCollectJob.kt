/*
 * Suspends while collecting this CategoryItem's objectEvents into an ActionCollector wrapping
 * onItem.
 */
package app.profile

import app.lifecycle.ActionCollector

suspend fun CategoryItem.collectItems(onItem: Function1<Any?, Unit>) {
    objectEvents.collect(
        ActionCollector(4, onItem)
    )
}
