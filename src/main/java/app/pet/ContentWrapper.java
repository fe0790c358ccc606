package app.pet;

/**
 * Forwards its stored arguments to AbnormalUi.RecordCard each time it is invoked.
 */
public final class ContentWrapper implements e8.e_2 {
    public final u8.x_2 item;
    public final boolean enabled;
    public final boolean selected;
    public final e8.c_2 onSubmit;
    public final int changed;


    public ContentWrapper(u8.x_2 item, boolean enabled, boolean selected, e8.c_2 onSubmit, int changed) {
        this.item = item;
        this.enabled = enabled;
        this.selected = selected;
        this.onSubmit = onSubmit;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Z.l composer = (Z.l) o;
        // The lowest bit is always set before conversion. For example, changed 4 becomes 5 and
        // changed 5 stays 5.
        int flags = Z.b_2.D(this.changed | 1);
        AbnormalUi.RecordCard(this.item, this.enabled, this.selected, this.onSubmit, composer, flags);
        return P7.C_2.a;
    }
}
