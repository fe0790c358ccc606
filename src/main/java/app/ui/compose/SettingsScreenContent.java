/*
 * Supplies five pieces of composable content as (Composer, Int) lambdas. The kind decides which
 * fragment is drawn and what type the captured object must be: an image preview state, a chat
 * message, a navigation function, a date record or a product view model. Each branch first applies
 * the same skip test, then either draws its content or skips to the group end. Branches that build
 * click handlers cache them in composition slots, so recomposition reuses the same handler object.
 */
package app.ui.compose;

import app.chat.ChatMessage;
import app.checkin.DialogButtons;
import app.checkin.ProductAction;
import app.checkin.ProductViewModel;
import app.mine.MineScreens;
import app.pet.DateRecordState;
import app.profile.RouteNavigator;
import app.remote.ServiceFactory;
import app.theme.ColorPalette;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import s0.L_2;

import androidx.compose.foundation.layout.PaddingValuesImpl;

import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.TextKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import V.c3;
import V.g4_2;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;

import kotlin.text.StringsKt;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.ui.Modifier;

import app.core.TextSizes;

public final class SettingsScreenContent implements Function2 {

    public final int kind;

    /**
     * Cast per kind at invoke time; a mismatched type throws ClassCastException when the content
     * is composed.
     */
    public final Object captured;

