package app.profile;

/**
 * Each field wraps one content object, built once at class initialization. The int given with each
 * is distinct within this class; the flag is always false.
 */
public abstract class ComposableLambdaSetA {
    public static final h0.e_2 lambda0;
    public static final h0.e_2 lambda1;
    public static final h0.e_2 lambda2;
    public static final h0.e_2 lambda3;
    public static final h0.e_2 lambda4;

    static {
        // lambda0, lambda1 and lambda2 pair a confirm button and a cancel button with the
        // block-user dialog.
        ContentSlot action = ContentSlot.confirmBlockButton;
        lambda0 = new h0.e_2(false, 1171025495, action);
        ContentSlot action2 = ContentSlot.cancelButton;
        lambda1 = new h0.e_2(false, 736519897, action2);
        SettingsDialogContent action3 = SettingsDialogContent.blockUserDialog;
        lambda2 = new h0.e_2(false, 321380510, action3);
        SettingsDialogContent action4 = SettingsDialogContent.blockWarningDialog;
        lambda3 = new h0.e_2(false, -2043355937, action4);
        ContentSlot action5 = ContentSlot.unblockButton;
        lambda4 = new h0.e_2(false, 1394368081, action5);
    }
}
