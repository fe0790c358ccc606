/*
 * Predicate that reports whether a weakly held battle observer still points at the observer given
 * at construction.
 */
package io.trtc.tuikit.atomicxcore.impl.view.live

import io.trtc.tuikit.atomicxcore.api.live.deprecated.LiveCoreViewDefine
import java.lang.ref.WeakReference

internal class BattleObserverMatcher : (Any?) -> Boolean{
    private val observer: LiveCoreViewDefine.BattleObserver?

    constructor(observer: LiveCoreViewDefine.BattleObserver?) {
        this.observer = observer
    }

    override fun invoke(item: Any?): Boolean {
        val weakReference = item as WeakReference<LiveCoreViewDefine.BattleObserver>
        // A cleared reference gives null, which matches only when the stored observer is also
        // null.
        return weakReference.get() == observer
    }
}
