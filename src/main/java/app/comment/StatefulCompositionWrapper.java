package app.comment;

/**
 * Both branches are identical: they forward the captured fields to Y(...) unchanged. caseIndex has
 * no effect, and arg2 is never read.
 */
public final class StatefulCompositionWrapper implements e8.e_2 {
    public final String text;
    public final boolean enabled;
    public final l0.r modifier;
    public final e8.a_2 onClick;
    public final e8.a_2 onLongClick;
    public final int flags;
    public final int caseIndex;

    public StatefulCompositionWrapper(String text, boolean enabled, l0.r modifier, e8.a_2 onClick, e8.a_2 onLongClick, int flags, int caseIndex) {
        this.text = text;
        this.enabled = enabled;
        this.modifier = modifier;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.flags = flags;
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        int changedFlags;
        l0.r modifier;

        switch (this.caseIndex) {
            case 0: {
                Z.l composer = (Z.l) arg1;
                // flags | 1 forces the lowest bit on before D() sees it. For example, flags 6
                // becomes 7, and flags 7 stays 7. The captured flags are the same on every call.
                changedFlags = Z.b_2.D(this.flags | 1);
                String text = this.text;
                boolean enabled = this.enabled;
                modifier = this.modifier;
                e8.a_2 onClick = this.onClick;
                e8.a_2 onLongClick = this.onLongClick;
                com.bumptech.glide.e_2.Y(text, enabled, modifier, onClick, onLongClick, composer, changedFlags);
                return P7.C_2.a;
            }
            default: {
                Z.l composer2 = (Z.l) arg1;
                changedFlags = Z.b_2.D(this.flags | 1);
                String text2 = this.text;
                boolean enabled2 = this.enabled;
                modifier = this.modifier;
                e8.a_2 onClick2 = this.onClick;
                e8.a_2 onLongClick2 = this.onLongClick;
                com.bumptech.glide.e_2.Y(text2, enabled2, modifier, onClick2, onLongClick2, composer2, changedFlags);
                return P7.C_2.a;
            }
        }
    }
}
