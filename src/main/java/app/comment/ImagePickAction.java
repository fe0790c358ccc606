package app.comment;

import java.util.List;

/**
 * Both branches are identical. The picker opens only while listState has fewer than 3 items and
 * flagState is false, so a fourth image (size 3) is refused.
 */
public final class ImagePickAction implements e8.a_2 {
    public final int caseIndex;
    public final d.j_2 launcher;
    public final Z.b0_2 listState;
    public final Z.b0_2 flagState;

    public ImagePickAction(d.j_2 launcher, Z.b0_2 listState, Z.b0_2 flagState, int caseIndex) {
        this.caseIndex = caseIndex;
        this.launcher = launcher;
        this.listState = listState;
        this.flagState = flagState;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                if (((List) this.listState.getValue()).size() < 3 && !((Boolean) this.flagState.getValue()).booleanValue()) {
                    this.launcher.a("image/*");
                }
                return P7.C_2.a;
            default:
                if (((List) this.listState.getValue()).size() < 3 && !((Boolean) this.flagState.getValue()).booleanValue()) {
                    this.launcher.a("image/*");
                }
                return P7.C_2.a;
        }
    }
}
