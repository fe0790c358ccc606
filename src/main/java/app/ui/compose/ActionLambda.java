/*
 * Holds six arguments of a composable call in untyped slots, plus stored change flags, so that
 * invoke can replay the call once a Composer is supplied. Each typed constructor fixes kind and
 * scatters its arguments across the slots, and invoke casts them back in the callee's parameter
 * order, so a constructor and its case must agree on which slot holds what. Field names say
 * nothing reliable about what a slot holds.
 */
package app.ui.compose;

import android.content.Context;

import app.composeui.AccountScreens;

import L0.i1_2;

import app.common.AppContext;

import com.bumptech.glide.d_2;
import com.bumptech.glide.e_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import e8.f_2;

import io.trtc.tuikit.atomicx.chatsetting.ui.FriendPickerKt;
import io.trtc.tuikit.atomicx.chatsetting.viewmodels.FriendPickerViewModel;
import io.trtc.tuikit.atomicx.contactlist.ui.addfriendandgroup.AddContactAndGroupBottomSheetKt;
import io.trtc.tuikit.atomicx.contactlist.viewmodels.AddContactAndGroupUiState;
import io.trtc.tuikit.atomicx.contactlist.viewmodels.AddContactAndGroupViewModel;
import io.trtc.tuikit.atomicx.contactlist.viewmodels.AddType;

import java.util.List;
import java.util.Set;

import androidx.compose.ui.Modifier;

import kotlin.Unit;

import app.json.x_2;

import androidx.compose.runtime.Composer;
import Z.b_2;

/** Restart lambda that re-invokes a composable with six captured arguments, selected by {@code kind}. */
public final class ActionLambda implements Function2 {
    /**
     * Chooses the callee in invoke: 0 through 6 have their own cases, and every other value,
     * including the 7 set by one constructor, takes the default branch.
     */
    public final int kind;
    /**
     * The six slots are reused differently per kind; for kind 3 title holds the second Function0,
     * while for kind 2 it holds the action label string.
     */
    public final Object title;
    public final Object items;
    public final Object onSelect;
    public final Object onDismiss;
    public final Object onAction;
    public final Object content;
    /**
     * Flags from the call being replayed; the standard cases set bit 0 before passing them on, so
     * 4 becomes 5, while cases 5 and 6 forward the raw value.
     */
    public final int changed;

    /**
     * Only way to build kinds 0 and 6, which no typed constructor sets; for kind 0 title, items,
     * onSelect and onDismiss must hold strings, onAction a Modifier and content a Function0, or
     * invoke throws ClassCastException.
     */
    public ActionLambda(Object title, Object items, Object onSelect, Object onDismiss, Object onAction, Object content, int changed, int kind) { this.kind = kind; this.title = title; this.items = items; this.onSelect = onSelect; this.onDismiss = onDismiss; this.onAction = onAction; this.content = content; this.changed = changed;}

    /**
     * Kind 3: the first Function0 goes to content and the rest shift one slot, which case 3 undoes
     * by reading content first.
     */
    public ActionLambda(Function0 items, Function0 onSelect, Function0 onDismiss, Function0 onAction, Function0 topBar, Function1 content, int changed) { this.kind = 3; this.content = items; this.title = onSelect; this.items = onDismiss; this.onSelect = onAction; this.onDismiss = topBar; this.onAction = content; this.changed = changed;}

    /**
     * Kind 4: the four strings fill title through onDismiss, the Function0 goes to content and the
     * Function1 to onAction.
     */
    public ActionLambda(String items, String onSelect, String onDismiss, String onAction, Function0 topBar, Function1 pagerState, int changed) { this.kind = 4; this.title = items; this.items = onSelect; this.onSelect = onDismiss; this.onDismiss = onAction; this.content = topBar; this.onAction = pagerState; this.changed = changed;}

    /**
     * Kind 5: the view model lands in onAction and the Function0 in content, matching the order
     * case 5 forwards them in.
     */
    public ActionLambda(String items, Set onSelect, Function2 onDismiss, Function0 headerPadding, Function1 onConfirm, FriendPickerViewModel onCancel, int changed) { this.kind = 5; this.title = items; this.items = onSelect; this.onSelect = onDismiss; this.content = headerPadding; this.onDismiss = onConfirm; this.onAction = onCancel; this.changed = changed;}

