package app.home;

import app.util.HashCodes;

/** One function row: its label, icon name, icon color and whether it needs a pet. */
public final class FuncEntry {
    public final String icon;

    public final long color;
    public final String label;

    public final boolean needPet;

/**
 * label and icon must not be null, because equals and hashCode call methods on them.
 */
public FuncEntry(final String label, final String icon, final long color, final boolean needPet) {
        this.label = label;
        this.icon = icon;
        this.color = color;
        this.needPet = needPet;
        return;
    }

    /**
     * Two entries are equal only when all four fields match. color is compared through s0.q_2.d
     * rather than with ==.
     */
    @Override
    public final boolean equals(final Object other) {
        if(this == other) {
            return true;
        } else if(!(other instanceof FuncEntry)) {
            return false;
        } else {
            FuncEntry entry = (FuncEntry)other;
            if(!this.label.equals(entry.label)) {
                return false;
            } else if(!this.icon.equals(entry.icon)) {
                return false;
            } else if(!s0.q_2.d(this.color, (entry.color))) {
                return false;
            } else {
                return this.needPet == entry.needPet;
            }
        }
    }

    /**
     * Built from the same four fields as equals, so equal entries hash alike. Keep both in step
     * when adding a field.
     */
    @Override
    public final int hashCode() {
        int labelIconHash = HashCodes.combine(this.label.hashCode() * 31, 31, this.icon);
        int colorField = s0.q_2.j;
        return Boolean.hashCode(this.needPet) + okio.a_2.e(labelIconHash, 31, this.color);
    }

    /**
     * color is rendered through s0.q_2.j rather than as a raw long.
     */
    @Override
    public final String toString() {
        String colorText = s0.q_2.j(this.color);
        StringBuilder builder = new StringBuilder("FuncEntry(label=");
        builder.append(this.label);
        builder.append(", icon=");
        com.huawei.hms.push.w_2.x(builder, this.icon, ", color=", colorText, ", needPet=");
        builder.append(this.needPet);
        builder.append(")");
        return builder.toString();
    }


}
