/*
 * Replays a composable call that takes a label string and a Function0, once a Composer is
 * supplied, choosing among twenty-one callees by kind. The stored flags are fixed at construction,
 * so every invoke starts from the same value. Most cases set bit 0 of those flags, pass them
 * through b_2.updateChangedFlags and return Unit.INSTANCE. Three cases instead forward the raw
 * values and return the callee's result.
 */
package app.ui.compose;

import app.composeui.AccountScreens;
import app.core.SurveyUtils;
import app.pet.InventoryComposablesKt;
import app.pet.ReminderUiKt;
import app.profile.MineScreensKt;
import app.ui.compose2.CalendarScreenKt;

import app.common.AppContext;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.bumptech.glide.e_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import io.trtc.tuikit.atomicx.chatsetting.ui.GroupManagementDialogKt;
import io.trtc.tuikit.atomicx.contactlist.ui.addnewchat.GroupSettingsBottomSheetKt;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import Z.b_2;

/** Restart lambda that re-invokes a composable taking a label and a callback, selected by {@code kind}. */
public final class DispatchLambda implements Function2 {
    /**
     * Chooses the callee; 0 through 19 are matched explicitly, and any other value, 20 or a
     * negative number alike, takes the default branch to e_2.Q.
     */
    public final int kind;
    public final String label;
    /**
     * Passed unchanged to every callee; nothing in this class invokes it.
     */
    public final Function0 content;
    /**
     * Flags captured from the call being replayed; they are final, so each invoke starts from the
     * same value.
     */
    public final int changed;

    /**
     * One constructor serves every kind, so the caller must pick the kind that matches the
     * intended callee; since all cases take the same String and Function0, no cast catches a
     * mismatch.
     */
    public DispatchLambda(String label, Function0 content, int changed, int kind) { this.kind = kind; this.label = label; this.content = content; this.changed = changed;}

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        // In the standard cases the second argument is only cast and discarded, yet a non-Number
        // still throws ClassCastException before any callee runs.
        switch (kind) {
            case 0:
                Composer composer = (Composer) arg0;
                ((Number) arg1).intValue();
                // With changed equal to 6 the value handed to b_2.updateChangedFlags is 7; with 7
                // it stays 7, since bit 0 is already set.
                int $$changed = b_2.updateChangedFlags(changed | 1);
                SurveyUtils.DismissableDialog(this.label, this.content, composer, $$changed);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) arg0;
                ((Number) arg1).intValue();
                int $$changed2 = b_2.updateChangedFlags(changed | 1);
                CalendarScreenKt.FontAwesomeButton(label, content, composer2, $$changed2);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) arg0;
                ((Number) arg1).intValue();
                int $$changed3 = b_2.updateChangedFlags(changed | 1);
                d_2.g(label, content, composer3, $$changed3);
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) arg0;
                ((Number) arg1).intValue();
                int $$changed4 = b_2.updateChangedFlags(changed | 1);
                d_2.f(label, content, composer4, $$changed4);
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) arg0;
                ((Number) arg1).intValue();
                int $$changed5 = b_2.updateChangedFlags(changed | 1);
                SurveyUtils.TextScreen(label, content, composer5, $$changed5);
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) arg0;
                ((Number) arg1).intValue();
                int $$changed6 = b_2.updateChangedFlags(changed | 1);
                e_2.N(label, content, composer6, $$changed6);
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) arg0;
                ((Number) arg1).intValue();
                int $$changed7 = b_2.updateChangedFlags(changed | 1);
                MineScreensKt.NavigationRow(label, content, composer7, $$changed7);
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) arg0;
                ((Number) arg1).intValue();
                int $$changed8 = b_2.updateChangedFlags(changed | 1);
                InventoryComposablesKt.FilterButton(label, content, composer8, $$changed8);
                return Unit.INSTANCE;
            case 8:
                Composer composer9 = (Composer) arg0;
                ((Number) arg1).intValue();
                int $$changed9 = b_2.updateChangedFlags(changed | 1);
                ReminderUiKt.actionButton(label, content, composer9, $$changed9);
                return Unit.INSTANCE;
            case 9:
                Composer composer10 = (Composer) arg0;
                ((Number) arg1).intValue();
                int $$changed10 = b_2.updateChangedFlags(changed | 1);
                ReminderUiKt.datePickerField(label, content, composer10, $$changed10);
                return Unit.INSTANCE;
            case 10:
                Composer composer11 = (Composer) arg0;
                ((Number) arg1).intValue();
                int $$changed11 = b_2.updateChangedFlags(changed | 1);
                AccountScreens.showPetAddPage(label, content, composer11, $$changed11);
                return Unit.INSTANCE;
            case 11:
                Composer composer12 = (Composer) arg0;
                ((Number) arg1).intValue();
                int $$changed12 = b_2.updateChangedFlags(changed | 1);
                AccountScreens.ClickableRow(label, content, composer12, $$changed12);
                return Unit.INSTANCE;
            case 12:
                Composer composer13 = (Composer) arg0;
                ((Number) arg1).intValue();
                int $$changed13 = b_2.updateChangedFlags(changed | 1);
                AccountScreens.newMedicalRecordScreen(label, content, composer13, $$changed13);
                return Unit.INSTANCE;
            case 13:
                Composer composer14 = (Composer) arg0;
                ((Number) arg1).intValue();
                int $$changed14 = b_2.updateChangedFlags(changed | 1);
                AccountScreens.medicalRecordScreen(label, content, composer14, $$changed14);
                return Unit.INSTANCE;
            case 14:
                // Cases 14 to 16 take a different argument order: label, the raw changed value,
                // content, the Composer and the raw second argument, and the callee's result is
                // returned instead of Unit.INSTANCE.
                return GroupManagementDialogKt.b(label,changed,content,(Composer) arg0,((Number)arg1).intValue());
            case 15:
                return GroupManagementDialogKt.d(label,changed,content,(Composer) arg0,((Number)arg1).intValue());
            case 16:
                // No bit is set on changed here, unlike in the surrounding cases.
                return GroupSettingsBottomSheetKt.k(label,changed,content,(Composer) arg0,((Number)arg1).intValue());
            case 17:
                Composer composer17 = (Composer) arg0;
                ((Number) arg1).intValue();
                int $$changed17 = b_2.updateChangedFlags(changed | 1);
                c_2.E(label, content, composer17, $$changed17);
                return Unit.INSTANCE;
            case 18:
                // Cases 18, 19 and the default use shorter local names but follow the same steps
                // as cases 0 to 13.
                Composer c = (Composer) arg0;
                ((Number) arg1).intValue();
                int t = b_2.updateChangedFlags(changed | 1);
                AppContext.showAppScreen(label, content, c, t);
                return Unit.INSTANCE;
            case 19:
                Composer c2 = (Composer) arg0;
                ((Number) arg1).intValue();
                int t2 = b_2.updateChangedFlags(changed | 1);
                AppContext.showAppSection(label, content, c2, t2);
                return Unit.INSTANCE;
            // Covers kind 20 and every value outside 0 to 19, so a mistyped kind quietly goes
            // through e_2.Q instead of failing.
            default:
                Composer c3 = (Composer) arg0;
                ((Number) arg1).intValue();
                int t3 = b_2.updateChangedFlags(changed | 1);
                e_2.Q(label, content, c3, t3);
                return Unit.INSTANCE;
        }
    }
}
