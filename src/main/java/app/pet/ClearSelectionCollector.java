/*
 * Flow collector that resets a screen's temporary UI state each time a value arrives. It hides the
 * menu and the dialog and clears the item being edited. Only if selection mode is on does it also
 * turn that mode off and empty the shared selection list. The emitted value is cast but otherwise
 * unused, so every emission triggers the same reset.
 */
package app.pet;

import java.util.List;
import kotlinx.coroutines.flow.FlowCollector;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import kotlinx.serialization.json.JsonObject;
import androidx.compose.runtime.MutableState;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

public final class ClearSelectionCollector implements FlowCollector {
    public final SnapshotStateList selectedItems;
    public final MutableState showMenu;
    public final MutableState showDialog;
    public final MutableState editingItem;
    public final MutableState selectionMode;

    public ClearSelectionCollector(SnapshotStateList selectedItems, MutableState showMenu, MutableState showDialog, MutableState editingItem, MutableState selectionMode) {
        this.selectedItems = selectedItems;
        this.showMenu = showMenu;
        this.showDialog = showDialog;
        this.editingItem = editingItem;
        this.selectionMode = selectionMode;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // A value that is not a JsonObject throws ClassCastException here, before any state is
        // touched.
        JsonObject item = (JsonObject) obj;
        List list = ReminderUiKt.periodUnits;
        Boolean no = Boolean.FALSE;
        this.showMenu.setValue(no);
        this.showDialog.setValue(no);
        this.editingItem.setValue(null);
        MutableState mode = this.selectionMode;
        // The list is cleared only inside this branch, so selectedItems is left as it is when
        // selection mode is already off.
        if (((Boolean) mode.getValue()).booleanValue()) {
            mode.setValue(no);
            this.selectedItems.clear();
        }
        return Unit.INSTANCE;
    }
}
