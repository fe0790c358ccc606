/*
 * Declares an axis-neutral measuring contract: reading a placeable's main and cross size, building
 * packed child constraints, arranging child sizes into positions and producing the measure result.
 */
package app.ui.layout;

import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;

public interface UploadBitmapTask {
    int mainAxisSize(Placeable placeable);

    int crossAxisSize(Placeable placeable);

    long childConstraints(int minMain, int minCross, int maxMain, boolean fill);

    MeasureResult measureChildren(Placeable[] placeables, MeasureScope measureScope, int[] positions, int mainSize, int crossSize, int[] crossSizes, int line, int start, int end);

    void arrange(int mainSize, int[] childSizes, int[] positions, MeasureScope measureScope);
}
