/*
 * Packs the arguments of one of three dialog composables into one object, so the call can be
 * replayed later with a Composer and an Integer. Each constructor fixes the variant and stores its
 * arguments in shared Object fields. invoke then casts those fields back according to the variant,
 * so a field holds a different type depending on which constructor ran.
 */
package app.adoption;

import app.comment.PerIndexViewModel;
import app.ui.AdoptionScreensKt;

import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.AlertDialogKt;

import java.util.List;

public final class ComposableDialogAction implements kotlin.jvm.functions.Function2 {

    /**
     * Set only by the constructors: 0 by the List constructor, 1 by the String one and 2 by the
     * two-String one.
     */
    public final int variant;

    /**
     * Holds a List in variant 0 and a String in variants 1 and 2.
     */
    public final Object primary;

    public final kotlin.jvm.functions.Function0 callback;

    /**
     * Holds a Function1 in variants 0 and 1 and the message String in variant 2.
     */
    public final Object secondary;

    public final boolean flag;

    /**
     * Holds a Function0 in variants 0 and 2 and a PerIndexViewModel in variant 1.
     */
    public final Object extra;

    /**
     * Variant 1 derives its flags from this value, while variants 0 and 2 pass it on as an
     * ordinary argument.
     */
    public final int firstValue;

    public final int secondValue;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                ((Integer) obj2).getClass();
                int selectionFlags = Z.b_2.D(this.secondValue | 1);
                kotlin.jvm.functions.Function0 extraAction = (kotlin.jvm.functions.Function0) this.extra;
                kotlin.jvm.functions.Function1 secondaryAction = (kotlin.jvm.functions.Function1) this.secondary;
                AdoptionScreensKt.SelectionDialog((List) this.primary, this.flag, this.firstValue, this.callback, extraAction, secondaryAction, (androidx.compose.runtime.Composer) obj, selectionFlags);
                break;
            case 1:
                ((Integer) obj2).getClass();
                int workFlags = Z.b_2.D(this.firstValue | 1);
                com.bumptech.glide.e_2.W((String) this.primary, this.callback, (kotlin.jvm.functions.Function1) this.secondary, this.flag, (PerIndexViewModel) this.extra, (androidx.compose.runtime.Composer) obj, workFlags, this.secondValue);
                break;
            default:
                int changedFlags = (Integer) obj2;
                // Unlike the other two variants, this one forwards the incoming Integer as its
                // flags, passes both stored ints unchanged, and returns the callee's result rather
                // than Unit.
                return AlertDialogKt.b(this.flag, (String) this.primary, (String) this.secondary, this.callback, (kotlin.jvm.functions.Function0) this.extra, this.firstValue, this.secondValue, (androidx.compose.runtime.Composer) obj, changedFlags);
        }
        return kotlin.Unit.INSTANCE;
    }

    public ComposableDialogAction(String text, kotlin.jvm.functions.Function0 callback, kotlin.jvm.functions.Function1 onValue, boolean flag, PerIndexViewModel viewModel, int firstValue, int secondValue) {
        this.variant = 1;
        this.primary = text;
        this.callback = callback;
        this.secondary = onValue;
        this.flag = flag;
        this.extra = viewModel;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    public ComposableDialogAction(List list, boolean flag, int firstValue, kotlin.jvm.functions.Function0 callback, kotlin.jvm.functions.Function0 extraAction, kotlin.jvm.functions.Function1 onValue, int secondValue) {
        this.variant = 0;
        this.primary = list;
        this.flag = flag;
        this.firstValue = firstValue;
        this.callback = callback;
        this.extra = extraAction;
        this.secondary = onValue;
        this.secondValue = secondValue;
    }

    public ComposableDialogAction(boolean flag, String title, String message, kotlin.jvm.functions.Function0 callback, kotlin.jvm.functions.Function0 extraAction, int firstValue, int secondValue) {
        this.variant = 2;
        this.flag = flag;
        this.primary = title;
        this.secondary = message;
        this.callback = callback;
        this.extra = extraAction;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }
}
