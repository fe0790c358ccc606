/*
 * Repeats a search composable with a captured query, a selection callback, back and clear actions,
 * and stored changed flags. Mode 0 rebuilds the flags, calls the app's search bar and returns
 * Unit. Any other mode passes the stored bits and the caller's changed value to the search library
 * and returns its result.
 */
package app.adoption;

import app.common.AppContext;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import io.trtc.tuikit.atomicx.search.ui.SearchScreenKt;

public final class SearchScreenLambda implements Function2 {
    // Selects which composable this lambda calls.
    public final int mode;
    public final String query;
    public final Function1 onSelect;
    public final Function0 onBack;
    public final Function0 onClear;
    public final int changedBits;

    public SearchScreenLambda(String query, Function1 onSelect, Function0 onBack, Function0 onClear, int changedBits, int mode) {
        super();
        this.mode = mode;
        this.query = query;
        this.onSelect = onSelect;
        this.onBack = onBack;
        this.onClear = onClear;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer)composerArg;
                // Bit 0 is ORed in before updateChangedFlags; for example, stored bits 0 become 1.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                AppContext.showSearchBar(this.query, this.onSelect, this.onBack, this.onClear, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer)composerArg;
                // The caller's changed value is unboxed from an Integer here, and any other type
                // throws ClassCastException.
                int changed = (Integer)changedArg;
                Function0 clear = this.onClear;
                int bits = this.changedBits;
                return SearchScreenKt.g(this.query, this.onSelect, this.onBack, clear, bits, composer, changed);
            }
        }
    }
}
