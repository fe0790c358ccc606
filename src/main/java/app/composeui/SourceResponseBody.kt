/*
 * Wraps a buffered source so closing the body closes it.
 */
package app.composeui

import okio.BufferedSource

data class SourceResponseBody(val source: BufferedSource) : AutoCloseable {
    override fun close() = source.close()
}
