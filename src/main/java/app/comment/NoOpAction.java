package app.comment;

/**
 * This is a single shared instance. invoke only returns kotlin.Unit.INSTANCE and changes nothing.
 */
public final class NoOpAction implements kotlin.jvm.functions.Function0 {
    public static final NoOpAction INSTANCE = new NoOpAction();

    @Override
    public final Object invoke() {
        return kotlin.Unit.INSTANCE;
    }
}
