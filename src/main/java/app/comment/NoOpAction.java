package app.comment;

/**
 * This is a single shared instance. invoke only returns P7.C_2.a and changes nothing.
 */
public final class NoOpAction implements e8.a_2 {
    public static final NoOpAction INSTANCE = new NoOpAction();

    @Override
    public final Object invoke() {
        return P7.C_2.a;
    }
}
