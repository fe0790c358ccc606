/*
 * Holds a label, content and FormViewModel and forwards them, with the Composer it is invoked
 * with, to one of two functions chosen by kind.
 */
package app.clue;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final int kind;
    public final String label;
    public final e8.a_2 content;
    public final FormViewModel viewModel;
    public final int changed;

    /**
     * Has the same parameter types as the other constructor but takes content before viewModel;
     * this order sets kind 1, so invoke calls d_2.I.
     */
    public ContentLambda(String label, e8.a_2 content, FormViewModel viewModel, int changed) {
        this.kind = 1;
        this.label = label;
        this.content = content;
        this.viewModel = viewModel;
        this.changed = changed;
    }

    /**
     * Taking viewModel before content selects kind 0 and routes invoke to d_2.e; both targets get
     * the same argument order: changed with bit 0 set, composer, content, viewModel, label.
     */
    public ContentLambda(String label, FormViewModel viewModel, e8.a_2 content, int changed) {
        this.kind = 0;
        this.label = label;
        this.viewModel = viewModel;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The second argument is only unboxed, so a null or non-Integer value throws
                // before the call.
                com.bumptech.glide.d_2.e(Z.b_2.D(changed | 1), composer, content, viewModel, label);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                com.bumptech.glide.d_2.I(Z.b_2.D(changed | 1), composer2, content, viewModel, label);
                return Unit.INSTANCE;
        }
    }
}
