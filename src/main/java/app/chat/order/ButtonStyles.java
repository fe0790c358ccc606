/*
 * Statically builds three h0.e_2 values, each pairing a constant with a content lambda:
 * BackButtonContent for the back style and two ComposeSlotRenderer lambdas for title and action.
 */
package app.chat.order;

public abstract class ButtonStyles {
    public static final h0.e_2 backStyle;
    public static final h0.e_2 titleStyle;
    public static final h0.e_2 actionStyle;

    static {
        backStyle = new h0.e_2(false, 874009897, BackButtonContent.INSTANCE);
        titleStyle = new h0.e_2(false, 1001791450, app.chat.order.ComposeSlotRenderer.textButtonRenderer);
        actionStyle = new h0.e_2(false, 1032417800, app.chat.order.ComposeSlotRenderer.itemRenderer);
    }
}
