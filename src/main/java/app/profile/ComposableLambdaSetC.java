/*
 * Creates twenty-two shared Compose lambda objects during class initialization, each around one
 * SettingsDialogContent or ContentSlot constant, so the profile screens reuse a single instance
 * per slot. Assignments run in numeric order while the fields are declared in string order. Every
 * field is a blank static final, so a new one must get exactly one assignment in this block.
 */
package app.profile;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableLambdaSetC {
    public static final ComposableLambdaImpl lambda0;
    public static final ComposableLambdaImpl lambda1;
    public static final ComposableLambdaImpl lambda10;
    public static final ComposableLambdaImpl lambda11;
    public static final ComposableLambdaImpl lambda12;
    public static final ComposableLambdaImpl lambda13;
    public static final ComposableLambdaImpl lambda14;
    public static final ComposableLambdaImpl lambda15;
    public static final ComposableLambdaImpl lambda16;
    public static final ComposableLambdaImpl lambda17;
    public static final ComposableLambdaImpl lambda18;
    public static final ComposableLambdaImpl lambda19;
    public static final ComposableLambdaImpl lambda2;
    public static final ComposableLambdaImpl lambda20;
    public static final ComposableLambdaImpl lambda21;
    public static final ComposableLambdaImpl lambda3;
    public static final ComposableLambdaImpl lambda4;
    public static final ComposableLambdaImpl lambda5;
    public static final ComposableLambdaImpl lambda6;
    public static final ComposableLambdaImpl lambda7;
    public static final ComposableLambdaImpl lambda8;
    public static final ComposableLambdaImpl lambda9;

    static {
        SettingsDialogContent action = SettingsDialogContent.enterNicknameDialog;
        // lambda0 and lambda1 wrap the nickname and bio entry dialog contents. The int is the key
        // handed to ComposableLambdaImpl and false is its tracked flag.
        lambda0 = new ComposableLambdaImpl(1435104218, false, action);
        SettingsDialogContent action2 = SettingsDialogContent.enterBioDialog;
        lambda1 = new ComposableLambdaImpl(-662960606, false, action2);
        SettingsDialogContent action3 = SettingsDialogContent.oldPasswordDialog;
        // lambda2 to lambda4 cover the three password dialog contents in the order old, new,
        // confirm.
        lambda2 = new ComposableLambdaImpl(-1975666461, false, action3);
        SettingsDialogContent action4 = SettingsDialogContent.newPasswordDialog;
        lambda3 = new ComposableLambdaImpl(368704908, false, action4);
        SettingsDialogContent action5 = SettingsDialogContent.confirmNewPasswordDialog;
        lambda4 = new ComposableLambdaImpl(-519332629, false, action5);
        SettingsDialogContent action6 = SettingsDialogContent.contactInfoDialog;
        lambda5 = new ComposableLambdaImpl(-297211415, false, action6);
        ContentSlot action7 = ContentSlot.acknowledgeButton;
        // Within lambda5 to lambda10, lambda6 is the only ContentSlot; the others in that range
        // wrap SettingsDialogContent constants.
        lambda6 = new ComposableLambdaImpl(689633289, false, action7);
        SettingsDialogContent action8 = SettingsDialogContent.openSourceLicenseDialog;
        lambda7 = new ComposableLambdaImpl(346405666, false, action8);
        SettingsDialogContent action9 = SettingsDialogContent.iconLicenseDialog;
        lambda8 = new ComposableLambdaImpl(-690710911, false, action9);
        SettingsDialogContent action10 = SettingsDialogContent.enterDetailsDialog;
        lambda9 = new ComposableLambdaImpl(1743167405, false, action10);
        SettingsDialogContent action11 = SettingsDialogContent.enterPhoneNumberDialog;
        lambda10 = new ComposableLambdaImpl(-1350658548, false, action11);
        ContentSlot action12 = ContentSlot.takePhotoButton;
        // lambda11 and lambda12 wrap the take-photo and pick-from-album button slots, and lambda13
        // and lambda14 wrap the two source-choice dialog contents built right after them.
        lambda11 = new ComposableLambdaImpl(1163448662, false, action12);
        ContentSlot action13 = ContentSlot.pickFromAlbumButton;
        lambda12 = new ComposableLambdaImpl(-606022952, false, action13);
        SettingsDialogContent action14 = SettingsDialogContent.chooseUploadMethodDialog;
        lambda13 = new ComposableLambdaImpl(-719477987, false, action14);
        SettingsDialogContent action15 = SettingsDialogContent.chooseIdPhotoSourceDialog;
        lambda14 = new ComposableLambdaImpl(-1604213794, false, action15);
        ContentSlot action16 = ContentSlot.itemCardA;
        // lambda15 to lambda18 wrap the four itemCard slots, A to D in letter order.
        lambda15 = new ComposableLambdaImpl(-879443109, false, action16);
        ContentSlot action17 = ContentSlot.itemCardB;
        lambda16 = new ComposableLambdaImpl(734703224, false, action17);
        ContentSlot action18 = ContentSlot.itemCardC;
        lambda17 = new ComposableLambdaImpl(-1055921059, false, action18);
        ContentSlot action19 = ContentSlot.itemCardD;
        lambda18 = new ComposableLambdaImpl(79710243, false, action19);
        ContentSlot action20 = ContentSlot.spacer16dpB;
        // lambda19 wraps a spacer slot, and lambda20 and lambda21 end the block with a confirm
        // button slot and a cancel button slot.
        lambda19 = new ComposableLambdaImpl(-300603419, false, action20);
        ContentSlot action21 = ContentSlot.confirmButton;
        lambda20 = new ComposableLambdaImpl(1918729905, false, action21);
        ContentSlot action22 = ContentSlot.cancelButtonE;
        lambda21 = new ComposableLambdaImpl(-1965627025, false, action22);
    }
}
