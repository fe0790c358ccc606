/*
 * Predicate that reports whether a weakly held connection observer still points at the observer
 * given at construction.
 */
package io.trtc.tuikit.atomicxcore.impl.view.live

import io.trtc.tuikit.atomicxcore.api.live.deprecated.LiveCoreViewDefine
import java.lang.ref.WeakReference

internal class ConnectionObserverMatcher : (Any?) -> Boolean {
    private val observer: LiveCoreViewDefine.ConnectionObserver

    constructor(observer: LiveCoreViewDefine.ConnectionObserver) {
        this.observer = observer
    }

    override fun invoke(item: Any?): Boolean {
        val weakReference = item as WeakReference<LiveCoreViewDefine.ConnectionObserver>
        // The stored observer cannot be null, so a cleared reference returning null never matches.
        return weakReference.get() == observer
    }
}
