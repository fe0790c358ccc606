/*
 * Repeats one composable call with a stored list and changed mask: kind 0 calls
 * com.bumptech.glide.d_2.x, kind 1 MineScreensKt.ImageGrid, and any other kind
 * AccountScreens.TagGrid.
 */
package app.comment;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.composeui.AccountScreens;
import app.profile.MineScreensKt;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ListContentLambda implements Function2 {
    /**
     * Used only as the changed mask handed to the chosen call.
     */
    public final int count;
    public final List itemList;
    public final int kind;

    public ListContentLambda(int count, int kind, List itemList) {
        this.count = count;
        this.kind = kind;
        this.itemList = itemList;
    }

    @Override
    public final Object invoke(Object content,Object flags) {
        // Both arguments are cast up front: the first to Composer, the second to a Number that
        // must be non-null and whose value is discarded.
        Composer composer =(Composer) content;
        ((Number) flags).intValue();
        switch (kind) {
            case 0:

                int changedFlags = count;
                // The lowest bit is set before the update, e.g. a count of 2 becomes 3.
                int composerChanges = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1);
                com.bumptech.glide.d_2.x(itemList, composer, composerChanges);
                return Unit.INSTANCE;

            case 1:

                changedFlags = count;
                composerChanges = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1);
                MineScreensKt.ImageGrid(itemList, composer, composerChanges);
                return Unit.INSTANCE;

                default:

                    changedFlags = count;
                    composerChanges = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1);
                    AccountScreens.TagGrid(itemList, composer, composerChanges);
                    return Unit.INSTANCE;
        }


    }

}
