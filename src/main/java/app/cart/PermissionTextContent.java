/*
 * Composable text content in two variants, exposed as two singletons. Kind 0 shows one short fixed
 * string. Any other kind shows a longer fixed string. Both go through g4_2.b, and the remaining
 * arguments are fixed values. Each variant first checks whether recomposition may be skipped, and
 * if so it skips its group instead of emitting text.
 */
package app.cart;

import kotlin.Unit;

import V.g4_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

public final class PermissionTextContent implements kotlin.jvm.functions.Function2 {
    public static final PermissionTextContent permissionRequestText = new PermissionTextContent(0);
    public static final PermissionTextContent photoRationaleText = new PermissionTextContent(1);
    public final int kind;

    public PermissionTextContent(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) o;
                    ComposerImpl impl;
                    // The second argument is the changed bitmask. When its low two bits equal 2
                    // and the ComposerImpl reports skipping, the earlier output is kept by jumping
                    // to the group end. A mask of 6 can therefore skip, while 0 or 3 always emits.
                    // Because of the short-circuit, the ComposerImpl cast only runs when the low
                    // bits are 2.
                    if ((((Number) o1).intValue() & 3) == 2 && (impl = (ComposerImpl) composer).getSkipping()) {
                        impl.skipToGroupEnd();
                    } else {
                        g4_2.b("\u7533\u8bf7\u76f8\u673a\u6743\u9650", null, 0L, 0L, null, null, null, 0L, null, null,
                                0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) o;
                    ComposerImpl impl;
                    if ((((Number) o1).intValue() & 3) == 2 && (impl = (ComposerImpl) composer).getSkipping()) {
                        impl.skipToGroupEnd();
                    } else {
                        g4_2.b("\u4e3a\u4e86\u5e2e\u52a9\u60a8\u62cd\u6444\u5e76\u4e0a\u4f20\u5934\u50cf\u3001\u5ba0\u7269\u7167\u7247\u3001\u53d1\u5e03\u5185\u5bb9\u7b49\u56fe\u7247\uff0c\u9700\u8981\u4f7f\u7528\u76f8\u673a\u6743\u9650\u3002",
                                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6,
                                0, 131070);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
