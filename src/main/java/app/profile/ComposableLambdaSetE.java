package app.profile;

/**
 * Holds a single wrapper for the refresh action, built once at class initialization.
 */
public abstract class ComposableLambdaSetE {
    public static final h0.e_2 lambda0;

    static {
        SettingsActionLambda action = SettingsActionLambda.refreshButton;
        lambda0 = new h0.e_2(false, 312374790, action);
    }
}
