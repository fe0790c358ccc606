/*
 * Builds one shared ComposableLambdaImpl, lambda0, around SettingsActionLambda.refreshButton when
 * the class first loads.
 */
package app.profile;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableLambdaSetE {
    public static final ComposableLambdaImpl lambda0;

    static {
        SettingsActionLambda action = SettingsActionLambda.refreshButton;
        lambda0 = new ComposableLambdaImpl(312374790, false, action);
    }
}
