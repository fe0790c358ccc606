/*
 * Replays a composable that takes one String, picked by selector, whenever Compose invokes it with
 * a Composer and an int. The text and the change bits are fixed at construction and reused on
 * every replay. Most cases pass the saved bits with bit 0 set through updateChangedFlags and
 * return Unit. Cases 9 and 10 forward both ints and return whatever the callee returns.
 */
package app.ui.compose2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.chat.PetCostScreensKt;
import app.composeui.AccountScreens;

import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.azorderedlist.AZOrderedListKt;
import io.trtc.tuikit.atomicx.userpicker.UserPickerKt;

import app.pet.InventoryComposablesKt;
import app.pet.PetSections;
import app.pet.ReminderUiKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Recompose lambda for composables taking a single text, picked by {@code selector}. */
public final class StringArgComposeLambda implements Function2 {
    /**
     * Values 0 to 10 select a named case; 11 and any other value reach the default case.
     */
    public final int selector;
    public final String text;
    public final int changedBits;

    /**
     * Arguments come as text, change bits, selector. For example, new
     * StringArgComposeLambda("Title", 0, 8) makes invoke call AccountScreens.SectionTitle("Title",
     * composer, updateChangedFlags(1)).
     */
    public StringArgComposeLambda(String str, int i, int i2) {
        this.selector = i2;
        this.text = str;
        this.changedBits = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.selector) {
            case 0:
                // The runtime's int is dropped. OR-ing 1 into the saved bits sets the flag Compose
                // reads as a forced call, so saved bits 4 become 5.
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                CalendarScreenKt.showLabel(this.text, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                com.bumptech.glide.c_2.J(this.text, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                PetCostScreensKt.sectionTitle(this.text, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Number) obj2).intValue();
                com.bumptech.glide.d_2.B(this.text, composer4, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Number) obj2).intValue();
                PetSections.SectionTitle(this.text, composer5, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                ((Number) obj2).intValue();
                InventoryComposablesKt.FormHint(this.text, composer6, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                ((Number) obj2).intValue();
                ReminderUiKt.nextDateRow(this.text, composer7, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) obj;
                ((Number) obj2).intValue();
                ReminderUiKt.todoStatusChip(this.text, composer8, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 8:
                Composer composer9 = (Composer) obj;
                ((Number) obj2).intValue();
                AccountScreens.SectionTitle(this.text, composer9, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 9:
                // Cases 9 and 10 keep the runtime's int, pass it after the unchanged saved bits,
                // and return the callee's result instead of Unit.
                int intValue = ((Number) obj2).intValue();
                return AZOrderedListKt.k(this.text, this.changedBits, (Composer) obj, intValue);
            case 10:
                int intValue2 = ((Number) obj2).intValue();
                return UserPickerKt.a(this.text, this.changedBits, (Composer) obj, intValue2);
            default:
                // Any selector outside 0 to 10 replays this call, using the same bits handling as
                // cases 0 to 8.
                Composer composer10 = (Composer) obj;
                ((Number) obj2).intValue();
                com.bumptech.glide.c_2.s(this.text, composer10, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
        }
    }
}
