/*
 * Builds thirty-one ComposableLambda constants in one static initializer, each from false, a fixed
 * int and a Function2 body. Fourteen of the bodies are DialogAction constants and seventeen are
 * ButtonLabelLambda constants. What a constant shows is decided by its body, not its field name:
 * MORE_ITEM wraps DialogAction.BACK, the ArrowBack icon, and BACK_ITEM wraps DialogAction.MORE,
 * the MoreVert icon. The class is abstract and declares only static fields.
 */
package app.article;

import h0.ComposableLambda;

// Composable lambdas for the dialog and toolbar labels, each with its fixed group key.
public abstract class DialogItems {
    /**
     * All fields are final and assigned only in the static block. The first read of any one of
     * them runs that block once, building all thirty-one together with the DialogAction constants
     * they reference.
     */
    public static final ComposableLambda ADD_WECHAT_ITEM;
    public static final ComposableLambda AT_ITEM;
    public static final ComposableLambda BACK_ITEM;
    public static final ComposableLambda CANCEL_ITEM;
    public static final ComposableLambda CLOSE_ITEM;
    public static final ComposableLambda CONFIRM_ITEM;
    public static final ComposableLambda CONFIRM_RECEIVE_ITEM;
    public static final ComposableLambda CONTACT_ITEM;
    public static final ComposableLambda DELETE_APPLY_ITEM;
    public static final ComposableLambda DELETE_ITEM;
    public static final ComposableLambda EDIT_ITEM;
    public static final ComposableLambda FEEDBACK_ITEM;
    public static final ComposableLambda FILTER_ITEM;
    public static final ComposableLambda HELP_ITEM;
    public static final ComposableLambda LOGOUT_ITEM;
    public static final ComposableLambda MORE_ITEM;
    public static final ComposableLambda NOTIFY_ITEM;
    public static final ComposableLambda OPEN_ITEM;
    public static final ComposableLambda ORDER_ITEM;
    public static final ComposableLambda PROFILE_ITEM;
    public static final ComposableLambda RECEIVE_ITEM;
    public static final ComposableLambda REFUND_ITEM;
    public static final ComposableLambda REPLY_ITEM;
    public static final ComposableLambda REPORT_ITEM;
    public static final ComposableLambda RETRY_ITEM;
    public static final ComposableLambda SAVE_ITEM;
    public static final ComposableLambda SEARCH_ITEM;
    public static final ComposableLambda SELECT_ITEM;
    public static final ComposableLambda SETTINGS_ITEM;
    public static final ComposableLambda SHARE_ITEM;
    public static final ComposableLambda SUBMIT_ITEM;

