/*
 * Stores up to five arguments of one composable call and replays the call, chosen by selector,
 * when Compose invokes it with a Composer and an int. Each constructor scatters its values across
 * arg1 to arg5 in its own pattern, and the case it serves reads those slots back in that same
 * pattern. As a result every callee receives its arguments in the order the constructor was given
 * them. The two generic constructors take the selector as their last int and the change bits just
 * before it. Cases 5 to 8 forward both ints and return the callee's result, and the rest return
 * Unit.
 */
package app.ui.compose2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.media3.exoplayer.ExoPlayer;

import app.article.ArticleEditor;
import app.checkin.PointsScreens;
import app.checkin.ProductViewModel;
import app.composeui.AccountScreens;
import app.login.PhoneInputViewModel;
import app.pet.HomeViewModel;
import app.pet.ReminderUiKt;
import app.pet.TodoViewModel;
import app.ui.compose.ActionViewModel;
import app.util4.AppUtils;

import io.trtc.tuikit.atomicx.chatsetting.ui.AvatarSelectorKt;
import io.trtc.tuikit.atomicx.chatsetting.ui.GroupChatSettingKt;
import io.trtc.tuikit.atomicxcore.api.contact.GroupJoinOption;
import io.trtc.tuikit.atomicxcore.api.contact.GroupMemberRole;
import io.trtc.tuikit.atomicxcore.api.contact.GroupType;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Recompose lambda that calls one of several composables, picked by {@code selector}. */
public final class MultiActionComposeLambda implements Function2 {
    /**
     * Values 0 to 10 select a named case. The value 11, set by the ExoPlayer constructor, and any
     * larger or negative value fall to the default case.
     */
    public final int selector;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    public final Object arg5;
    public final int changedBits;

    /**
     * Places obj2 in arg4 and obj3, obj4 in arg2, arg3. Cases 0, 2, 5, 6, 7 and 10 read arg1,
     * arg4, arg2, arg3, arg5, which restores obj through obj5 in order; for case 2, SettingsItem
     * gets obj, obj2, obj3, obj4, obj5.
     */
    public MultiActionComposeLambda(int i, int i2, Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        this.selector = i2;
        this.arg1 = obj;
        this.arg4 = obj2;
        this.arg2 = obj3;
        this.arg3 = obj4;
        this.arg5 = obj5;
        this.changedBits = i;
    }

    public MultiActionComposeLambda(String str, String str2, Function0 function0, Function1 function1, ActionViewModel actionViewModel, int i, int i2) {
        this.selector = i2;
        this.arg1 = str;
        this.arg2 = str2;
        this.arg3 = function0;
        this.arg4 = function1;
        this.arg5 = actionViewModel;
        this.changedBits = i;
    }

    /**
     * Case 1 puts the Function2 in arg5 and the view model in arg3. LoginScreen reads arg1, arg2,
     * arg5, arg4, arg3, which undoes that swap.
     */
    public MultiActionComposeLambda(Function0 function0, Function0 function02, Function2 function2, Function1 function1, PhoneInputViewModel phoneInputViewModel, int i) {
        this.selector = 1;
        this.arg1 = function0;
        this.arg2 = function02;
        this.arg5 = function2;
        this.arg4 = function1;
        this.arg3 = phoneInputViewModel;
        this.changedBits = i;
    }

    /**
     * Sets selector 11, which only the default case handles; the second Function2 is parked in
     * arg3 and read back last.
     */
    public MultiActionComposeLambda(ExoPlayer exoPlayer, Modifier modifier, Function1 function1, Function2 function2, Function2 function22, int i) {
        this.selector = 11;
        this.arg1 = exoPlayer;
        this.arg2 = modifier;
        this.arg4 = function1;
        this.arg5 = function2;
        this.arg3 = function22;
        this.changedBits = i;
    }