    public SettingsScreenContent(int kind, Object captured) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Declared once but reassigned in each branch that needs the composition's empty sentinel.
        Object empty;
        Unit unit = Unit.INSTANCE;
        Modifier fillModifier = Modifier.Companion;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // Runs the content unless the changed flags allow skipping and the composer is skipping.
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    // Each start must be matched by endReplaceGroup before the next group or call,
                    // or the composer's groups become unbalanced.
                    composerImpl.startReplaceGroup(2070470322);
                    Object remembered = composerImpl.rememberedValue();
                    empty = Composer.Companion.getEmpty();
                    // On first composition the slot holds the empty sentinel, so the handler is
                    // created and stored, and later recompositions reuse it. Nothing keys this
                    // cache, so the handler never changes while the group stays in the
                    // composition.
                    if (remembered == empty) {
                        remembered = new ServiceFactory(12);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    Function0 headerAction = (Function0) remembered;
                    composerImpl.endReplaceGroup();
                    MineScreens.MineHeader(false, headerAction, composerImpl, 48, 1);
                    composerImpl.startReplaceGroup(2070473010);
                    Object remembered2 = composerImpl.rememberedValue();
                    if (remembered2 == empty) {
                        remembered2 = new ServiceFactory(13);
                        composerImpl.updateRememberedValue(remembered2);
                    }
                    Function0 previewAction = (Function0) remembered2;
                    composerImpl.endReplaceGroup();
                    // The pager is drawn below the header and is given the captured
                    // ImagePreviewState.
                    ImageGalleryUi.ImagePager((ImagePreviewState) this.captured, previewAction, composerImpl, 48);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                return unit;
            case 1:
                Composer composer2 = (Composer) obj;
                // Same skip test as the first branch: content is skipped only when the low two
                // bits are 2 and the composer is currently skipping.
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer2).getSkipping()) {
                    String strReasoning = ((ChatMessage) this.captured).getReasoning();
                    long reasoningColor = L_2.d(4284900966L);
                    long reasoningSize = TextSizes.sp(12);
                    // Shows the message's reasoning text in a fixed colour at 12 sp.
                    g4_2.b(strReasoning, androidx.compose.foundation.layout.a_2.m(fillModifier, 8, 6), reasoningColor, reasoningSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 3504, 0, 131056);
                } else {
                    ((ComposerImpl) composer2).skipToGroupEnd();
                }
                return unit;
            case 2:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer3).getSkipping()) {
                    ComposerImpl composerImpl2 = (ComposerImpl) composer3;
                    composerImpl2.startReplaceGroup(-1078210949);
                    Function1 onNavigate = (Function1) this.captured;
                    // Rebuilding the handler when the navigation function changes stops the row
                    // from calling a stale function; the second row repeats this check with its
                    // own slot.
                    boolean navigateChanged = composerImpl2.changed(onNavigate);
                    Object remembered3 = composerImpl2.rememberedValue();
                    empty = Composer.Companion.getEmpty();
                    if (navigateChanged || remembered3 == empty) {
                        remembered3 = new RouteNavigator(onNavigate, 5);
                        composerImpl2.updateRememberedValue(remembered3);
                    }
                    Function0 quickSettingsAction = (Function0) remembered3;
                    composerImpl2.endReplaceGroup();
                    // Both rows wrap the same navigation function in a RouteNavigator and differ
                    // only in the integer passed (5 here, 6 for the second row), with a divider
                    // between them.
                    MineScreens.settingsItem("", "⚡", "快捷设置", true, quickSettingsAction, composerImpl2, 3510);
                    MineScreens.itemDivider(composerImpl2, 0);
                    composerImpl2.startReplaceGroup(-1078201547);
                    boolean navigateChanged2 = composerImpl2.changed(onNavigate);
                    Object remembered4 = composerImpl2.rememberedValue();
                    if (navigateChanged2 || remembered4 == empty) {
                        remembered4 = new RouteNavigator(onNavigate, 6);
                        composerImpl2.updateRememberedValue(remembered4);
                    }
                    Function0 aboutAction = (Function0) remembered4;
                    composerImpl2.endReplaceGroup();
                    MineScreens.settingsItem("", "ⓘ", "关于我们", true, aboutAction, composerImpl2, 3510);
                } else {
                    ((ComposerImpl) composer3).skipToGroupEnd();
                }
                return unit;
            case 3:
                Composer composer4 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer4).getSkipping()) {
                    String strN = (String) ((DateRecordState) this.captured).dateState.getValue();
                    // A blank stored value is replaced with a fixed placeholder label, so the row
                    // never shows empty text.
                    if (StringsKt.isBlank(strN)) {
                        strN = "选择时间";
                    }
                    // Uses the palette's secondary text colour at 13 sp.
                    long timeColor = ColorPalette.INSTANCE.secondaryText();
                    long timeSize = TextSizes.sp(13);
                    g4_2.b(strN, androidx.compose.foundation.layout.a_2.m(fillModifier, 12, 6), timeColor, timeSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 3120, 0, 131056);
                } else {
                    ((ComposerImpl) composer4).skipToGroupEnd();
                }
                return unit;
            default:
                Composer composer5 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer5).getSkipping()) {
                    PaddingValues contentPadding = ButtonDefaults.INSTANCE.getContentPadding();
                    ButtonColors buttonColors = c3.buttonColors(L_2.d(4289227326L), 0L, 0L, 0L, composer5, 14);
                    RoundedCornerShape shape = RoundedCornerShapeKt.RoundedCornerShape(20);
                    Modifier modifier = androidx.compose.foundation.layout.c_2.e(fillModifier, 0.5f);
                    ComposerImpl composerImpl3 = (ComposerImpl) composer5;
                    composerImpl3.startReplaceGroup(-1076070224);
                    ProductViewModel viewModel = (ProductViewModel) this.captured;
                    // changedInstance compares by identity, so the cached click action is rebuilt
                    // only when a different view model object is captured.
                    boolean instanceChanged = composerImpl3.changedInstance(viewModel);
                    Object remembered5 = composerImpl3.rememberedValue();
                    empty = Composer.Companion.getEmpty();
                    if (instanceChanged || remembered5 == empty) {
                        remembered5 = new ProductAction(viewModel, 3);
                        composerImpl3.updateRememberedValue(remembered5);
                    }
                    Function0 onClick = (Function0) remembered5;
                    composerImpl3.endReplaceGroup();
                    // The button runs ProductAction kind 3 for the captured view model and takes
                    // DialogButtons.BUY_NOW as its content lambda.
                    ButtonKt.Button(onClick, modifier, false, shape, buttonColors, null, null, null, null, DialogButtons.BUY_NOW.INSTANCE, composerImpl3, 805306416, 484);
                } else {
                    ((ComposerImpl) composer5).skipToGroupEnd();
                }
                return unit;
        }
    }
}
