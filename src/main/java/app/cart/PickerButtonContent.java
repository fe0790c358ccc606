package app.cart;

import kotlin.Unit;

import V.c3;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;

import app.clue.PromptLambdaHolder;
import app.draft.ThemeKeys;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PickerButtonContent implements Function2 {
    /**
     * Selects the variant; any value other than 0, 1 or 2 takes the last branch.
     */
    public final int kind;
    public final ManagedActivityResultLauncher launcher;
    public final MutableState stateHolder;

    public PickerButtonContent(ManagedActivityResultLauncher launcher, MutableState stateHolder, int kind) {
        this.kind = kind;
        this.launcher = launcher;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) o;
                    ComposerImpl impl;
                    // Skip when nothing changed and the composer allows skipping
                    if ((((Number) o1).intValue() & 3) == 2 && (impl = (ComposerImpl) composer).getSkipping()) {
                        impl.skipToGroupEnd();
                    } else {
                        ComposerImpl composerImpl = (ComposerImpl) composer;
                        // The start and end group calls must stay paired around the remember
                        // logic. Without endReplaceGroup, the composer's group nesting would not
                        // close.
                        composerImpl.startReplaceGroup(1491952423);
                        ManagedActivityResultLauncher launcher = this.launcher;
                        // changed compares the launcher with the value recorded at this position
                        // in the previous composition. It runs before rememberedValue so that the
                        // slots are read in the same order on every composition.
                        boolean changed = composerImpl.changed(launcher);
                        Object rememberedValue = composerImpl.rememberedValue();
                        // Recreate the click action only when the launcher changed
                        if (changed || rememberedValue == Z.k.a) {
                            // Only the launcher is compared. A new stateHolder alone does not
                            // rebuild the action, so the kept action goes on writing to the state
                            // it was built with.
                            rememberedValue = new LaunchPickerAction(launcher, stateHolder, 0);
                            composerImpl.updateRememberedValue(rememberedValue);
                        }
                        // The cast holds because this slot only ever receives a
                        // LaunchPickerAction.
                        Function0 onClick = (Function0) rememberedValue;
                        composerImpl.endReplaceGroup();
                        // c3.h receives the click action as its first argument and the content
                        // object as its tenth; the other arguments are fixed.
                        c3.h(onClick, null, false, null, null, null, null, null, null, PermissionDialogContents.cameraRationaleDialog, composerImpl, 805306368, 510);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) o;
                    ComposerImpl impl;
                    if ((((Number) o1).intValue() & 3) == 2 && (impl = (ComposerImpl) composer).getSkipping()) {
                        impl.skipToGroupEnd();
                    } else {
                        ComposerImpl composerImpl = (ComposerImpl) composer;
                        // A different group key from kind 0 keeps the remembered actions of the
                        // variants apart.
                        composerImpl.startReplaceGroup(1075476124);
                        ManagedActivityResultLauncher launcher = this.launcher;
                        boolean changed = composerImpl.changed(launcher);
                        Object rememberedValue = composerImpl.rememberedValue();
                        if (changed || rememberedValue == Z.k.a) {
                            rememberedValue = new LaunchPickerAction(launcher, stateHolder, 3);
                            composerImpl.updateRememberedValue(rememberedValue);
                        }
                        Function0 onClick = (Function0) rememberedValue;
                        composerImpl.endReplaceGroup();
                        c3.h(onClick, null, false, null, null, null, null, null, null, PromptLambdaHolder.albumButtonLambda, composerImpl, 805306368, 510);
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Composer composer = (Composer) o;
                    ComposerImpl impl;
                    if ((((Number) o1).intValue() & 3) == 2 && (impl = (ComposerImpl) composer).getSkipping()) {
                        impl.skipToGroupEnd();
                    } else {
                        ComposerImpl composerImpl = (ComposerImpl) composer;
                        composerImpl.startReplaceGroup(-958896728);
                        ManagedActivityResultLauncher launcher = this.launcher;
                        boolean changed = composerImpl.changed(launcher);
                        Object rememberedValue = composerImpl.rememberedValue();
                        if (changed || rememberedValue == Z.k.a) {
                            rememberedValue = new LaunchPickerAction(launcher, stateHolder, 6);
                            composerImpl.updateRememberedValue(rememberedValue);
                        }
                        Function0 onClick = (Function0) rememberedValue;
                        composerImpl.endReplaceGroup();
                        c3.h(onClick, null, false, null, null, null, null, null, null, PromptLambdaHolder.hintLambda2, composerImpl, 805306368, 510);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) o;
                    ComposerImpl impl;
                    if ((((Number) o1).intValue() & 3) == 2 && (impl = (ComposerImpl) composer).getSkipping()) {
                        impl.skipToGroupEnd();
                    } else {
                        ComposerImpl composerImpl = (ComposerImpl) composer;
                        composerImpl.startReplaceGroup(122642910);
                        ManagedActivityResultLauncher launcher = this.launcher;
                        boolean changed = composerImpl.changed(launcher);
                        Object rememberedValue = composerImpl.rememberedValue();
                        if (changed || rememberedValue == Z.k.a) {
                            // Action kind 11 reaches LaunchPickerAction's default branch. It sets
                            // the state to false and launches with the camera permission name,
                            // just as action kind 0 does.
                            rememberedValue = new LaunchPickerAction(launcher, stateHolder, 11);
                            composerImpl.updateRememberedValue(rememberedValue);
                        }
                        Function0 onClick = (Function0) rememberedValue;
                        composerImpl.endReplaceGroup();
                        c3.h(onClick, null, false, null, null, null, null, null, null, ThemeKeys.keyThree, composerImpl, 805306368, 510);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
