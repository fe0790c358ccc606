/*
 * Implements Function2 so one class can act as the body of many composable lambdas: the first
 * argument is the Composer, the second the changed-bit Number, and the id fixed at construction
 * picks a switch branch. The fourteen shared constants cover ids 0 through 13, and DialogItems
 * wraps each of them in a ComposableLambda. Every branch either skips to the group end or makes
 * one call, then returns Unit.INSTANCE. That call is g4_2.b with a fixed string, or H1_2.b with a
 * Material icon, its description string and a palette tint. The only state is the final id, so the
 * constants can be reused across calls.
 */
package app.article;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import V.H1_2;
import V.g4_2;
import app.theme.ColorPalette;
import androidx.compose.material.icons.Icons;
import q6.k;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;

// Each instance renders one fixed label or icon, picked by its id.
public final class DialogAction implements Function2 {
    /**
     * Each constant's id matches one case label in invoke, but the switch lists its cases in a
     * different order than the ids, so find a branch by its label rather than by its position.
     */
    public static final DialogAction DELETE_APPLY = new DialogAction(0);
    public static final DialogAction CONFIRM_DELETE_APPLY = new DialogAction(1);
    public static final DialogAction BACK = new DialogAction(2);
    public static final DialogAction MORE = new DialogAction(3);
    public static final DialogAction AT_MARK = new DialogAction(4);
    public static final DialogAction NOTICE = new DialogAction(5);
    public static final DialogAction CONFIRM_DELETE_WORK = new DialogAction(6);
    public static final DialogAction CHOOSE_FRIEND = new DialogAction(7);
    public static final DialogAction ADD_SERVICE_WECHAT = new DialogAction(8);
    public static final DialogAction ENTER_REVIEW_TITLE = new DialogAction(9);
    public static final DialogAction ENTER_REVIEW_BODY = new DialogAction(10);
    public static final DialogAction CUSTOMER_FEEDBACK = new DialogAction(11);
    public static final DialogAction CONFIRM_RECEIPT = new DialogAction(12);
    public static final DialogAction CONFIRM_GOODS_RECEIVED = new DialogAction(13);
    /**
     * Read on every invoke call to choose the branch. The public constructor accepts any int, and
     * an id outside 0 through 13 matches no case and runs the code after the switch.
     */
    public final int id;

    public DialogAction(int id) {
        this.id = id;
    }

