/*
 * Provides three shared do-nothing callbacks, FIRST, SECOND and THIRD, which the static
 * initializer builds once with variants 0, 1 and 2.
 */
package app.adoption;

public final class NoOpAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {

    public static final NoOpAction FIRST;

    public static final NoOpAction SECOND;

    public static final NoOpAction THIRD;

    public final int variant;

    static {
        NoOpAction noOpAction = new NoOpAction(0);
        FIRST = noOpAction;
        NoOpAction noOpAction2 = new NoOpAction(1);
        SECOND = noOpAction2;
        NoOpAction noOpAction3 = new NoOpAction(2);
        THIRD = noOpAction3;
    }

    public NoOpAction(int variant) {
        this.variant = variant;
    }

    @Override
    public final kotlin.Unit invoke() {
        // Every branch, including the default for any other variant, returns Unit.INSTANCE and has
        // no side effect.
        switch (this.variant) {
            case 0:
                return kotlin.Unit.INSTANCE;
            case 1:
                return kotlin.Unit.INSTANCE;
            default:
                return kotlin.Unit.INSTANCE;
        }
    }
}
