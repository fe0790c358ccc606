/*
 * Has an empty body, so calling it has no effect.
 */
package io.trtc.tuikit.atomicx.messagelist.viewmodels

suspend fun showImageEmpty() {
}
