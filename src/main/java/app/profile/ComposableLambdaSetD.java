package app.profile;

/**
 * lambda0 to lambda4 wrap SettingsDialogContent, while lambda5 to lambda7 wrap
 * SettingsActionLambda instead. Each int is distinct within this class.
 */
public abstract class ComposableLambdaSetD {
    public static final h0.e_2 lambda0;
    public static final h0.e_2 lambda1;
    public static final h0.e_2 lambda2;
    public static final h0.e_2 lambda3;
    public static final h0.e_2 lambda4;
    public static final h0.e_2 lambda5;
    public static final h0.e_2 lambda6;
    public static final h0.e_2 lambda7;

    static {
        // The phone dialog and the verification-code dialog come first, then the new-phone and
        // phone-code dialogs.
        SettingsDialogContent action = SettingsDialogContent.enterPhoneDialog;
        lambda0 = new h0.e_2(false, -1408967122, action);
        SettingsDialogContent action2 = SettingsDialogContent.enterVerificationCodeDialog;
        lambda1 = new h0.e_2(false, -1847246134, action2);
        SettingsDialogContent action3 = SettingsDialogContent.enterNewPhoneDialog;
        lambda2 = new h0.e_2(false, -1354831873, action3);
        SettingsDialogContent action4 = SettingsDialogContent.enterPhoneCodeDialog;
        lambda3 = new h0.e_2(false, -2056579357, action4);
        SettingsDialogContent action5 = SettingsDialogContent.enterSituationDialog;
        lambda4 = new h0.e_2(false, -169815183, action5);
        SettingsActionLambda action6 = SettingsActionLambda.logoutButton;
        lambda5 = new h0.e_2(false, -1302386987, action6);
        SettingsActionLambda action7 = SettingsActionLambda.searchRecordsCard;
        lambda6 = new h0.e_2(false, -1878720719, action7);
        SettingsActionLambda action8 = SettingsActionLambda.clearRecordsCard;
        lambda7 = new h0.e_2(false, -635019351, action8);
    }
}