    /**
     * Case 8 keeps the list in arg5 and the callback in arg4, matching the order in which case 8
     * reads them.
     */
    public MultiActionComposeLambda(GroupType groupType, GroupMemberRole groupMemberRole, GroupJoinOption groupJoinOption, List list, Function1 function1, int i) {
        this.selector = 8;
        this.arg1 = groupType;
        this.arg2 = groupMemberRole;
        this.arg3 = groupJoinOption;
        this.arg5 = list;
        this.arg4 = function1;
        this.changedBits = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.selector) {
            case 0:
                // Cases 0 to 4 and 9 onward drop the runtime's int and replay with the saved bits
                // OR 1, the flag Compose reads as a forced call.
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                CalendarScreenKt.CareContent((RecordsViewModel) this.arg1, (Function1) this.arg4, (Function1) this.arg2, (Function1) this.arg3, (Function2) this.arg5, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                Function0 function0 = (Function0) this.arg1;
                Function0 function02 = (Function0) this.arg2;
                Function2 function2 = (Function2) this.arg5;
                Function1 function1 = (Function1) this.arg4;
                AppUtils.LoginScreen(function0, function02, function2, function1, (PhoneInputViewModel) this.arg3, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                AccountScreens.SettingsItem((String) this.arg1, (String) this.arg4, (String) this.arg2, (String) this.arg3, (Function0) this.arg5, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Number) obj2).intValue();
                String str = (String) this.arg1;
                String str2 = (String) this.arg2;
                Function1 function12 = (Function1) this.arg4;
                ReminderUiKt.petRemindersScreen(str, str2, (Function0) this.arg3, function12, (HomeViewModel) this.arg5, composer4, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Number) obj2).intValue();
                String str3 = (String) this.arg1;
                String str4 = (String) this.arg2;
                Function1 function13 = (Function1) this.arg4;
                ReminderUiKt.todoLandingScreen(str3, str4, (Function0) this.arg3, function13, (TodoViewModel) this.arg5, composer5, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                // Cases 5 to 8 keep the runtime's int, pass it after the unmodified saved bits,
                // and return the callee's value as invoke's result.
                int intValue4 = ((Number) obj2).intValue();
                return AvatarSelectorKt.b((String) this.arg1, (List) this.arg4, (String) this.arg2, (Function0) this.arg3, (Function2) this.arg5, this.changedBits, composer6, intValue4);
            case 6:
                Composer composer7 = (Composer) obj;
                int intValue5 = ((Number) obj2).intValue();
                return GroupChatSettingKt.o((String) this.arg1, (String) this.arg4, (String) this.arg2, (GroupType) this.arg3, (GroupMemberRole) this.arg5, this.changedBits, composer7, intValue5);
            case 7:
                Composer composer8 = (Composer) obj;
                int intValue6 = ((Number) obj2).intValue();
                return GroupChatSettingKt.q((String) this.arg1, (GroupType) this.arg4, (GroupJoinOption) this.arg2, (GroupJoinOption) this.arg3, (GroupMemberRole) this.arg5, this.changedBits, composer8, intValue6);
            case 8:
                Composer composer9 = (Composer) obj;
                int intValue7 = ((Number) obj2).intValue();
                return GroupChatSettingKt.z((GroupType) this.arg1, (GroupMemberRole) this.arg2, (GroupJoinOption) this.arg3, (List) this.arg5, (Function1) this.arg4, this.changedBits, composer9, intValue7);
            case 9:
                Composer composer10 = (Composer) obj;
                ((Number) obj2).intValue();
                String str5 = (String) this.arg1;
                String str6 = (String) this.arg2;
                Function1 function14 = (Function1) this.arg4;
                ProductViewModel productViewModel = (ProductViewModel) this.arg5;
                PointsScreens.GoodsDetailScreen(str5, str6, (Function0) this.arg3, function14, productViewModel, composer10, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 10:
                Composer composer11 = (Composer) obj;
                ((Number) obj2).intValue();
                String str7 = (String) this.arg1;
                String str8 = (String) this.arg4;
                String str9 = (String) this.arg2;
                Function0 function08 = (Function0) this.arg3;
                ArticleEditor articleEditor = (ArticleEditor) this.arg5;
                com.bumptech.glide.c_2.L(str7, str8, str9, function08, articleEditor, composer11, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            default:
                // The default case serves the ExoPlayer constructor and reads the same slots it
                // filled, in the order arg1, arg2, arg4, arg5, arg3.
                Composer composer12 = (Composer) obj;
                ((Number) obj2).intValue();
                Function2 function22 = (Function2) this.arg5;
                Function2 function23 = (Function2) this.arg3;
                com.bumptech.glide.c_2.x((ExoPlayer) this.arg1, (Modifier) this.arg2, (Function1) this.arg4, function22, function23, composer12, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
        }
    }
}
