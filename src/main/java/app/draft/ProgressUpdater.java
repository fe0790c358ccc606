/*
 * Progress callback that writes current divided by total into the view model's progress state;
 * both arguments must be boxed Long values.
 */
package app.draft;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProgressUpdater implements Function2 {
    public final int kind;
    public final EditorViewModel viewModel;

    public ProgressUpdater(EditorViewModel editorViewModel, int kind) {
        this.kind = kind;
        this.viewModel = editorViewModel;
    }

    @Override
    public final Object invoke(Object current, Object total) {
        int mode = this.kind;
        long longValue = ((Long) current).longValue();
        // Every kind value takes the same path.
        switch (mode) {
            case 0:
                long longValue2 = ((Long) total).longValue();
                // The ratio is written only when total is positive, so zero or negative totals
                // leave the previous progress in place; e.g. 512 of 2048 stores 0.25.
                if (longValue2 > 0) viewModel.progress.setValue((float) longValue / (float) longValue2);
                return Unit.INSTANCE;
            case 1:
                long longValue3 = ((Long) total).longValue();
                if (longValue3 > 0) viewModel.progress.setValue((float) longValue / (float) longValue3);
                return Unit.INSTANCE;
            default:
                long longValue4 = ((Long) total).longValue();
                if (longValue4 > 0) viewModel.progress.setValue((float) longValue / (float) longValue4);
                return Unit.INSTANCE;
        }
    }
}
