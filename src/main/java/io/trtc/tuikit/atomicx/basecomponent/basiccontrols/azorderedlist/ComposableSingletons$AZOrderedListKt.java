/*
 * Holds two shared composable lambdas, built once in the static initializer and reached through
 * the getters, so callers reuse the same instances. Both bodies draw nothing; each only asks the
 * Composer to skip to the end of its group when the changed flags allow skipping. The first
 * argument to composableLambdaInstance is the lambda's key, and false marks it as not tracked.
 */
package io.trtc.tuikit.atomicx.basecomponent.basiccontrols.azorderedlist;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$AZOrderedListKt {
    /**
     * Single instance, assigned in the static block before the two lambdas are built.
     */
    public static final ComposableSingletons$AZOrderedListKt INSTANCE;
    /**
     * Public and non-final; the getter returns whatever is stored here at the time of the call.
     */
    public static Function2 lambda_1;

    public static Function2 lambda_2;

    static {
        ComposableSingletons$AZOrderedListKt composableSingletons$AZOrderedListKt = new ComposableSingletons$AZOrderedListKt();
        INSTANCE = composableSingletons$AZOrderedListKt;
        // Empty composable content; only skips the group when nothing changed.
        final class ComposableSingletons$AZOrderedListKt$lambda$1$1 implements Function2 {
            @Override
            public final Object invoke(Object obj, Object obj2) {
                // Adapts the generic Function2 call: it unboxes the changed flags from a Number
                // and returns Unit as Kotlin expects.
                invoke((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            }

            public final void invoke(Composer composer, int i) {
                // Skipping is considered only when the low two bits equal 2; otherwise the body
                // falls through, which here does nothing.
                if ((i & 3) == 2) {
                    Composer composerImpl = composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return;
                    }
                }
            }
        }
        final class ComposableSingletons$AZOrderedListKt$lambda$2$1 implements Function2 {
            @Override
            public final Object invoke(Object obj, Object obj2) {
                invoke((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            }

            public final void invoke(Composer composer, int i) {
                if ((i & 3) == 2) {
                    Composer composerImpl = composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return;
                    }
                }
            }
        }
        // Both lambdas are created with tracked set to false, each with its own key.
        lambda_1 = ComposableLambdaKt.composableLambdaInstance(1239277637, false, new ComposableSingletons$AZOrderedListKt$lambda$1$1());
        lambda_2 = ComposableLambdaKt.composableLambdaInstance(-346922797, false, new ComposableSingletons$AZOrderedListKt$lambda$2$1());
    }

    /**
     * The atomic_x_release suffix is part of this method's JVM name, so callers must use it
     * exactly.
     */
    public final Function2 getLambda_1$atomic_x_release() {
        return lambda_1;
    }

    public final Function2 getLambda_2$atomic_x_release() {
        return lambda_2;
    }
}