    /**
     * Kind 1: the list stays in items and the string goes to title, so case 1 reads items before
     * title.
     */
    public ActionLambda(List items, String onSelect, Function1 onDismiss, Function0 onAction, Function0 topBar, Function0 content, int changed) { this.kind = 1; this.items = items; this.title = onSelect; this.onSelect = onDismiss; this.content = onAction; this.onDismiss = topBar; this.onAction = content; this.changed = changed;}

    /**
     * Kind 7 is served by the default branch, which reads title, then content, then items.
     */
    public ActionLambda(x_2 items, Function0 onSelect, Function0 onDismiss, Function0 onAction, Function0 topBar, Function0 content, int changed) { this.kind = 7; this.title = items; this.content = onSelect; this.items = onDismiss; this.onSelect = onAction; this.onDismiss = topBar; this.onAction = content; this.changed = changed;}

    /**
     * Kind 2: the item sits in items, and the three f_2 values sit in onSelect, onDismiss and
     * onAction in that order.
     */
    public ActionLambda(x_2 item, String actionLabel, Function0 onDelete, f_2 onStatusChange, f_2 onEdit, f_2 onDetail, int changed) { this.kind = 2; this.items = item; this.title = actionLabel; this.content = onDelete; this.onSelect = onStatusChange; this.onDismiss = onEdit; this.onAction = onDetail; this.changed = changed;}

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        // Every case casts the second argument to Number, so a non-number throws, but only cases 5
        // and 6 use its value.
        switch (kind) {
            case 0:
                Composer composer = (Composer) arg0;
                ((Number) arg1).intValue();
                int $$changed = b_2.updateChangedFlags(changed | 1);
                e_2.D((String) title, (String) items, (String) onSelect, (String) onDismiss, (Modifier) onAction, (Function0) content, composer, $$changed);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) arg0;
                ((Number) arg1).intValue();
                int $$changed2 = b_2.updateChangedFlags(changed | 1);
                AppContext.showListSection((List) items, (String) title, (Function1) onSelect, (Function0) content, (Function0) onDismiss, (Function0) onAction, composer2, $$changed2);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) arg0;
                ((Number) arg1).intValue();
                int $$changed3 = b_2.updateChangedFlags(changed | 1);
                d_2.W((x_2) items, (String) title, (Function0) content, (f_2) onSelect, (f_2) onDismiss, (f_2) onAction, composer3, $$changed3);
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) arg0;
                ((Number) arg1).intValue();
                int $$changed4 = b_2.updateChangedFlags(changed | 1);
                AccountScreens.SettingsScreen((Function0) content, (Function0) title, (Function0) items, (Function0) onSelect, (Function0) onDismiss, (Function1) onAction, composer4, $$changed4);
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) arg0;
                ((Number) arg1).intValue();
                int $$changed5 = b_2.updateChangedFlags(changed | 1);
                AccountScreens.PetCaseFollowScreen((String) title, (String) items, (String) onSelect, (String) onDismiss, (Function0) content, (Function1) onAction, composer5, $$changed5);
                return Unit.INSTANCE;
            // Unlike the other cases, the raw changed value, the Composer and the raw second
            // argument go straight to the callee, and its result is returned instead of
            // Unit.INSTANCE.
            case 5: {
                return FriendPickerKt.h(
                        (String) title,
                        (Set) items,
                        (Function2) onSelect,
                        (Function0) content,
                        (Function1) onDismiss,
                        (FriendPickerViewModel) onAction,
                        changed,
                        (Composer) arg0,
                        ((Number) arg1).intValue()
                );
            }
            // Same forwarding shape as case 5; the slots must hold an AddType, a UI state, a view
            // model, an i1_2, a Function1 and a Context, which only the general constructor can
            // place.
            case 6:
                return AddContactAndGroupBottomSheetKt.g(
                        (AddType) title,
                        (AddContactAndGroupUiState) items,
                        (AddContactAndGroupViewModel) onSelect,
                        (i1_2) onDismiss,
                        (Function1) onAction,
                        (Context) content,
                        changed,
                        (Composer) arg0,
                        ((Number) arg1).intValue()
                );

            // Reached for kind 7 and for any value outside 0 to 6, such as 8 or -1, which then
            // casts title to x_2.
            default:
                Composer composer8 = (Composer) arg0;
                ((Number) arg1).intValue();
                int $$changed8 = b_2.updateChangedFlags(changed | 1);
                e_2.z((x_2) title, (Function0) content, (Function0) items, (Function0) onSelect, (Function0) onDismiss, (Function0) onAction, composer8, $$changed8);
                return Unit.INSTANCE;
        }
    }
}