    /**
     * Casts both arguments without checks, so a first argument that is not a Composer or a second
     * that is not a Number throws ClassCastException; any call that returns gives Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object composerArg, Object changed) {
        // In every branch: skip when nothing changed and the composer allows skipping.
        switch (this.id) {
            case 5: {
                Composer composer = (Composer)composerArg;
                ComposerImpl composerImpl;
                // The ComposerImpl cast sits on the right of &&, so it runs only when the low two
                // bits of changed equal 2. With changed = 6, 6 & 3 = 2 and getSkipping is
                // consulted; with changed = 1, 1 & 3 = 1 and the branch goes straight to the call.
                // The same test opens every branch.
                if ((((Number)changed).intValue() & 3) == 2 && (composerImpl = (ComposerImpl)composer).getSkipping()) {
                    // When skipping, no call is made, so whatever this group emitted on the
                    // previous composition is kept.
                    composerImpl.skipToGroupEnd();
                } else {
                    // In the plain text branches only the string and the composer vary. The other
                    // arguments stay at 0, 0L, null or false, and the trailing ints stay 6, 0 and
                    // 131070; cases 7 and 4 change those ints when they fill extra slots.
                    g4_2.b("\u63d0\u793a", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 12: {
                Composer composer = (Composer)composerArg;
                ComposerImpl composerImpl;
                if ((((Number)changed).intValue() & 3) == 2 && (composerImpl = (ComposerImpl)composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    g4_2.b("\u786e\u8ba4\u6536\u8d27", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 0: {
                Composer composer = (Composer)composerArg;
                ComposerImpl composerImpl;
                if ((((Number)changed).intValue() & 3) == 2 && (composerImpl = (ComposerImpl)composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    g4_2.b("\u5220\u9664\u7533\u8bf7\u8bb0\u5f55", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 13: {
                Composer composer = (Composer)composerArg;
                ComposerImpl composerImpl;
                if ((((Number)changed).intValue() & 3) == 2 && (composerImpl = (ComposerImpl)composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // This string escape is identical to the one in the fallback after the switch,
                    // so editing it here leaves the output for unknown ids unchanged.
                    g4_2.b("\u786e\u8ba4\u6536\u5230\u5546\u54c1\u5417\uff1f", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 10: {
                Composer composer = (Composer)composerArg;
                ComposerImpl composerImpl;
                if ((((Number)changed).intValue() & 3) == 2 && (composerImpl = (ComposerImpl)composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    g4_2.b("\u8bf7\u8f93\u5165\u6d4b\u8bc4\u6b63\u6587", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer)composerArg;
                ComposerImpl composerImpl;
                if ((((Number)changed).intValue() & 3) == 2 && (composerImpl = (ComposerImpl)composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // Uses H1_2.b instead of g4_2.b: the filled MoreVert vector comes first, then
                    // its description string, and the tint comes from ColorPalette.iconTint, with
                    // trailing ints 48 and 4 as in case 2.
                    H1_2.b(androidx.compose.material.icons.filled.MoreVertKt.getMoreVert(Icons.Filled.INSTANCE), "\u66F4\u591A", null, ColorPalette.INSTANCE.iconTint(), composer, 48, 4);
                }
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer)composerArg;
                ComposerImpl composerImpl;
                if ((((Number)changed).intValue() & 3) == 2 && (composerImpl = (ComposerImpl)composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // Unlike the plain branches, this passes k.y(16) in the fourth slot and a
                    // medium FontWeight in the sixth. Its int arguments are 199686 and 131030
                    // instead of 6 and 131070, so they travel together with those extra arguments.
                    g4_2.b("\u9009\u62e9\u8981@\u7684\u597d\u53cb", null, 0L, k.y(16), null, FontWeight.Companion.getMedium(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131030);
                }
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer)composerArg;
                ComposerImpl composerImpl;
                if ((((Number)changed).intValue() & 3) == 2 && (composerImpl = (ComposerImpl)composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    g4_2.b("\u786e\u5b9a\u5220\u9664\u6b64\u4f5c\u54c1\u5417\uff1f", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer)composerArg;
                ComposerImpl composerImpl;
                if ((((Number)changed).intValue() & 3) == 2 && (composerImpl = (ComposerImpl)composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    g4_2.b("\u786e\u8ba4\u5220\u9664\u7533\u8bf7\u8bb0\u5f55\u5417\uff1f", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer)composerArg;
                ComposerImpl composerImpl;
                if ((((Number)changed).intValue() & 3) == 2 && (composerImpl = (ComposerImpl)composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // The only branch that also sets a color, ColorPalette.highlight in the third
                    // slot, alongside k.y(18) and a bold weight. Its last int is 131026, against
                    // 131030 in case 7, which sets no color.
                    String label = "@";
                    long color = ColorPalette.INSTANCE.highlight();
                    long fontSize = k.y(18);
                    g4_2.b(label, null, color, fontSize, null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131026);
                }
                return Unit.INSTANCE;
            }
            case 8: {
                Composer composer = (Composer)composerArg;
                ComposerImpl composerImpl;
                if ((((Number)changed).intValue() & 3) == 2 && (composerImpl = (ComposerImpl)composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    g4_2.b("\u6dfb\u52a0\u5ba2\u670d\u5fae\u4fe1", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer)composerArg;
                ComposerImpl composerImpl;
                if ((((Number)changed).intValue() & 3) == 2 && (composerImpl = (ComposerImpl)composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // Same shape as case 3, but with the auto-mirrored ArrowBack vector, which
                    // Compose flips in right-to-left layouts.
                    H1_2.b(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), "\u8FD4\u56DE", null, ColorPalette.INSTANCE.iconTint(), composer, 48, 4);
                }
                return Unit.INSTANCE;
            }
            case 9: {
                Composer composer = (Composer)composerArg;
                ComposerImpl composerImpl;
                if ((((Number)changed).intValue() & 3) == 2 && (composerImpl = (ComposerImpl)composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    g4_2.b("\u8bf7\u8f93\u5165\u6d4b\u8bc4\u6807\u9898", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 11: {
                Composer composer = (Composer)composerArg;
                ComposerImpl composerImpl;
                if ((((Number)changed).intValue() & 3) == 2 && (composerImpl = (ComposerImpl)composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    g4_2.b("\u5ba2\u670d\u53cd\u9988", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
        }
        // Reached only when id is outside 0 through 13, which none of the constants use. It
        // repeats the skip test and passes the same string escape as case 13.
        Composer composer = (Composer)composerArg;
        ComposerImpl composerImpl;
        if ((((Number)changed).intValue() & 3) == 2 && (composerImpl = (ComposerImpl)composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            g4_2.b("\u786e\u8ba4\u6536\u5230\u5546\u54c1\u5417\uff1f", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        }
        return Unit.INSTANCE;
    }
}
