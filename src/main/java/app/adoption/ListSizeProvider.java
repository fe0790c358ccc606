/*
 * Reports the stored list's size as an Integer when invoked. Variants 0 to 3 return the size as it
 * is, and any other variant returns at least 1.
 */
package app.adoption;

import java.util.List;

public final class ListSizeProvider implements kotlin.jvm.functions.Function0 {

    public final int variant;

    public final List items;

    public ListSizeProvider(List items, int variant) {
        this.variant = variant;
        this.items = items;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        List list = this.items;
        switch (variant) {
            case 0:
            case 1:
            case 2:
            case 3:
                return Integer.valueOf(list.size());
            default:
                // An empty list gives 1 here but 0 for variants 0 to 3, while a list of 4 gives 4
                // in either case.
                return Integer.valueOf(Math.max(1, list.size()));
        }
    }
}
