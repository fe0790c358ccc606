/*
 * Builds twenty shared Compose lambda objects at class initialization, each wrapping one
 * ContentSlot or SettingsDialogContent constant, and callers such as ContentLambda read the static
 * fields directly. Fields are declared in string order (lambda0, lambda1, lambda10 and so on) but
 * are assigned in numeric order below. Because they are blank static finals, each must be assigned
 * exactly once in the static block, so a new field needs a matching assignment there or the class
 * will not compile.
 */
package app.profile;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableLambdaSetB {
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
    public static final ComposableLambdaImpl lambda3;
    public static final ComposableLambdaImpl lambda4;
    public static final ComposableLambdaImpl lambda5;
    public static final ComposableLambdaImpl lambda6;
    public static final ComposableLambdaImpl lambda7;
    public static final ComposableLambdaImpl lambda8;
    public static final ComposableLambdaImpl lambda9;

    static {
        ContentSlot action = ContentSlot.spacer12dp;
        // lambda0 to lambda4 wrap the ContentSlot spacer and hint constants named below. The int
        // arguments are the key literals given to ComposableLambdaImpl, and the runtime uses a key
        // as the lambda's identity, so changing a literal changes that identity.
        lambda0 = new ComposableLambdaImpl(-1437006522, false, action);
        ContentSlot action2 = ContentSlot.spacer16dp;
        lambda1 = new ComposableLambdaImpl(662731908, false, action2);
        ContentSlot action3 = ContentSlot.spacer18dpB;
        lambda2 = new ComposableLambdaImpl(-1532496958, false, action3);
        ContentSlot action4 = ContentSlot.emptyStateHint;
        lambda3 = new ComposableLambdaImpl(-78742110, false, action4);
        ContentSlot action5 = ContentSlot.spacer32dp;
        lambda4 = new ComposableLambdaImpl(-482627743, false, action5);
        ContentSlot action6 = ContentSlot.confirmChangeButton;
        // ContentLambda passes lambda5 to V.c3.h in mode 0, next to the ImagePickAction kind 0
        // click handler; lambda6 and lambda7 complete this trio of confirm slot, cancel slot and
        // dialog content.
        lambda5 = new ComposableLambdaImpl(908690020, false, action6);
        ContentSlot action7 = ContentSlot.cancelButtonD;
        lambda6 = new ComposableLambdaImpl(-39361946, false, action7);
        SettingsDialogContent action8 = SettingsDialogContent.confirmBackgroundChange;
        lambda7 = new ComposableLambdaImpl(443645675, false, action8);
        ContentSlot action9 = ContentSlot.confirmChangeButtonB;
        // ContentLambda uses lambda8 for every mode other than 0, alongside ImagePickAction kind
        // 1; lambda9 and lambda10 form the matching cancel slot and dialog content.
        lambda8 = new ComposableLambdaImpl(-290045245, false, action9);
        ContentSlot action10 = ContentSlot.cancelButtonAlt;
        lambda9 = new ComposableLambdaImpl(-1238097211, false, action10);
        SettingsDialogContent action11 = SettingsDialogContent.confirmAvatarChange;
        lambda10 = new ComposableLambdaImpl(-755089590, false, action11);
        ContentSlot action12 = ContentSlot.confirmClearButton;
        // lambda11 to lambda13 group a confirm button slot, a cancel button slot and the
        // clearCacheDialog content. The remaining lambda14 to lambda19 wrap only ContentSlot
        // spacer constants.
        lambda11 = new ComposableLambdaImpl(1563717982, false, action12);
        ContentSlot action13 = ContentSlot.cancelButtonThird;
        lambda12 = new ComposableLambdaImpl(1023288476, false, action13);
        SettingsDialogContent action14 = SettingsDialogContent.clearCacheDialog;
        lambda13 = new ComposableLambdaImpl(1388005431, false, action14);
        ContentSlot action15 = ContentSlot.spacer48dp;
        lambda14 = new ComposableLambdaImpl(-1826810499, false, action15);
        ContentSlot action16 = ContentSlot.spacer10dp;
        lambda15 = new ComposableLambdaImpl(151010485, false, action16);
        ContentSlot action17 = ContentSlot.spacer10dpB;
        lambda16 = new ComposableLambdaImpl(678404535, false, action17);
        ContentSlot action18 = ContentSlot.spacer10dpC;
        lambda17 = new ComposableLambdaImpl(1205798585, false, action18);
        ContentSlot action19 = ContentSlot.spacer18dp;
        lambda18 = new ComposableLambdaImpl(1733192635, false, action19);
        ContentSlot action20 = ContentSlot.spacer40dp;
        lambda19 = new ComposableLambdaImpl(1996889660, false, action20);
    }
}
