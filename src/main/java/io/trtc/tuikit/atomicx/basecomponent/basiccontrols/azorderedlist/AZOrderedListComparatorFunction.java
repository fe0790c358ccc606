/*
 * Serves as a two-argument function in one of two roles. Kind 0 compares two AZGroup values
 * through compareGroups, and any other kind builds an item key from an Integer and an
 * AZOrderedListItem. The arguments must match the chosen role or the casts throw.
 */
package io.trtc.tuikit.atomicx.basecomponent.basiccontrols.azorderedlist;

import kotlin.jvm.functions.Function2;

/** Group comparator (0) or item key provider of the ordered list. */
public final class AZOrderedListComparatorFunction implements Function2 {
    public final int kind;

    public AZOrderedListComparatorFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object object1, Object object2) {
    switch (kind) {
        case 0: {
        return AZOrderedListKt.compareGroups((AZGroup)object1, (AZGroup)object2);
        }
    default: {
        return AZOrderedListKt.itemKey((Integer)object1, (AZOrderedListItem)object2);
        }
    }
    }
}
