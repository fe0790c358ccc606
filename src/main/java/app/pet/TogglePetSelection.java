/*
 * Click action that toggles one pet id in a shared set of selected ids while keeping at least one
 * pet selected. A missing id is added. A present id is removed only while the set holds more than
 * one id, and removing the last id is refused with a toast. All three index branches apply the
 * same rule. Indexes 0 and 1 show the toast through Toast.makeText, while the default branch uses
 * ReminderUiKt.showToast.
 */
package app.pet;

import android.content.Context;
import android.widget.Toast;

import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.collections.SetsKt;
import app.pet.ReminderUiKt;

public final class TogglePetSelection implements Function0 {
    public final int index;
    public final String petId;
    public final Context context;
    public final MutableState selectedIds;

    public TogglePetSelection(String str, Context context, MutableState selectedIds, int i) {
        this.index = i;
        this.petId = str;
        this.context = context;
        this.selectedIds = selectedIds;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Context context = this.context;
        String str = this.petId;
        MutableState selected = this.selectedIds;
        switch (this.index) {
            case 0:
                List list = AbnormalUi.symptomTypes;
                // Each change builds a new set with minus or plus and assigns it, so the state
                // receives a new value rather than an in-place edit.
                if (((Set) selected.getValue()).contains(str)) {
                    // Example: toggling a in {a, b} gives {b}, while toggling a in {a} keeps {a}
                    // and shows the toast.
                    if (((Set) selected.getValue()).size() > 1) {
                        selected.setValue(SetsKt.minus((Set) selected.getValue(), str));
                    } else {
                        Toast.makeText(context, "至少保留 1 只宠物", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    selected.setValue(SetsKt.plus((Set) selected.getValue(), str));
                }
                return unit;
            case 1:
                if (((Set) selected.getValue()).contains(str)) {
                    if (((Set) selected.getValue()).size() > 1) {
                        selected.setValue(SetsKt.minus((Set) selected.getValue(), str));
                    } else {
                        Toast.makeText(context, "至少保留 1 只宠物", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    selected.setValue(SetsKt.plus((Set) selected.getValue(), str));
                }
                return unit;
            default:
                if (((Set) selected.getValue()).contains(str)) {
                    if (((Set) selected.getValue()).size() > 1) {
                        selected.setValue(SetsKt.minus((Set) selected.getValue(), str));
                    } else {
                        ReminderUiKt.showToast(context, "至少保留 1 只宠物");
                    }
                } else {
                    selected.setValue(SetsKt.plus((Set) selected.getValue(), str));
                }
                return unit;
        }
    }
}
