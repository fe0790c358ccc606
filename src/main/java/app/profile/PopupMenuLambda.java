/*
 * Composable body chosen by kind. Kind 0 calls AccountScreens.renderClickableTextOrIcon with text,
 * level and onDismiss, and any other kind calls AuxiliaryTextPopupMenuKt.b with the same three
 * values.
 */
package app.profile;

import app.composeui.AccountScreens;
import io.trtc.tuikit.atomicx.messagelist.ui.widgets.AuxiliaryTextPopupMenuKt;

public final class PopupMenuLambda implements e8.e_2 {
    public final int kind;
    public final String text;
    public final int level;
    public final e8.a_2 onDismiss;
    public final int flags;

    public PopupMenuLambda(String text, int level, e8.a_2 onDismiss, int flags, int kind) {
        this.kind = kind;
        this.text = text;
        this.level = level;
        this.onDismiss = onDismiss;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object p2) {
        e8.a_2 dismissAction;
        int changedFlags;
        switch (this.kind) {
            case 0:
                Z.l currentComposer = (Z.l) composer;
                ((Number) p2).intValue();
                // The incoming p2 is ignored here. The flags passed on are the stored flags with
                // bit 0 set, so 4 becomes 5 before Z.b_2.D is called.
                changedFlags = Z.b_2.D(this.flags | 1);
                String label = this.text;
                int currentLevel = this.level;
                dismissAction = this.onDismiss;
                AccountScreens.renderClickableTextOrIcon(label, currentLevel, dismissAction, currentComposer, changedFlags);
                return P7.C_2.a;
            default:
                Z.l popupComposer = (Z.l) composer;
                // Unlike kind 0, this path forwards p2 itself as the last argument, passes flags
                // unchanged and returns whatever AuxiliaryTextPopupMenuKt.b returns.
                changedFlags = (Integer) p2;
                dismissAction = this.onDismiss;
                int popupFlags = this.flags;
                return AuxiliaryTextPopupMenuKt.b(this.text, this.level, dismissAction, popupFlags, popupComposer, changedFlags);
        }
    }
}
