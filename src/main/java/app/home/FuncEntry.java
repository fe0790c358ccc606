package app.home;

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
     * Two entries are equal only when all four fields match. color is compared as its packed
     * long value.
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
            } else if(this.color != entry.color) {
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
        int labelIconHash = (this.label.hashCode() * 31 + this.icon.hashCode()) * 31;
        return Boolean.hashCode(this.needPet) + (labelIconHash + Long.hashCode(this.color)) * 31;
    }

    /**
     * color is rendered as the hex of its packed ARGB (its top 32 bits) rather than as a raw long.
     */
    @Override
    public final String toString() {
        String colorText = Long.toHexString(this.color >>> 32);
        StringBuilder builder = new StringBuilder("FuncEntry(label=");
        builder.append(this.label);
        builder.append(", icon=");
        builder.append(this.icon).append(", color=").append(colorText).append(", needPet=");
        builder.append(this.needPet);
        builder.append(")");
        return builder.toString();
    }


}
