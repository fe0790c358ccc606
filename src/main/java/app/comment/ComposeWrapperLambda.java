/*
 * Repeats one call to com.bumptech.glide.d_2.h with a stored title string, two callbacks, an int
 * count and a changed mask whenever it is invoked with a Composer and an Integer.
 */
package app.comment;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeWrapperLambda implements Function2 {

  public final String workTitle;
    /**
     * Filled from the constructor's second parameter, but d_2.h receives it fourth, after both
     * callbacks.
     */
    public final int count;
    public final int kind;
    public final Function0 onPublishClicked;
    public final Function1 onEditCoverClick;

    public final int changedFlags;



    public ComposeWrapperLambda(String workTitle, int wordCount, Function0 onPublishClicked, Function1 onEditCoverClick, int changedFlags, int kind) {
        this.count = wordCount;
        this.kind = kind;
        this.workTitle = workTitle;
        this.onPublishClicked = onPublishClicked;
        this.onEditCoverClick = onEditCoverClick;
        this.changedFlags = changedFlags;
    }



    public final Object invoke(Object paramObject1, Object paramObject2)
    {
        // Both branches make the same call, so kind does not affect the result; the second
        // argument is only cast to Integer, which fails for null or non-Integer values.
        switch (this.kind) {
            case 0:


                Composer composer = (Composer) paramObject1;
                ((Integer) paramObject2).getClass();

                // The lowest bit is set before updateChangedFlags, e.g. a stored mask of 0 is
                // passed on as updateChangedFlags(1).
                int ic = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1);

                com.bumptech.glide.d_2.h(workTitle, onPublishClicked,
                        onEditCoverClick, count, composer,ic);
                return Unit.INSTANCE;

            default:

                Composer composer1 = (Composer) paramObject1;
                ((Integer) paramObject2).getClass();

                int c = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1);

                com.bumptech.glide.d_2.h(workTitle, onPublishClicked, onEditCoverClick, count, composer1,c);

                return Unit.INSTANCE;
        }
    }


}
