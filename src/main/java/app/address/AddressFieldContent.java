/*
 * Holds the nine arguments of one OrderCard call and replays them each time invoke runs with a
 * composer, so the same card can be redrawn from one stored object. invoke discards its second
 * argument's value, sets the lowest bit of the stored changedFlags, passes the result through
 * Z.b_2.D, and then forwards every captured field with the composer to
 * LogisticsScreensKt.OrderCard. It returns P7.C_2.a.
 */
package app.address;

import java.util.List;

public final class AddressFieldContent implements e8.e_2 {
    
    public final u8.x_2 labelSlot;
    public final String value;
    public final u8.x_2 valueSlot;
    public final String placeholder;
    
    public final boolean enabled;
    public final boolean readOnly;
    public final List options;
    public final e8.a_2 onAction;
    /**
     * Bit mask given to OrderCard after invoke sets its lowest bit. A stored value of 0 therefore
     * reaches Z.b_2.D as 1.
     */
    public final int changedFlags;
    
    public AddressFieldContent(u8.x_2 labelSlot, String value, u8.x_2 valueSlot, String placeholder, boolean enabled, boolean readOnly, List options, e8.a_2 onAction, int changedFlags) {
        this.labelSlot = labelSlot;
        this.value = value;
        this.valueSlot = valueSlot;
        this.placeholder = placeholder;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.options = options;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
    }
    
    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Z.l composer = (Z.l) composerObj;
        ((Integer) changedObj).intValue();
        // The changed argument is unboxed and discarded just above, and a non-Integer there throws
        // ClassCastException. Only the stored flags are used, and OR 1 leaves odd values as they
        // are: 4 becomes 5, and 5 stays 5.
        int flags = Z.b_2.D(this.changedFlags | 1);
        LogisticsScreensKt.OrderCard(this.labelSlot, this.value, this.valueSlot, this.placeholder, this.enabled, this.readOnly, this.options, this.onAction, composer, flags);
        return P7.C_2.a;
    }
}
