/*
 * Value holder for one status choice: a label and an action string, a dot color kept as a long,
 * and an integer status value. equals compares all four fields, with the color going through
 * ColorValue.equalsValue. hashCode folds the same four fields together with multiplier 31, so
 * options that are equal give equal hashes.
 */
package app.pet;

import graphics.ColorValue;
import app.util.CommonUtils;
import okio.ComposeUpdater;
import com.huawei.hms.push.PushPrefsWriter;
import app.adoption.ErrorFormatter;

public final class StatusOption {
    public final String label;
    public final String action;
    public final long dot;
    public final int statusValue;

    /**
     * Constructor parameter order is dot, label, statusValue, action, which differs from the field
     * order.
     */
    public StatusOption(long dot, String label, int statusValue, String action) {
        this.label = label;
        this.action = action;
        this.dot = dot;
        this.statusValue = statusValue;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StatusOption)) {
            return false;
        }
        StatusOption statusOption = (StatusOption) obj;
        if (!this.label.equals(statusOption.label) || !this.action.equals(statusOption.action)) {
            return false;
        }
        if (ColorValue.equalsValue(this.dot, statusOption.dot)) {
            return this.statusValue == statusOption.statusValue;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int iN = CommonUtils.mixHash(this.label.hashCode() * 31, 31, this.action);
        int companionValue = ColorValue.companionValue;
        int iE = ComposeUpdater.mixLongHash(iN, 31, this.dot);
        return Integer.hashCode(this.statusValue) + iE;
    }

    @Override
    public final String toString() {
        // The color is rendered with ColorValue.valueToString rather than printed as the raw long.
        String strJ = ColorValue.valueToString(this.dot);
        StringBuilder sb = new StringBuilder("StatusOpt(label=");
        sb.append(this.label);
        sb.append(", action=");
        PushPrefsWriter.appendAll(sb, this.action, ", dot=", strJ, ", statusValue=");
        return ErrorFormatter.appendClosing(sb, this.statusValue, ")");
    }
}
