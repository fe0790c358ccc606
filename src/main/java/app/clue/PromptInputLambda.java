/*
 * Draws one fixed text of the clue form through g4_2.b, picked by the index set at construction;
 * the six static instances cover indexes 0 to 5. The hints for 0 and 5 use hintTextColor at size
 * 13, the labels for 1 and 2 pass no colour or size, and 3 and 4 carry their own style. Each
 * branch first checks whether Compose may skip the call.
 */
package app.clue;

import V.g4_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import app.theme.ColorPalette;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Label and placeholder texts of the clue form, chosen by index.
public final class PromptInputLambda implements Function2 {
    /**
     * The index is fixed for the instance's lifetime, and invoke switches on it; any value outside
     * 0 to 4 takes the default branch.
     */
    public final int index;
    /**
     * Index 0 is the clue-input hint; the fields below take indexes 1 to 5 in order, matching the
     * switch cases.
     */
    public static final PromptInputLambda clueInput = new PromptInputLambda(0);
    public static final PromptInputLambda workIdInput = new PromptInputLambda(1);
    public static final PromptInputLambda pushTitleInput = new PromptInputLambda(2);
    public static final PromptInputLambda imageSourceInput = new PromptInputLambda(3);
    public static final PromptInputLambda photoSourceInput = new PromptInputLambda(4);
    public static final PromptInputLambda venueInput = new PromptInputLambda(5);

    public PromptInputLambda(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (index) {
            case 0:
                Composer composer = (Composer) p1;
                // Skips only when the low two bits of p2 equal 2 and the composer reports
                // skipping, e.g. p2 6 has low bits 2 and may skip, while p2 7 has 3 and always
                // draws. This is the negated form of the check in the other branches and gives the
                // same result.
                if ((((Number) p2).intValue() & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    g4_2.b("请输入补充线索", null, ColorPalette.INSTANCE.hintTextColor(), app.core.TextSizes.sp(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058);
                    return Unit.INSTANCE;
                }
                ((ComposerImpl) composer).skipToGroupEnd();
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) p1;
                if ((((Number) p2).intValue() & 3) == 2) {
                    if (((ComposerImpl) composer2).getSkipping()) {
                        ((ComposerImpl) composer2).skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // Only the text and composer carry real values; colour and size are passed as 0L,
                // where case 0 passes hintTextColor and size 13.
                g4_2.b("作品 ID", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 6, 0, 131070);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) p1;
                if ((((Number) p2).intValue() & 3) == 2 && ((ComposerImpl) composer3).getSkipping()) {
                    ((ComposerImpl) composer3).skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                // Styled the same way as case 1; only the text differs.
                g4_2.b("推送标题", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 6, 0, 131070);
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) p1;
                if ((((Number) p2).intValue() & 3) == 2 && ((ComposerImpl) composer4).getSkipping()) {
                    ((ComposerImpl) composer4).skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                // Size 15 with FontWeight.Medium as an extra style argument, unlike the other labels.
                g4_2.b("选择图片来源",
                        null, 0L, app.core.TextSizes.sp(15), null, androidx.compose.ui.text.font.FontWeight.Companion.getMedium(), null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer4, 199686, 0, 131030);
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) p1;
                if ((((Number) p2).intValue() & 3) == 2 && ((ComposerImpl) composer5).getSkipping()) {
                    ((ComposerImpl) composer5).skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                // Size 13 like the hints, but with a fixed colour from Color(long) instead of
                // hintTextColor.
                g4_2.b("请选择拍照或从相册选择图片", null, androidx.compose.ui.graphics.ColorKt.Color(4284900966L), app.core.TextSizes.sp(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer5, 3462, 0, 131058);
                return Unit.INSTANCE;
            // Reached by index 5 and by any index not matched above, so an out-of-range index also
            // shows this hint.
            default:
                Composer composer6 = (Composer) p1;
                if ((((Number) p2).intValue() & 3) != 2 || !((ComposerImpl) composer6).getSkipping()) {
                    // Same style as case 0, hintTextColor at size 13; only the text differs.
                    g4_2.b("请输入出现地点", null, ColorPalette.INSTANCE.hintTextColor(), app.core.TextSizes.sp(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer6, 3462, 0, 131058);
                    return Unit.INSTANCE;
                }
                ((ComposerImpl) composer6).skipToGroupEnd();
                return Unit.INSTANCE;
        }
    }
}
