/*
 * Two-argument callback that draws one item row by passing its stored name, enabled flag, start
 * and end times, completion callback and mask to AppContext.itemRow along with the composer it
 * receives.
 */
package app.draft;

import core.Unit;
import functions.Function0;
import functions.Function2;
import runtime.ComposeUtils;
import runtime.Composer;
import screens.AppContext;

public final class ParamsCallback implements Function2 {
    public final int changedBits;
    public final boolean enabled;
    public final long endTime;
    public final int flagsMask;
    public final String name;
    public final Function0 onComplete;
    public final long startTime;

    public ParamsCallback(String name, boolean enabled, long startTime, long endTime, Function0 onComplete, int changedBits, int flagsMask) {
        this.name = name;
        this.enabled = enabled;
        this.startTime = startTime;
        this.endTime = endTime;
        this.onComplete = onComplete;
        this.changedBits = changedBits;
        this.flagsMask = flagsMask;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer1 = (Composer) composer;

        // The second invoke argument is not read; the stored changedBits gets its low bit set
        // before ComposeUtils.updateChanged, e.g. 6 becomes 7 and 7 stays 7.
        int updatedBits = ComposeUtils.updateChanged(this.changedBits | 1);
        Function0 function0 = this.onComplete;
        int mask = this.flagsMask;
        AppContext.itemRow(this.name, this.enabled, this.startTime, this.endTime, function0, composer1, updatedBits, mask);

        return Unit.instance;
    }
}
