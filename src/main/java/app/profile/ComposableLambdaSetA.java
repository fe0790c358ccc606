/*
 * Holds five Compose lambda objects that are built once, when the class is first initialized. Each
 * one wraps a ContentSlot or SettingsDialogContent constant, so composables share one instance
 * instead of allocating a lambda on each call.
 */
package app.profile;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableLambdaSetA {
    public static final ComposableLambdaImpl lambda0;
    public static final ComposableLambdaImpl lambda1;
    public static final ComposableLambdaImpl lambda2;
    public static final ComposableLambdaImpl lambda3;
    public static final ComposableLambdaImpl lambda4;

    static {
        ContentSlot action = ContentSlot.confirmBlockButton;
        // The int is the key argument to ComposableLambdaImpl and false is its tracked flag;
        // lambda0 to lambda4 all follow this pattern.
        lambda0 = new ComposableLambdaImpl(1171025495, false, action);
        ContentSlot action2 = ContentSlot.cancelButton;
        lambda1 = new ComposableLambdaImpl(736519897, false, action2);
        SettingsDialogContent action3 = SettingsDialogContent.blockUserDialog;
        lambda2 = new ComposableLambdaImpl(321380510, false, action3);
        SettingsDialogContent action4 = SettingsDialogContent.blockWarningDialog;
        lambda3 = new ComposableLambdaImpl(-2043355937, false, action4);
        ContentSlot action5 = ContentSlot.unblockButton;
        lambda4 = new ComposableLambdaImpl(1394368081, false, action5);
    }
}
