package app.cart;

import kotlin.Unit;

import androidx.compose.runtime.MutableState;

import androidx.activity.compose.ManagedActivityResultLauncher;

import kotlin.jvm.functions.Function0;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class LaunchPickerAction implements Function0 {
    /**
     * Selects the branch in invoke; PickerButtonContent builds this action with kinds 0, 3, 6 and
     * 11.
     */
    public final int kind;
    public final ManagedActivityResultLauncher launcher;
    public final MutableState stateHolder;

    public LaunchPickerAction(ManagedActivityResultLauncher launcher, MutableState stateHolder, int kind) {
        this.kind = kind;
        this.launcher = launcher;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        ManagedActivityResultLauncher launcher = this.launcher;
        MutableState stateHolder = this.stateHolder;
        switch (this.kind) {
            case 0:
                // The state is always set to false before the launch, here and in every other
                // reset-then-launch branch.
                stateHolder.setValue(Boolean.FALSE);
                launcher.launch("android.permission.CAMERA");
                return unit;
            case 1:
                // Works as a guard: while the state is true, nothing is launched and nothing is
                // changed. A state that holds anything other than a Boolean makes the cast throw.
                if (!(Boolean) stateHolder.getValue()) {
                    launcher.launch("image/*");
                }
                return unit;
            // In this branch the state must hold a List. With two entries the launcher starts;
            // with three or more the call does nothing.
            case 2:
                // Only launch while fewer than three images are selected
                if (((List) stateHolder.getValue()).size() < 3) {
                    launcher.launch("image/*");
                }
                return unit;
            case 3:
                {
                    stateHolder.setValue(Boolean.FALSE);
                    launcher.launch("image/*");
                    return unit;
                }
            case 4:
                stateHolder.setValue(Boolean.FALSE);
                launcher.launch("image/*");
                return unit;
            case 5:
                if (!(Boolean) stateHolder.getValue()) {
                    launcher.launch("image/*");
                }
                return unit;
            case 6:
                stateHolder.setValue(Boolean.FALSE);
                launcher.launch("image/*");
                return unit;
            case 7:
                if (!(Boolean) stateHolder.getValue()) {
                    launcher.launch("image/*");
                }
                return unit;
            case 8:
                if (!(Boolean) stateHolder.getValue()) {
                    launcher.launch("image/*");
                }
                return unit;
            case 9:
                stateHolder.setValue(Boolean.FALSE);
                launcher.launch("image/*");
                return unit;
            case 10:
                stateHolder.setValue(Boolean.FALSE);
                launcher.launch("video/*");
                return unit;
            default:
                stateHolder.setValue(Boolean.FALSE);
                launcher.launch("android.permission.CAMERA");
                return unit;
        }
    }
}
