package app.pet;

import app.ui.compose.ActionViewModel;

/**
 * Holds eight text states for one record, identified by key.
 */
public final class FormState extends ActionViewModel {

    public final Z.j0_2 expField;
    public final Z.j0_2 expireRemindField;
    public final Z.j0_2 extraField;
    public final String key;
    public final Z.j0_2 locationField;
    public final Z.j0_2 nearExpireRemindField;
    public final Z.j0_2 openField;
    public final Z.j0_2 specUnitField;
    public final Z.j0_2 unusedField;

    public FormState(String str) {
        this.key = str;
        // Every field starts as an empty string, never null. Readers can compare with "" without a
        // null check.
        this.expField = Z.b_2.w("");
        this.expireRemindField = Z.b_2.w("");
        this.nearExpireRemindField = Z.b_2.w("");
        this.openField = Z.b_2.w("");
        this.specUnitField = Z.b_2.w("");
        this.locationField = Z.b_2.w("");
        this.unusedField = Z.b_2.w("");
        this.extraField = Z.b_2.w("");
    }

}
