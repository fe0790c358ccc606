package app.profile;

/**
 * Fields are declared in name order, but initialization follows numeric order, so lambda10 is set
 * after lambda9.
 */
public abstract class ComposableLambdaSetB {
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
    public static final h0.e_2 lambda3;
    public static final h0.e_2 lambda4;
    public static final h0.e_2 lambda5;
    public static final h0.e_2 lambda6;
    public static final h0.e_2 lambda7;
    public static final h0.e_2 lambda8;
    public static final h0.e_2 lambda9;

    static {
        // lambda0 to lambda4 wrap spacers and a hint, and hold no action.
        ContentSlot action = ContentSlot.spacer12dp;
        lambda0 = new h0.e_2(false, -1437006522, action);
        ContentSlot action2 = ContentSlot.spacer16dp;
        lambda1 = new h0.e_2(false, 662731908, action2);
        ContentSlot action3 = ContentSlot.spacer18dpB;
        lambda2 = new h0.e_2(false, -1532496958, action3);
        ContentSlot action4 = ContentSlot.emptyStateHint;
        lambda3 = new h0.e_2(false, -78742110, action4);
        ContentSlot action5 = ContentSlot.spacer32dp;
        lambda4 = new h0.e_2(false, -482627743, action5);
        // lambda5 is the content of the ContentLambda mode 0 button. lambda6 and lambda7 complete
        // the background-change confirm set.
        ContentSlot action6 = ContentSlot.confirmChangeButton;
        lambda5 = new h0.e_2(false, 908690020, action6);
        ContentSlot action7 = ContentSlot.cancelButtonD;
        lambda6 = new h0.e_2(false, -39361946, action7);
        SettingsDialogContent action8 = SettingsDialogContent.confirmBackgroundChange;
        lambda7 = new h0.e_2(false, 443645675, action8);
        // lambda8 is the content of the button for every other ContentLambda mode. lambda9 and
        // lambda10 complete the avatar-change confirm set.
        ContentSlot action9 = ContentSlot.confirmChangeButtonB;
        lambda8 = new h0.e_2(false, -290045245, action9);
        ContentSlot action10 = ContentSlot.cancelButtonAlt;
        lambda9 = new h0.e_2(false, -1238097211, action10);
        SettingsDialogContent action11 = SettingsDialogContent.confirmAvatarChange;
        lambda10 = new h0.e_2(false, -755089590, action11);
        // lambda11 to lambda13 form a third confirm, cancel and dialog set, used for clearing the
        // cache.
        ContentSlot action12 = ContentSlot.confirmClearButton;
        lambda11 = new h0.e_2(false, 1563717982, action12);
        ContentSlot action13 = ContentSlot.cancelButtonThird;
        lambda12 = new h0.e_2(false, 1023288476, action13);
        SettingsDialogContent action14 = SettingsDialogContent.clearCacheDialog;
        lambda13 = new h0.e_2(false, 1388005431, action14);
        // lambda14 to lambda19 wrap plain spacers. Three separate ContentSlot entries share the
        // 10dp size.
        ContentSlot action15 = ContentSlot.spacer48dp;
        lambda14 = new h0.e_2(false, -1826810499, action15);
        ContentSlot action16 = ContentSlot.spacer10dp;
        lambda15 = new h0.e_2(false, 151010485, action16);
        ContentSlot action17 = ContentSlot.spacer10dpB;
        lambda16 = new h0.e_2(false, 678404535, action17);
        ContentSlot action18 = ContentSlot.spacer10dpC;
        lambda17 = new h0.e_2(false, 1205798585, action18);
        ContentSlot action19 = ContentSlot.spacer18dp;
        lambda18 = new h0.e_2(false, 1733192635, action19);
        ContentSlot action20 = ContentSlot.spacer40dp;
        lambda19 = new h0.e_2(false, 1996889660, action20);
    }
}
