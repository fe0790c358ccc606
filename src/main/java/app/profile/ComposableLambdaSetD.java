/*
 * Builds eight shared Compose lambda objects at class initialization. lambda0 to lambda4 wrap
 * SettingsDialogContent entry dialogs for phone, verification code, new phone, phone code and
 * situation, and lambda5 to lambda7 wrap SettingsActionLambda constants. Each field is a blank
 * static final, so it is assigned exactly once in the static block below.
 */
package app.profile;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableLambdaSetD {
    public static final ComposableLambdaImpl lambda0;
    public static final ComposableLambdaImpl lambda1;
    public static final ComposableLambdaImpl lambda2;
    public static final ComposableLambdaImpl lambda3;
    public static final ComposableLambdaImpl lambda4;
    public static final ComposableLambdaImpl lambda5;
    public static final ComposableLambdaImpl lambda6;
    public static final ComposableLambdaImpl lambda7;

    static {
        SettingsDialogContent action = SettingsDialogContent.enterPhoneDialog;
        lambda0 = new ComposableLambdaImpl(-1408967122, false, action);
        SettingsDialogContent action2 = SettingsDialogContent.enterVerificationCodeDialog;
        lambda1 = new ComposableLambdaImpl(-1847246134, false, action2);
        SettingsDialogContent action3 = SettingsDialogContent.enterNewPhoneDialog;
        lambda2 = new ComposableLambdaImpl(-1354831873, false, action3);
        SettingsDialogContent action4 = SettingsDialogContent.enterPhoneCodeDialog;
        lambda3 = new ComposableLambdaImpl(-2056579357, false, action4);
        SettingsDialogContent action5 = SettingsDialogContent.enterSituationDialog;
        lambda4 = new ComposableLambdaImpl(-169815183, false, action5);
        SettingsActionLambda action6 = SettingsActionLambda.logoutButton;
        // From here on, the wrapped value is a SettingsActionLambda rather than a dialog content
        // constant; the int is still the ComposableLambdaImpl key and false is its tracked flag.
        lambda5 = new ComposableLambdaImpl(-1302386987, false, action6);
        SettingsActionLambda action7 = SettingsActionLambda.searchRecordsCard;
        lambda6 = new ComposableLambdaImpl(-1878720719, false, action7);
        SettingsActionLambda action8 = SettingsActionLambda.clearRecordsCard;
        lambda7 = new ComposableLambdaImpl(-635019351, false, action8);
    }
}
