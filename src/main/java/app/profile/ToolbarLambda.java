/*
 * Composable body that renders a label with a style: kind 0 calls AccountScreens.HintRow, and
 * every other kind, 1 included, calls AccountScreens.LabeledWeightRow.
 */
package app.profile;

import app.composeui.AccountScreens;

public final class ToolbarLambda implements e8.e_2 {
    public final int kind;
    public final String label;
    public final h0.e_2 style;
    public final int flags;

    public ToolbarLambda(String label, h0.e_2 style, int flags, int kind) {
        this.kind = kind;
        this.label = label;
        this.style = style;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object p2) {
        int changedFlags;
        Z.l currentComposer;
        switch (this.kind) {
            case 0: {
                currentComposer = (Z.l) composer;
                ((Number) p2).intValue();
                changedFlags = Z.b_2.D(this.flags | 1);
                AccountScreens.HintRow(this.label, this.style, currentComposer, changedFlags);
                return P7.C_2.a;
            }
            // case 1 is empty and falls out of the switch, so it shares the code below with any
            // unlisted kind. Both paths ignore p2 and pass the stored flags with bit 0 set.
            case 1: 
        }
        currentComposer = (Z.l) composer;
        ((Number) p2).intValue();
        changedFlags = Z.b_2.D(this.flags | 1);
        AccountScreens.LabeledWeightRow(this.label, this.style, currentComposer, changedFlags);
        return P7.C_2.a;
    }
}
