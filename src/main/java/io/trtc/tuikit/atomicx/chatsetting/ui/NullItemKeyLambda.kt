/*
 * Returns null for every item, whatever value it is given.
 */
package io.trtc.tuikit.atomicx.chatsetting.ui

import kotlin.jvm.internal.Lambda

object NullItemKeyLambda : Lambda<Nothing?>(1), (Any?) -> Nothing? {

    override fun invoke(it: Any?): Nothing? {
        return null
    }
}
