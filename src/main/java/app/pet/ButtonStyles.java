package app.pet;

/**
 * Both wrappers are built once when the class loads and shared by every caller.
 */
public abstract class ButtonStyles {
    public static final h0.e_2 filledStyle;
    public static final h0.e_2 outlinedStyle;

    static {
        filledStyle = new h0.e_2(false, -1906107375, RecordScreenLambdas.filledContent);
        outlinedStyle = new h0.e_2(false, -1007309971, RecordScreenLambdas.outlinedContent);
    }
}
