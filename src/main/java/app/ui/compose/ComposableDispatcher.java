/*
 * Holds a screen-level composable call as a Compose (Composer, Int) lambda: the kind picks one of
 * twenty target functions, each given the same stored action and handler. When invoked, it casts
 * the first argument to the Composer. For every kind but 15 it derives changed flags from the
 * stored mask rather than from the incoming int. Kind values outside 0–18 fall through to the
 * default screen, so a new target needs its own case before default.
 */
package app.ui.compose;

import app.chat.order.ChatScreensKt;
import app.composeui.AccountScreens;
import app.common.AppContext;
import app.core.SurveyUtils;
import app.mine.MineScreens;
import app.profile.MineScreensKt;

import kotlin.Unit;

import common.CommonKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import io.trtc.tuikit.atomicx.messagelist.ui.widgets.ReactionEmojiPickerSheetKt;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class ComposableDispatcher implements Function2 {

    /**
     * Selects the target: 0–18 map to explicit cases, and any other value maps to the survey list
     * screen.
     */
    public final int kind;

    public final Function0 action;

    public final Function1 handler;

    /**
     * Changed mask captured from the caller's composition and reused on every invocation.
     */
    public final int changed;

    /**
     * Always builds a kind 9 dispatcher, which calls MinePage; the argument order here puts
     * changed first, unlike the four-argument constructor.
     */
    public ComposableDispatcher(int changed, Function0 action, Function1 handler) {
        this.kind = 9;
        this.handler = handler;
        this.action = action;
        this.changed = changed;
    }

    /**
     * General form; no kind value is rejected, so callers must pass one that matches the intended
     * case.
     */
    public ComposableDispatcher(Function0 action, Function1 handler, int changed, int kind) {
        this.kind = kind;
        this.action = action;
        this.handler = handler;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        // Unboxed for every kind but only passed on by kind 15; a null or non-Integer second
        // argument throws here whatever the kind.
        int changedValue = ((Integer) obj2).intValue();
        switch (kind) {
            case 0:
                // Sets bit 0 of the stored mask and normalises it with updateChangedFlags before
                // forwarding; every case except 15 repeats this. For example, a stored mask of 6
                // becomes 7 before normalisation.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SurveyUtils.ImagePickerSheet(this.action, this.handler, composer, flags);
                return Unit.INSTANCE;
            case 1:
                int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AppContext.EntryScreen(this.action, this.handler, composer, flags2);
                return Unit.INSTANCE;
            case 2:
                int flags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AppContext.GuideScreen(this.action, this.handler, composer, flags3);
                return Unit.INSTANCE;
            case 3:
                int flags4 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AppContext.NoticeScreen(this.action, this.handler, composer, flags4);
                return Unit.INSTANCE;
            case 4:
                int flags5 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ChatScreensKt.ChatScreen(this.action, this.handler, composer, flags5);
                return Unit.INSTANCE;
            case 5:
                int flags6 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                com.bumptech.glide.d_2.C(this.action, this.handler, composer, flags6);
                return Unit.INSTANCE;
            case 6:
                int flags7 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                com.bumptech.glide.e_2.t(this.action, this.handler, composer, flags7);
                return Unit.INSTANCE;
            case 7:
                int flags8 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CommonKt.OptionsScreen(this.action, this.handler, composer, flags8);
                return Unit.INSTANCE;
            case 8:
                int flags9 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CommonKt.PreferencesScreen(this.action, this.handler, composer, flags9);
                return Unit.INSTANCE;
            case 9:
                int flags10 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                MineScreens.MinePage(this.action, this.handler, composer, flags10);
                return Unit.INSTANCE;
            case 10:
                int flags11 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AccountScreens.AboutScreen(this.action, this.handler, composer, flags11);
                return Unit.INSTANCE;
            case 11:
                int flags12 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                MineScreensKt.SafeCenterScreen(this.action, this.handler, composer, flags12);
                return Unit.INSTANCE;
            case 12:
                int flags13 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                com.bumptech.glide.e_2.I(this.action, this.handler, composer, flags13);
                return Unit.INSTANCE;
            case 13:
                int flags14 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                com.bumptech.glide.e_2.J(this.action, this.handler, composer, flags14);
                return Unit.INSTANCE;
            case 14:
                int flags15 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AccountScreens.petListScreen(this.action, this.handler, composer, flags15);
                return Unit.INSTANCE;
            case 15:
                // Unlike the other cases, passes the raw stored mask and the incoming int
                // separately and returns whatever the callee returns instead of Unit.
                return ReactionEmojiPickerSheetKt.a(this.action, this.handler, this.changed, composer, changedValue);
            case 16:
                int flags16 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                com.bumptech.glide.c_2.D(this.action, this.handler, composer, flags16);
                return Unit.INSTANCE;
            case 17:
                int flags17 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                com.bumptech.glide.e_2.R(this.action, this.handler, composer, flags17);
                return Unit.INSTANCE;
            case 18:
                int flags18 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                com.bumptech.glide.e_2.P(this.action, this.handler, composer, flags18);
                return Unit.INSTANCE;
            default:
                int flags19 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Reached for kind 19 or any other value outside 0–18.
                SurveyUtils.SurveyListScreen(this.action, this.handler, composer, flags19);
                return Unit.INSTANCE;
        }
    }
}
