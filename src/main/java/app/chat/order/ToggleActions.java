/*
 * Click action whose mode picks how a PageListViewModel filter changes before its pages reload.
 * Mode 0 resets the current tab to 0, reloads and inverts a Boolean flag. Modes 1 to 5 set the
 * current type to null, 1, 3, 4 or 5, reload, then clear the flag through ChatScreensKt.clearFlag.
 * In every branch the filter is written before loadPages is called.
 */
package app.chat.order;

public final class ToggleActions implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final PageListViewModel viewModel;
    public final androidx.compose.runtime.MutableState flag;

    public ToggleActions(PageListViewModel pageListViewModel, androidx.compose.runtime.MutableState mutableState, int i) {
        this.mode = i;
        this.viewModel = pageListViewModel;
        this.flag = mutableState;
    }

    @Override
    public Object invoke() {
        switch (this.mode) {
            case 0:
                PageListViewModel pageListViewModel = this.viewModel;
                Integer valueOf = 0;
                pageListViewModel.getCurrentTab().setValue(valueOf);
                pageListViewModel.loadPages();
                androidx.compose.runtime.MutableState mutableState = this.flag;
                // Reads the flag and writes back its negation; the flag must hold a non-null
                // Boolean, or the cast or unboxing throws.
                mutableState.setValue(!Boolean.valueOf(((Boolean) mutableState.getValue()).booleanValue()));
                return kotlin.Unit.INSTANCE;
            case 1:
                PageListViewModel pageListViewModel2 = this.viewModel;
                // Mode 1 writes null rather than a number; for example, it replaces the 1 that
                // mode 2 set.
                pageListViewModel2.getCurrentType().setValue(null);
                pageListViewModel2.loadPages();
                // In each type branch the flag is cleared only after the reload call returns.
                app.chat.order.ChatScreensKt.clearFlag(this.flag);
                return kotlin.Unit.INSTANCE;
            case 2:
                Integer num = 1;
                PageListViewModel pageListViewModel3 = this.viewModel;
                pageListViewModel3.getCurrentType().setValue(num);
                pageListViewModel3.loadPages();
                app.chat.order.ChatScreensKt.clearFlag(this.flag);
                return kotlin.Unit.INSTANCE;
            case 3:
                // No mode sets type 2; the values go from 1 straight to 3.
                Integer num2 = 3;
                PageListViewModel pageListViewModel4 = this.viewModel;
                pageListViewModel4.getCurrentType().setValue(num2);
                pageListViewModel4.loadPages();
                app.chat.order.ChatScreensKt.clearFlag(this.flag);
                return kotlin.Unit.INSTANCE;
            case 4:
                Integer num3 = 4;
                PageListViewModel pageListViewModel5 = this.viewModel;
                pageListViewModel5.getCurrentType().setValue(num3);
                pageListViewModel5.loadPages();
                app.chat.order.ChatScreensKt.clearFlag(this.flag);
                return kotlin.Unit.INSTANCE;
            // Any mode above 4, not only 5, lands here and sets type 5.
            default:
                Integer num4 = 5;
                PageListViewModel pageListViewModel6 = this.viewModel;
                pageListViewModel6.getCurrentType().setValue(num4);
                pageListViewModel6.loadPages();
                app.chat.order.ChatScreensKt.clearFlag(this.flag);
                return kotlin.Unit.INSTANCE;
        }
    }
}
