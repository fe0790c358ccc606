/*
 * Composable content, selected by index, for one section of a PetRecordViewModel form. Each branch
 * reads one of the model's states (case, symptom, diagnosis or time) and keeps a FormFieldUpdater
 * remembered for the current model. It then passes the value, updater, modifier, optional style
 * lambda and colours to V.O2_2.b. Branch 0 passes no style lambda; branch 2 and the default pass
 * the same extra arguments and differ only in state, style and updater number.
 */
package app.pet;

import app.composeui.AccountScreens;

public final class FormSectionContent implements kotlin.jvm.functions.Function2 {
    public final PetRecordViewModel formViewModel;
    /**
     * Picks the branch: 0 is case, 1 symptom and 2 diagnosis. Index 3 and every other value take
     * the default branch, which reads timeState.
     */
    public final int index;

    public FormSectionContent(PetRecordViewModel formViewModel, int index) {
        this.index = index;
        this.formViewModel = formViewModel;
    }

    @Override
    public final Object invoke(Object o, Object o2) {

        switch (this.index) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                int flags = ((Number) o2).intValue();
                // When the low two bits of the mask equal 2 and the composer is skipping, the
                // caller reports no change, so the body is skipped and the earlier output kept.
                // For example, flags 6 give 6 & 3 = 2 and may skip, while 7 gives 3 and always
                // runs.
                if ((flags & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    PetRecordViewModel formViewModel = this.formViewModel;
                    String caseVal = (String) formViewModel.caseState.getValue();

                    androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
                    // Each branch uses its own group key, so its remembered updater sits in a
                    // separate slot group.
                    composer2.startReplaceGroup(1384169115);
                    // changedInstance compares by identity: a different view model object gets a
                    // fresh updater bound to it, while the same one reuses the stored updater.
                    boolean changed = composer2.changedInstance(formViewModel);
                    Object obj = composer2.rememberedValue();
                    // A new FormFieldUpdater is built only when j(formViewModel) reports true or
                    // N() returns androidx.compose.runtime.Composer.Companion.getEmpty(). Otherwise the stored updater is reused. Each case passes
                    // its own updater number: 1, 2, 3 or 4.
                    if (changed || obj == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        obj = new FormFieldUpdater(formViewModel, 1);
                        composer2.updateRememberedValue(obj);
                    }
                    composer2.endReplaceGroup();
                    // Here rememberCardColors is called after the group with a 0L first argument,
                    // and no style lambda is passed. The trailing integers go with the argument
                    // positions used, so edit them together with the arguments.
                    V.O2_2.b(caseVal, (kotlin.jvm.functions.Function1) obj, androidx.compose.foundation.layout.c_2.e(androidx.compose.ui.Modifier.Companion, 1.0f), false, false, null, null, null, null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, AccountScreens.rememberCardColors(0L, composer2, 0, 1), composer2, 384, 12582912, 0, 4063224);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                int flags = ((Number) o2).intValue();
                if ((flags & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    PetRecordViewModel formViewModel = this.formViewModel;
                    String symptomVal = (String) formViewModel.symptomState.getValue();
                    // style11 wraps HintContent.treatmentHint.
                    androidx.compose.runtime.internal.ComposableLambda s = OptionStyles.style11;
                    // Colours are read before the replace group, unlike branch 0. Because
                    // rememberCardColors takes the composer, keep its place fixed so slot order
                    // stays the same between recompositions.
                    androidx.compose.material3.TextFieldColors cardColors = AccountScreens.rememberCardColors(0L, composer, 0, 1);

                    androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
                    composer2.startReplaceGroup(1384214298);
                    boolean changed = composer2.changedInstance(formViewModel);
                    Object obj = composer2.rememberedValue();
                    if (changed || obj == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        obj = new FormFieldUpdater(formViewModel, 2);
                        composer2.updateRememberedValue(obj);
                    }
                    composer2.endReplaceGroup();
                    // Same call as branch 0, except style11 fills the lambda slot and the masks
                    // differ.
                    V.O2_2.b(symptomVal, (kotlin.jvm.functions.Function1) obj, androidx.compose.foundation.layout.c_2.e(androidx.compose.ui.Modifier.Companion, 1.0f), false, false, null, null, s, null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, cardColors, composer2, 12583296, 12582912, 0, 4063096);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                int flags = ((Number) o2).intValue();
                if ((flags & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    PetRecordViewModel formViewModel = this.formViewModel;
                    String diagVal = (String) formViewModel.diagnosisState.getValue();
                    // style12 wraps HintContent.detailHint.
                    androidx.compose.runtime.internal.ComposableLambda s2 = OptionStyles.style12;
                    // Colours come from s0.L_2.d applied to a fixed constant, passed with mask 6.
                    androidx.compose.material3.TextFieldColors cardColors = AccountScreens.rememberCardColors(s0.L_2.d(4294309365L), composer, 6, 0);

                    androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
                    composer2.startReplaceGroup(1384231127);
                    boolean changed = composer2.changedInstance(formViewModel);
                    Object obj = composer2.rememberedValue();
                    if (changed || obj == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        obj = new FormFieldUpdater(formViewModel, 3);
                        composer2.updateRememberedValue(obj);
                    }
                    composer2.endReplaceGroup();
                    // Compared with branch 1, the modifier is further wrapped by c_2.i with 80.
                    // The boolean before the two ints is false instead of true, and the second int
                    // is 3 instead of 0.
                    V.O2_2.b(diagVal, (kotlin.jvm.functions.Function1) obj, androidx.compose.foundation.layout.c_2.i(androidx.compose.foundation.layout.c_2.e(androidx.compose.ui.Modifier.Companion, 1.0f), 80, 0.0f, 2), false, false, null, null, s2, null, null, null, null, null, false, null, null, null, false, 0, 3, null, null, cardColors, composer2, 12583296, 805306368, 0, 3669880);
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                int flags = ((Number) o2).intValue();
                if ((flags & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    PetRecordViewModel formViewModel = this.formViewModel;
                    String timeVal = (String) formViewModel.timeState.getValue();
                    // style13 wraps HintContent.doctorHint.
                    androidx.compose.runtime.internal.ComposableLambda s3 = OptionStyles.style13;
                    androidx.compose.material3.TextFieldColors cardColors = AccountScreens.rememberCardColors(s0.L_2.d(4294309365L), composer, 6, 0);

                    androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
                    composer2.startReplaceGroup(1384249145);
                    boolean changed = composer2.changedInstance(formViewModel);
                    Object obj = composer2.rememberedValue();
                    if (changed || obj == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        // Updater number 4 belongs to the default branch, so index 3 and any
                        // out-of-range index share it.
                        obj = new FormFieldUpdater(formViewModel, 4);
                        composer2.updateRememberedValue(obj);
                    }
                    composer2.endReplaceGroup();
                    V.O2_2.b(timeVal, (kotlin.jvm.functions.Function1) obj, androidx.compose.foundation.layout.c_2.i(androidx.compose.foundation.layout.c_2.e(androidx.compose.ui.Modifier.Companion, 1.0f), 80, 0.0f, 2), false, false, null, null, s3, null, null, null, null, null, false, null, null, null, false, 0, 3, null, null, cardColors, composer2, 12583296, 805306368, 0, 3669880);
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
