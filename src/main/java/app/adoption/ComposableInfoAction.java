/*
 * Holds the arguments of an InfoRow call (three strings, a long time value and a Modifier) and
 * replays that call when invoked with a Composer and an Integer.
 */
package app.adoption;

import app.ui.AdoptionScreensKt;

public final class ComposableInfoAction implements kotlin.jvm.functions.Function2 {

    public final String title;

    public final String subtitle;

    public final String detail;

    public final long time;

    public final androidx.compose.ui.Modifier modifier;

    public final int changed;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // The Integer argument is ignored after its cast; the flags are the stored changed value
        // with bit 0 set, passed through Compose's updateChangedFlags.
        AdoptionScreensKt.InfoRow(this.title, this.subtitle, this.detail, this.time, this.modifier, (androidx.compose.runtime.Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return kotlin.Unit.INSTANCE;
    }

    public ComposableInfoAction(String title, String subtitle, String detail, long time, androidx.compose.ui.Modifier modifier, int changed) {
        this.title = title;
        this.subtitle = subtitle;
        this.detail = detail;
        this.time = time;
        this.modifier = modifier;
        this.changed = changed;
    }
}
