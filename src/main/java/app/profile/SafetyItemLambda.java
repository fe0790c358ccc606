/*
 * Composable content lambda that draws one of two settings rows, chosen by classId: 0 or any other
 * value. Each branch remembers a RouteAction built from the navigation callback. It passes that
 * action to MineScreens.settingsItem together with a fixed image, emoji and title and the stored
 * boolean.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import app.adoption.RouteAction;
import app.mine.MineScreens;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SafetyItemLambda implements Function2 {
    public final int classId;
    public final boolean $hasEmail;
    public final Function1 $onNavigate;

    /**
     * The boolean is forwarded unchanged as settingsItem's fourth argument in both branches.
     */
    public SafetyItemLambda(int i, boolean z, Function1 function1) {
        this.classId = i;
        this.$hasEmail = z;
        this.$onNavigate = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0: {
                Composer composer = (Composer) obj;
                ComposerImpl composerImpl;
                // When the low two bits of the incoming changed mask equal 2 and the composer
                // reports that it is skipping, the group is skipped and the previous output is
                // kept. For example, a mask of 6 (binary 110) qualifies, while a mask of 3 does
                // not.
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    ComposerImpl composerImplStartRestartGroup = (ComposerImpl) composer;
                    // Each branch opens its own replace group with a distinct key, so a value
                    // remembered in one branch is never read as the other branch's value.
                    composerImplStartRestartGroup.startReplaceGroup(-1078332236);
                    Function1 onNavigate = this.$onNavigate;
                    boolean zChanged = composerImplStartRestartGroup.changed(onNavigate);
                    Object objRememberedValue2 = composerImplStartRestartGroup.rememberedValue();
                    // A new RouteAction is built only on first composition, when the slot is
                    // empty, or when onNavigate has changed. Otherwise the stored instance is
                    // reused, which keeps the click callback's identity stable across
                    // recompositions.
                    if (zChanged || objRememberedValue2 == Composer.Companion.getEmpty()) {
                        objRememberedValue2 = new RouteAction(onNavigate, 26);
                        composerImplStartRestartGroup.updateRememberedValue(objRememberedValue2);
                    }
                    Function0 function0 = (Function0) objRememberedValue2;
                    // The group is closed before settingsItem runs, so it holds only the
                    // remembered action.
                    composerImplStartRestartGroup.endReplaceGroup();
                    MineScreens.settingsItem("https://cdn.vendor.example/setsafe.png", "🔒", "账号与安全", this.$hasEmail, function0, composerImplStartRestartGroup, 438);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ComposerImpl composerImpl;
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    ComposerImpl composerImplStartRestartGroup2 = (ComposerImpl) composer;
                    composerImplStartRestartGroup2.startReplaceGroup(-1078318600);
                    Function1 onNavigate = this.$onNavigate;
                    boolean zChanged2 = composerImplStartRestartGroup2.changed(onNavigate);
                    Object objRememberedValue3 = composerImplStartRestartGroup2.rememberedValue();
                    if (zChanged2 || objRememberedValue3 == Composer.Companion.getEmpty()) {
                        // Follows the same remembering rule as branch 0, but passes 27 instead of
                        // 26 to RouteAction.
                        objRememberedValue3 = new RouteAction(onNavigate, 27);
                        composerImplStartRestartGroup2.updateRememberedValue(objRememberedValue3);
                    }
                    Function0 function02 = (Function0) objRememberedValue3;
                    composerImplStartRestartGroup2.endReplaceGroup();
                    MineScreens.settingsItem("https://cdn.vendor.example/real.png", "🪪", "实名认证", this.$hasEmail, function02, composerImplStartRestartGroup2, 438);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
