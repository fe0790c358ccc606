package app.comment;

import java.util.List;

public final class ImagePickAction implements kotlin.jvm.functions.Function0 {
    public final int caseIndex;
    public final androidx.activity.compose.ManagedActivityResultLauncher launcher;
    public final androidx.compose.runtime.MutableState listState;
    public final androidx.compose.runtime.MutableState flagState;

    public ImagePickAction(androidx.activity.compose.ManagedActivityResultLauncher launcher, androidx.compose.runtime.MutableState listState, androidx.compose.runtime.MutableState flagState, int caseIndex) {
        this.caseIndex = caseIndex;
        this.launcher = launcher;
        this.listState = listState;
        this.flagState = flagState;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                // Both cases apply the same guard. For example, two items and false launch the
                // picker, while three items or true do nothing. listState must hold a List and
                // flagState a Boolean, or the casts throw.
                if (((List) this.listState.getValue()).size() < 3 && !((Boolean) this.flagState.getValue()).booleanValue()) {
                    this.launcher.launch("image/*");
                }
                return kotlin.Unit.INSTANCE;
            default:
                if (((List) this.listState.getValue()).size() < 3 && !((Boolean) this.flagState.getValue()).booleanValue()) {
                    this.launcher.launch("image/*");
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
