/*
 * View model holding a string key and eight untyped Compose states. Each state starts as an empty
 * string with structural equality, so writing an equal value notifies no reader. Because the
 * states are untyped, any value can be stored, and readers that cast to String fail on a Boolean.
 * The words exp, expireRemind, nearExpireRemind, open, specUnit and location also appear as the
 * strings FormFieldSetter writes for actions 0, 1, 2, 3, 5 and 6.
 */
package app.pet;

import app.ui.compose.ActionViewModel;

public final class FormState extends ActionViewModel {

    public final androidx.compose.runtime.MutableState expField;
    public final androidx.compose.runtime.MutableState expireRemindField;
    public final androidx.compose.runtime.MutableState extraField;
    /**
     * Set by the constructor and never changed.
     */
    public final String key;
    public final androidx.compose.runtime.MutableState locationField;
    public final androidx.compose.runtime.MutableState nearExpireRemindField;
    public final androidx.compose.runtime.MutableState openField;
    public final androidx.compose.runtime.MutableState specUnitField;
    public final androidx.compose.runtime.MutableState unusedField;

    public FormState(String str) {
        this.key = str;
        this.expField = androidx.compose.runtime.SnapshotStateKt.mutableStateOf("", androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
        this.expireRemindField = androidx.compose.runtime.SnapshotStateKt.mutableStateOf("", androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
        this.nearExpireRemindField = androidx.compose.runtime.SnapshotStateKt.mutableStateOf("", androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
        this.openField = androidx.compose.runtime.SnapshotStateKt.mutableStateOf("", androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
        this.specUnitField = androidx.compose.runtime.SnapshotStateKt.mutableStateOf("", androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
        this.locationField = androidx.compose.runtime.SnapshotStateKt.mutableStateOf("", androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
        this.unusedField = androidx.compose.runtime.SnapshotStateKt.mutableStateOf("", androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
        this.extraField = androidx.compose.runtime.SnapshotStateKt.mutableStateOf("", androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
    }

}
