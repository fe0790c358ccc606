/*
 * Replays one of three dialog composables with a stored visibility flag, an e8.a_2 and an e8.c_2.
 * Kind 0 calls MineScreens.LogoutScreen, kind 1 calls BlacklistDialogKt.a, and every other kind
 * calls MyGroupDialogKt.a, each with the composer given to invoke.
 */
package app.profile;

import P7.C_2;

import app.mine.MineScreens;

import io.trtc.tuikit.atomicx.contactlist.ui.blacklist.BlacklistDialogKt;
import io.trtc.tuikit.atomicx.contactlist.ui.mygroup.MyGroupDialogKt;

public final class DialogLambda implements e8.e_2 {

    public final int kind;

    public final boolean visible;

    public final e8.a_2 onDismiss;

    public final e8.c_2 onConfirm;

    public final int changed;

    /**
     * The caller chooses kind, so 0 selects the logout screen here as well, and any value other
     * than 0 or 1 selects the group dialog.
     */
    public DialogLambda(boolean visible, e8.a_2 onDismiss, e8.c_2 onConfirm, int changed, int kind) {
        this.kind = kind;
        this.visible = visible;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.changed = changed;
    }

    /**
     * Fixes kind to 0 and takes onConfirm before onDismiss, the reverse of the other constructor,
     * though both fill the same fields.
     */
    public DialogLambda(boolean visible, e8.c_2 onConfirm, e8.a_2 onDismiss, int changed) {
        this.kind = 0;

        this.visible = visible;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        switch (this.kind) {
            case 0 -> {
                ((Number)$changed).intValue();
                // Only kind 0 derives its own value by ORing 1 into the stored changed before
                // Z.b_2.D, and it drops the int given to invoke. Kinds 1 and above pass the stored
                // changed and that int unchanged.
                int updatedChanged = Z.b_2.D(this.changed | 1);
                boolean visible = this.visible;
                e8.c_2 onConfirm = this.onConfirm;
                MineScreens.LogoutScreen(visible, this.onDismiss, onConfirm, ((Z.l)$composer), updatedChanged);
                return C_2.a;
            }
            case 1 -> {
                ((Number)$changed).intValue();
                e8.c_2 onConfirm = this.onConfirm;
                int changed = this.changed;
                return BlacklistDialogKt.a(
                    this.visible, 
                    this.onDismiss, 
                    onConfirm, 
                    changed, 
                    ((Z.l)$composer), 
                    ((Number)$changed).intValue()
                );
            }
            default -> {
                ((Number)$changed).intValue();
                e8.c_2 onConfirm = this.onConfirm;
                int changed = this.changed;
                return MyGroupDialogKt.a(
                    this.visible, 
                    this.onDismiss, 
                    onConfirm, 
                    changed, 
                    ((Z.l)$composer), 
                    ((Number)$changed).intValue()
                );
            }
        }
    }
}
