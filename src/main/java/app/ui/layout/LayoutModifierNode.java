/*
 * Parent-data modifier that sets the cross-axis alignment on a RowColumnParentData to a
 * HomeViewModel wrapping its alignment. It reuses the incoming RowColumnParentData in place or
 * creates a fresh one.
 */
package app.ui.layout;

import androidx.compose.ui.layout.ParentDataModifier;
import ui.ModifierNode;
import ui.VerticalAlignment2;
import androidx.compose.ui.unit.Density;

public final class LayoutModifierNode extends ModifierNode implements ParentDataModifier {
    public VerticalAlignment2 alignment;

    @Override
    public final Object modifyParentData(Density density, Object parentData) {
        RowColumnParentData rowColumnParentData;
        if (parentData instanceof RowColumnParentData) {
            rowColumnParentData = (RowColumnParentData) parentData;
        } else {
            rowColumnParentData = null;
        }
        // Null or foreign parent data is replaced, not merged, so any fields it carried are
        // dropped. A reused object keeps its other fields.
        if (rowColumnParentData == null) {
            rowColumnParentData = new RowColumnParentData();
        }
        VerticalAlignment2 alignment = this.alignment;
        rowColumnParentData.crossAxisAlignment = new HomeViewModel(alignment);
        return rowColumnParentData;
    }
}
