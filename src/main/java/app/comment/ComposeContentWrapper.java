/*
 * Holds the twelve arguments of one call to com.bumptech.glide.d_2.j plus three flag ints, and
 * each time it is invoked with a Composer it repeats that call with the same stored values. The
 * constructor only copies its parameters into final fields in the order d_2.j takes them, so
 * argument positions must stay aligned across the constructor, the fields and the call.
 */
package app.comment;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlinx.serialization.json.JsonObject;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeContentWrapper implements Function2 {

    public final JsonObject primaryData;
    public final boolean enabled;
    public final Pair userInfo;
    public final boolean isLoading;
    public final Function1 onRowClick;
    public final Function0 onRowLongClick;
    public final Function0 onContentClick;
    public final Function2 customContent;
    public final Function1 onCheckChange;
    public final Function1 onSwipeDelete;
    public final String simpleString;
    public final boolean isChecked;
    /**
     * Three masks go out with the call; only the first two pass through updateChangedFlags, and
     * extraFlags is forwarded unchanged.
     */
    public final int changedFlags;
    public final int defaultFlags;
    public final int extraFlags;

    public ComposeContentWrapper(
            JsonObject owner,
            boolean hidden,
            Pair pair,
            boolean isBoolean,
            Function1 listener1,
            Function0 listener2,
            Function0 listener3,
            Function2 composeLambda,
            Function1 listener4,
            Function1 listener5,
            String text,
            boolean flag,
            int changeFlags,
            int defaultFlags,
            int extraFlags) {

        primaryData = owner;
        enabled = hidden;
        userInfo = pair;
        isLoading = isBoolean;
        onRowClick = listener1;
        onRowLongClick = listener2;
        onContentClick = listener3;
        customContent = composeLambda;
        onCheckChange = listener4;
        onSwipeDelete = listener5;
        simpleString = text;
        isChecked = flag;
        this.changedFlags = changeFlags;
        this.defaultFlags = defaultFlags;
        this.extraFlags = extraFlags;
    }

    /**
     * The second argument is never read; the first is cast to Composer and passed through.
     */
    public final Object invoke(Object composer, Object obj) {
        int i = changedFlags;
        int i2 = defaultFlags;
        int i3 = extraFlags;
        // OR-ing 1 sets the lowest bit before the update, e.g. a stored 4 becomes 5 and a stored 5
        // stays 5; defaultFlags gets no such bit.
        i = RecomposeScopeImplKt.updateChangedFlags(1 | i);
        i2 = RecomposeScopeImplKt.updateChangedFlags(i2);
        com.bumptech.glide.d_2.j(primaryData, enabled, userInfo, isLoading, onRowClick, onRowLongClick, onContentClick, customContent, onCheckChange, onSwipeDelete, simpleString, isChecked, (Composer) composer, i, i2, i3);
        return Unit.INSTANCE;
    }

}
