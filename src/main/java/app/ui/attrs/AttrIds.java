/*
 * Five public static int arrays of attribute identifiers, grouped by field name. Only the
 * references are final, so any code can still change the elements. Each array lists its values in
 * ascending numeric order.
 */
package app.ui.attrs;

public abstract class AttrIds {
    public static final int[] textAppearanceAttrs = {
            16843173, 16843551,
            16844359, 2130968625, 2130969252
    };
    public static final int[] layoutAttrs = {
            16844082,
            16844083,
            16844095,
            16844143,
            16844144,
            2130969134,
            2130969144,
            2130969145,
            2130969146,
            2130969923
    };
    public static final int[] spacingAttrs = {
            2130969136,
            2130969137,
            2130969138,
            2130969139,
            2130969140,
            2130969141,
            2130969142,
            2130969143
    };
    public static final int[] colorAttrs = {
            16843165,
            16843166,
            16843169,
            16843170,
            16843171,
            16843172,
            16843265,
            16843275,
            16844048,
            16844049,
            16844050,
            16844051
    };
    /**
     * The first value also appears first in textAppearanceAttrs.
     */
    public static final int[] dividerAttrs = {
            16843173,
            16844052
    };
}
