/*
 * Stores the arguments of one composable call and replays that call when Compose runs it again
 * with a Composer and an int. Each constructor writes its values into the shared fields and fixes
 * selector. invoke then switches on selector, casts the fields back and calls the matching
 * composable. Which field holds which argument differs from one constructor to the next, so a
 * constructor and its case must be edited together. Cases 0 to 5 pass the saved bits with bit 0
 * set and return Unit, while case 6 and the default case hand both ints on and return what the
 * callee returns.
 */
package app.ui.compose2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.composeui.AccountScreens;
import app.home2.HomeScreen;
import app.home2.ShortcutClickHandler;
import kotlinx.serialization.json.JsonObject;
import app.mine.MineScreens;
import app.pet.RecordViewModel2;
import app.profile.MineScreensKt;
import app.runtime.ComposeRuntime;

import io.trtc.tuikit.atomicx.contactlist.ui.addnewchat.GroupSettingsBottomSheetKt;
import io.trtc.tuikit.atomicx.contactlist.viewmodels.AddNewChatViewModel;
import io.trtc.tuikit.atomicx.search.ui.SearchScreenKt;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Recompose lambda for composables taking a flag and a callback, picked by {@code selector}. */
public final class AddNewChatComposeLambda implements Function2 {
    /**
     * Picks the case in invoke; every constructor but the generic one fixes it, and any value not
     * between 0 and 6 reaches the default case.
     */
    public final int selector;
    public final Object arg1;
    public final boolean flag;
    public final Function arg3;
    /**
     * Change flags saved at construction and reused unchanged on every invoke, since the field is
     * final.
     */
    public final int changedBits;
    public final Object arg2;
    public final Object arg4;

    /**
     * Builds case 6: the callbacks go to arg3, arg2 and arg4 in that order, and case 6 reads the
     * same slots in the same order, so each one reaches the callee at the position it was passed
     * in.
     */
    public AddNewChatComposeLambda(AddNewChatViewModel addNewChatViewModel, boolean z, Function0 function0, Function0 function02, Function0 function03, int i) {
        this.selector = 6;
        this.arg1 = addNewChatViewModel;
        this.flag = z;
        this.arg3 = function0;
        this.arg2 = function02;
        this.arg4 = function03;
        this.changedBits = i;
    }

    /**
     * Generic form whose selector comes from the caller. The casts of case 4 (two strings, a flag,
     * a RecordViewModel2, a Function0) and of the default case (a string, a List, a flag, two
     * Function1) fit what it stores. A selector whose casts do not fit the stored values makes
     * invoke throw ClassCastException.
     */
    public AddNewChatComposeLambda(String str, Object obj, boolean z, Object obj2, Function function, int i, int i2) {
        this.selector = i2;
        this.arg2 = str;
        this.arg1 = obj;
        this.flag = z;
        this.arg4 = obj2;
        this.arg3 = function;
        this.changedBits = i;
    }

    /**
     * Case 2 stores str in arg2 and str2 in arg1, then reads arg2 before arg1, so UserInfoCard
     * gets the three strings in the order given here.
     */
    public AddNewChatComposeLambda(String str, String str2, String str3, boolean z, Function0 function0, int i) {
        this.selector = 2;
        this.arg2 = str;
        this.arg1 = str2;
        this.arg4 = str3;
        this.flag = z;
        this.arg3 = function0;
        this.changedBits = i;
    }

    public AddNewChatComposeLambda(Modifier modifier, String str, x0.b_2 icon, boolean z, Function0 function0, int i) {
        this.selector = 0;
        this.arg1 = modifier;
        this.arg2 = str;
        this.arg4 = icon;
        this.flag = z;
        this.arg3 = function0;
        this.changedBits = i;
    }

    public AddNewChatComposeLambda(JsonObject jsonObject, boolean z, String str, String str2, Function0 function0, int i) {
        this.selector = 3;
        this.arg1 = jsonObject;
        this.flag = z;
        this.arg2 = str;
        this.arg4 = str2;
        this.arg3 = function0;
        this.changedBits = i;
    }

    public AddNewChatComposeLambda(JsonObject jsonObject, boolean z, List list, Function0 function0, Function0 function02, int i) {
        this.selector = 5;
        this.arg1 = jsonObject;
        this.flag = z;
        this.arg2 = list;
        this.arg3 = function0;
        this.arg4 = function02;
        this.changedBits = i;
    }

    /**
     * Case 1 keeps the list in arg1 and the handler in arg2, and FabMenu reads them from exactly
     * those slots.
     */
    public AddNewChatComposeLambda(boolean z, List list, Function0 function0, ShortcutClickHandler shortcutClickHandler, Function0 function02, int i) {
        this.selector = 1;
        this.flag = z;
        this.arg1 = list;
        this.arg3 = function0;
        this.arg2 = shortcutClickHandler;
        this.arg4 = function02;
        this.changedBits = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.selector) {
            case 0:
                // The runtime's int is read and dropped. The saved bits OR 1 go through
                // updateChangedFlags instead, bit 0 being the flag Compose reads as a forced call;
                // for saved bits 6 the callee receives updateChangedFlags(7).
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                CalendarScreenKt.TabItem((Modifier) this.arg1, (String) this.arg2, (x0.b_2) this.arg4, this.flag, (Function0) this.arg3, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                HomeScreen.FabMenu(this.flag, (List) this.arg1, (Function0) this.arg3, (ShortcutClickHandler) this.arg2, (Function0) this.arg4, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                MineScreens.UserInfoCard((String) this.arg2, (String) this.arg1, (String) this.arg4, this.flag, (Function0) this.arg3, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Number) obj2).intValue();
                MineScreensKt.ReportDetailItem((JsonObject) this.arg1, this.flag, (String) this.arg2, (String) this.arg4, (Function0) this.arg3, composer4, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Number) obj2).intValue();
                ComposeRuntime.PetInfoSection((String) this.arg2, (String) this.arg1, this.flag, (RecordViewModel2) this.arg4, (Function0) this.arg3, composer5, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                ((Number) obj2).intValue();
                AccountScreens.showRecordItem((JsonObject) this.arg1, this.flag, (List) this.arg2, (Function0) this.arg3, (Function0) this.arg4, composer6, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                // Here the runtime's int is kept and passed last, after the unmodified saved bits,
                // and the callee's return value becomes invoke's result rather than Unit.
                int intValue = ((Number) obj2).intValue();
                return GroupSettingsBottomSheetKt.b((AddNewChatViewModel) this.arg1, this.flag, (Function0) this.arg3, (Function0) this.arg2, (Function0) this.arg4, this.changedBits, composer7, intValue);
            default:
                // Reached by any selector other than 0 to 6; arg4 and arg3 are cast to Function1
                // here, not Function0 as in the other cases.
                Composer composer8 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                return SearchScreenKt.B((String) this.arg2, (List) this.arg1, this.flag, (Function1) this.arg4, (Function1) this.arg3, this.changedBits, composer8, intValue2);
        }
    }
}
