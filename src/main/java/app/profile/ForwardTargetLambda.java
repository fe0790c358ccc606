/*
 * Replays MineScreens.EmptyDraftCard for kind 0 or ForwardTargetSelectorKt.h for any other kind,
 * using a stored l0.r, a stored e8.a_2 and two ints.
 */
package app.profile;

import P7.C_2;

import app.mine.MineScreens;

import io.trtc.tuikit.atomicx.messagelist.ui.ForwardTargetSelectorKt;

public final class ForwardTargetLambda implements e8.e_2 {

    public final int kind;

    public final l0.r theme;

    public final e8.a_2 onSelect;

    public final int flags;

    public final int changed;

    /**
     * Kind 1 fills the same four fields as the other constructor; the two differ only in parameter
     * order and kind.
     */
    public ForwardTargetLambda(e8.a_2 onSelect, l0.r theme, int flags, int changed) {
        this.kind = 1;

        this.onSelect = onSelect;
        this.theme = theme;
        this.flags = flags;
        this.changed = changed;
    }

    public ForwardTargetLambda(int flags, l0.r theme, e8.a_2 onSelect, int changed) {
        this.kind = 0;

        this.flags = flags;
        this.theme = theme;
        this.onSelect = onSelect;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        switch (this.kind) {
            case 0 -> {
                ((Number)$changed).intValue();
                // Kind 0 ORs 1 into the stored changed and passes the result through Z.b_2.D,
                // placing flags after the composer. The default branch instead passes flags and
                // changed before the composer and ends with the int given to invoke.
                int updatedChanged = Z.b_2.D(this.changed | 1);
                e8.a_2 onSelect = this.onSelect;
                l0.r theme = this.theme;
                MineScreens.EmptyDraftCard(onSelect, theme, (Z.l)$composer, this.flags, updatedChanged);
                return C_2.a;
            }
            default -> {
                ((Number)$changed).intValue();
                e8.a_2 onSelect = this.onSelect;
                l0.r theme = this.theme;
                int flags = this.flags;
                int changed = this.changed;
                return ForwardTargetSelectorKt.h(
                    onSelect, 
                    theme, 
                    flags, 
                    changed, 
                    ((Z.l)$composer), 
                    ((Number)$changed).intValue()
                );
            }
        }
    }
}