    static {
        // The int passed here differs for each of the thirty-one constants; copying a value from
        // another line would give two lambdas the same key.
        DELETE_APPLY_ITEM = new ComposableLambda(
                false, -1889469320, ButtonLabelLambda.BUTTON_0
        );
        HELP_ITEM = new ComposableLambda(
                false, 776815321, ButtonLabelLambda.BUTTON_6
        );
        ADD_WECHAT_ITEM = new ComposableLambda(
                false, -1120298656, DialogAction.ADD_SERVICE_WECHAT
        );
        PROFILE_ITEM = new ComposableLambda(
                false, -24488895, ButtonLabelLambda.BUTTON_14
        );
        // SETTINGS_ITEM wraps CUSTOMER_FEEDBACK, id 11, and CONTACT_ITEM and FEEDBACK_ITEM below
        // wrap CONFIRM_RECEIPT and CONFIRM_GOODS_RECEIVED, ids 12 and 13.
        SETTINGS_ITEM = new ComposableLambda(
                false, 1452614024, DialogAction.CUSTOMER_FEEDBACK
        );
        LOGOUT_ITEM = new ComposableLambda(
                false, -1658942512, ButtonLabelLambda.BUTTON_15
        );
        SHARE_ITEM = new ComposableLambda(
                false, -1732527090, ButtonLabelLambda.BUTTON_16
        );
        CONTACT_ITEM = new ComposableLambda(
                false, -1027155927, DialogAction.CONFIRM_RECEIPT
        );
        FEEDBACK_ITEM = new ComposableLambda(
                false, 1083535432, DialogAction.CONFIRM_GOODS_RECEIVED
        );
        ORDER_ITEM = new ComposableLambda(
                false, 775130041, ButtonLabelLambda.BUTTON_1
        );
        REFUND_ITEM = new ComposableLambda(
                false, -1220172681, ButtonLabelLambda.BUTTON_2
        );
        // CONFIRM_ITEM and CANCEL_ITEM take DialogAction ids 0 and 1, two of the plain branches
        // that pass a string with default arguments.
        CONFIRM_ITEM = new ComposableLambda(
                false, -1963317806, DialogAction.DELETE_APPLY
        );
        CANCEL_ITEM = new ComposableLambda(
                false, -813485519, DialogAction.CONFIRM_DELETE_APPLY
        );
        MORE_ITEM = new ComposableLambda(
                false, -1070473509, DialogAction.BACK
        );
        BACK_ITEM = new ComposableLambda(
                false, -1893069294, DialogAction.MORE
        );
        // SUBMIT_ITEM wraps AT_MARK, id 4, the only branch that passes ColorPalette.highlight,
        // k.y(18) and a bold weight.
        SUBMIT_ITEM = new ComposableLambda(
                false, 770152466, DialogAction.AT_MARK
        );
        EDIT_ITEM = new ComposableLambda(
                false, -1646588083, ButtonLabelLambda.BUTTON_3
        );
        DELETE_ITEM = new ComposableLambda(
                false, -2037326690, ButtonLabelLambda.BUTTON_4
        );
        RETRY_ITEM = new ComposableLambda(
                false, -1883613673, ButtonLabelLambda.BUTTON_5
        );
        OPEN_ITEM = new ComposableLambda(
                false, -550657588, ButtonLabelLambda.BUTTON_7
        );
        CLOSE_ITEM = new ComposableLambda(
                false, -441362378, ButtonLabelLambda.BUTTON_8
        );
        SAVE_ITEM = new ComposableLambda(
                false, 2064766029, ButtonLabelLambda.BUTTON_9
        );
        SEARCH_ITEM = new ComposableLambda(
                false, -2053489723, ButtonLabelLambda.BUTTON_10
        );
        FILTER_ITEM = new ComposableLambda(
                false, 46248707, ButtonLabelLambda.BUTTON_11
        );
        NOTIFY_ITEM = new ComposableLambda(
                false, 246562974, DialogAction.NOTICE
        );
        REPLY_ITEM = new ComposableLambda(
                false, 1296432189, DialogAction.CONFIRM_DELETE_WORK
        );
        SELECT_ITEM = new ComposableLambda(
                false, 1767451590, ButtonLabelLambda.BUTTON_12
        );
        // AT_ITEM wraps CHOOSE_FRIEND, id 7, not AT_MARK; the call with k.y(16) and a medium
        // weight comes from that branch.
        AT_ITEM = new ComposableLambda(
                false, -227463009, DialogAction.CHOOSE_FRIEND
        );
        REPORT_ITEM = new ComposableLambda(
                false, 1591803150, ButtonLabelLambda.BUTTON_13
        );
        // RECEIVE_ITEM and CONFIRM_RECEIVE_ITEM take ENTER_REVIEW_TITLE and ENTER_REVIEW_BODY, ids
        // 9 and 10, whose branches differ only in their string.
        RECEIVE_ITEM = new ComposableLambda(
                false, 1799753392, DialogAction.ENTER_REVIEW_TITLE
        );
        CONFIRM_RECEIVE_ITEM = new ComposableLambda(
                false, -1798570535, DialogAction.ENTER_REVIEW_BODY
        );
    }
}
