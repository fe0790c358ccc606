package app.profile;

/**
 * Fields are declared in name order, but initialization follows numeric order, so lambda20 and
 * lambda21 are set last. Each int is distinct within this class.
 */
public abstract class ComposableLambdaSetC {
    public static final h0.e_2 lambda0;
    public static final h0.e_2 lambda1;
    public static final h0.e_2 lambda10;
    public static final h0.e_2 lambda11;
    public static final h0.e_2 lambda12;
    public static final h0.e_2 lambda13;
    public static final h0.e_2 lambda14;
    public static final h0.e_2 lambda15;
    public static final h0.e_2 lambda16;
    public static final h0.e_2 lambda17;
    public static final h0.e_2 lambda18;
    public static final h0.e_2 lambda19;
    public static final h0.e_2 lambda2;
    public static final h0.e_2 lambda20;
    public static final h0.e_2 lambda21;
    public static final h0.e_2 lambda3;
    public static final h0.e_2 lambda4;
    public static final h0.e_2 lambda5;
    public static final h0.e_2 lambda6;
    public static final h0.e_2 lambda7;
    public static final h0.e_2 lambda8;
    public static final h0.e_2 lambda9;

    static {
        // lambda0 to lambda5 wrap text-entry and info dialogs. The three password dialogs sit next
        // to each other as lambda2, lambda3 and lambda4.
        SettingsDialogContent action = SettingsDialogContent.enterNicknameDialog;
        lambda0 = new h0.e_2(false, 1435104218, action);
        SettingsDialogContent action2 = SettingsDialogContent.enterBioDialog;
        lambda1 = new h0.e_2(false, -662960606, action2);
        SettingsDialogContent action3 = SettingsDialogContent.oldPasswordDialog;
        lambda2 = new h0.e_2(false, -1975666461, action3);
        SettingsDialogContent action4 = SettingsDialogContent.newPasswordDialog;
        lambda3 = new h0.e_2(false, 368704908, action4);
        SettingsDialogContent action5 = SettingsDialogContent.confirmNewPasswordDialog;
        lambda4 = new h0.e_2(false, -519332629, action5);
        SettingsDialogContent action6 = SettingsDialogContent.contactInfoDialog;
        lambda5 = new h0.e_2(false, -297211415, action6);
        // lambda6 is the only button among the first dialogs. It wraps ContentSlot, not
        // SettingsDialogContent.
        ContentSlot action7 = ContentSlot.acknowledgeButton;
        lambda6 = new h0.e_2(false, 689633289, action7);
        SettingsDialogContent action8 = SettingsDialogContent.openSourceLicenseDialog;
        lambda7 = new h0.e_2(false, 346405666, action8);
        SettingsDialogContent action9 = SettingsDialogContent.iconLicenseDialog;
        lambda8 = new h0.e_2(false, -690710911, action9);
        SettingsDialogContent action10 = SettingsDialogContent.enterDetailsDialog;
        lambda9 = new h0.e_2(false, 1743167405, action10);
        SettingsDialogContent action11 = SettingsDialogContent.enterPhoneNumberDialog;
        lambda10 = new h0.e_2(false, -1350658548, action11);
        // lambda11 and lambda12 are the two source choices. lambda13 and lambda14 are the dialogs
        // offering a choice of source.
        ContentSlot action12 = ContentSlot.takePhotoButton;
        lambda11 = new h0.e_2(false, 1163448662, action12);
        ContentSlot action13 = ContentSlot.pickFromAlbumButton;
        lambda12 = new h0.e_2(false, -606022952, action13);
        SettingsDialogContent action14 = SettingsDialogContent.chooseUploadMethodDialog;
        lambda13 = new h0.e_2(false, -719477987, action14);
        SettingsDialogContent action15 = SettingsDialogContent.chooseIdPhotoSourceDialog;
        lambda14 = new h0.e_2(false, -1604213794, action15);
        // lambda15 to lambda18 wrap four separate item card slots, in A to D order.
        ContentSlot action16 = ContentSlot.itemCardA;
        lambda15 = new h0.e_2(false, -879443109, action16);
        ContentSlot action17 = ContentSlot.itemCardB;
        lambda16 = new h0.e_2(false, 734703224, action17);
        ContentSlot action18 = ContentSlot.itemCardC;
        lambda17 = new h0.e_2(false, -1055921059, action18);
        ContentSlot action19 = ContentSlot.itemCardD;
        lambda18 = new h0.e_2(false, 79710243, action19);
        ContentSlot action20 = ContentSlot.spacer16dpB;
        lambda19 = new h0.e_2(false, -300603419, action20);
        // lambda20 and lambda21 are a confirm and cancel pair, kept as the last two fields.
        ContentSlot action21 = ContentSlot.confirmButton;
        lambda20 = new h0.e_2(false, 1918729905, action21);
        ContentSlot action22 = ContentSlot.cancelButtonE;
        lambda21 = new h0.e_2(false, -1965627025, action22);
    }
}
