/*
 * Wraps a one-string callback that hands its key to one of two onLetterIgnored helpers: kind 0
 * picks the ordered list's and any other value the index bar's. The argument must be a String or
 * null, else the cast throws.
 */
package io.trtc.tuikit.atomicx.basecomponent.basiccontrols.azorderedlist;

import kotlin.jvm.functions.Function1;

/** Default letter callbacks of the ordered list (0) and the index bar. */
public final class AZKeyMapFunction implements Function1 {
    public final int kind;

    public AZKeyMapFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object object) {
    int kind = this.kind;
    String key = (String)object;
    switch (kind) {
        case 0: {
        return AZOrderedListKt.onLetterIgnored(key);
        }
    default: {
        return IndexBarKt.onLetterIgnored(key);
        }
    }
    }
}
