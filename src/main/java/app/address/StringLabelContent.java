/*
 * One Function2 class serves ten fixed label contents, told apart by index. invoke switches on
 * index, and each branch either skips or calls V.g4_2.b with a constant string and fixed trailing
 * integers. AddressFieldLambdas and AddressFormLambdas wrap these shared instances. Cases 0 and 4
 * also pass a font weight, and the other cases pass null in that slot. Every branch returns Unit.
 */
package app.address;

public final class StringLabelContent implements kotlin.jvm.functions.Function2 {
    /**
     * Indexes 0 to 9 are given in declaration order. Index 9 has no case of its own and goes to
     * the default branch.
     */
    public static final StringLabelContent logisticsDetailLabel = new StringLabelContent(0);
    public static final StringLabelContent nameLabel = new StringLabelContent(1);
    public static final StringLabelContent phoneLabel = new StringLabelContent(2);
    public static final StringLabelContent detailAddressLabel = new StringLabelContent(3);
    public static final StringLabelContent editAddressTitle = new StringLabelContent(4);
    public static final StringLabelContent nameField = new StringLabelContent(5);
    public static final StringLabelContent mobileLabel = new StringLabelContent(6);
    public static final StringLabelContent streetLabel = new StringLabelContent(7);
    public static final StringLabelContent deleteAddressLabel = new StringLabelContent(8);
    public static final StringLabelContent confirmDeleteLabel = new StringLabelContent(9);
    
    /**
     * Selects the branch in invoke. The public constructor accepts any int, and every value
     * outside 0 to 8 renders the default branch's text.
     */
    public final int index;
    
    public StringLabelContent(int index) {
        this.index = index;
    }
    
    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // Each branch casts its own arguments. A changedObj that is not a Number, or a composerObj
        // that is not a Composer, throws ClassCastException before anything is drawn.
        switch (this.index) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                androidx.compose.runtime.Composer composerImpl;
                // Every case uses the same skip test: the low two bits of the changed value must
                // be exactly 2, and getSkipping() must return true. For example, 6 & 3 = 2 may
                // skip, while 4, 5 or 7 give 0, 1 or 3 and always draw. Skipping calls
                // skipToGroupEnd.
                if ((((Number) changedObj).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // Cases 0 and 4 also pass a sixth argument (SemiBold, Bold). Their flags
                    // differ to match: 196614 is 6 plus 196608, and mask 131038 is 131070 minus
                    // 32, which clears bit 5 for that sixth slot.
                    V.g4_2.b("\u7269\u6d41\u8be6\u60c5", null, 0L, 0L, null, androidx.compose.ui.text.font.FontWeight.Companion.getSemiBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196614, 0, 131038);
                }
                // Each case returns Unit whether it drew or skipped, so the return value never
                // shows which happened.
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                androidx.compose.runtime.Composer composerImpl;
                if ((((Number) changedObj).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // Plain labels leave every style slot null and pass 6 with mask 131070. 131070
                    // equals 2^17 - 2: bits 1 to 16 are set and bit 0 is clear.
                    V.g4_2.b("\u59d3\u540d", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                androidx.compose.runtime.Composer composerImpl;
                if ((((Number) changedObj).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // Same call as case 1 except for the string constant.
                    V.g4_2.b("\u7535\u8bdd", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                androidx.compose.runtime.Composer composerImpl;
                if ((((Number) changedObj).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // Same plain call as cases 1 and 2; only the string constant differs.
                    V.g4_2.b("\u8be6\u7ec6\u5730\u5740", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                androidx.compose.runtime.Composer composerImpl;
                if ((((Number) changedObj).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // Keep the flag pair tied to the sixth argument: 196614 and 131038 go with a
                    // non-null weight, and 6 and 131070 go with null, as in the other cases.
                    V.g4_2.b("\u7f16\u8f91\u6536\u8d27\u5730\u5740", null, 0L, 0L, null, androidx.compose.ui.text.font.FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196614, 0, 131038);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 5: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                androidx.compose.runtime.Composer composerImpl;
                if ((((Number) changedObj).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // Passes the same string and the same integers as case 1, so nameField and
                    // nameLabel draw the same text although they are separate instances.
                    V.g4_2.b("\u59d3\u540d", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 6: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                androidx.compose.runtime.Composer composerImpl;
                if ((((Number) changedObj).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // Plain call with the default style slots and flags 6 and 131070.
                    V.g4_2.b("\u624b\u673a\u53f7", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 7: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                androidx.compose.runtime.Composer composerImpl;
                if ((((Number) changedObj).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // Plain call again: the style slots stay null and the flags match cases 1 to
                    // 3.
                    V.g4_2.b("\u8857\u9053\u3001\u697c\u724c\u53f7\u7b49", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 8: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                androidx.compose.runtime.Composer composerImpl;
                if ((((Number) changedObj).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // Plain call with the same flags as the other unstyled cases.
                    V.g4_2.b("\u5220\u9664\u5730\u5740", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return kotlin.Unit.INSTANCE;
            }
            // Reached for index 9, which confirmDeleteLabel uses, and for any index below 0 or
            // above 9 passed to the constructor.
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                androidx.compose.runtime.Composer composerImpl;
                if ((((Number) changedObj).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // Same plain call and flags as cases 1 to 3 and 5 to 8.
                    V.g4_2.b("\u786e\u8ba4\u5220\u9664\u5730\u5740\uff1f", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
