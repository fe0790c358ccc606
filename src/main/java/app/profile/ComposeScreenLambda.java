/*
 * Packs the arguments of one of ten composable calls into a single object and replays that call
 * when the runtime invokes it with a composer and an int. Each constructor fixes kind to a
 * distinct value from 0 to 9. It also spreads its parameters over the shared slots arg0 to arg3,
 * onAction, flags and changed, in an order that differs from one constructor to the next. invoke
 * switches on kind, casts the slots back to the types that constructor stored and passes them with
 * the composer to the matching function.
 */
package app.profile;

import P7.C_2;

import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.AvatarContent;
import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.AvatarKt;
import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.AvatarShape;
import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.AvatarSize;
import io.trtc.tuikit.atomicx.chatsetting.ui.C2CChatSettingKt;
import io.trtc.tuikit.atomicx.chatsetting.ui.GroupChatSettingKt;
import io.trtc.tuikit.atomicx.chatsetting.ui.TextInputBottomSheetKt;
import io.trtc.tuikit.atomicx.chatsetting.viewmodels.C2CChatSettingViewModelFactory;
import io.trtc.tuikit.atomicx.contactlist.ui.addfriendandgroup.AddContactAndGroupBottomSheetKt;
import io.trtc.tuikit.atomicx.contactlist.ui.addfriendandgroup.FlowStep;
import io.trtc.tuikit.atomicx.contactlist.ui.addnewchat.AddNewChatBottomSheetKt;
import io.trtc.tuikit.atomicx.contactlist.viewmodels.AddNewChatViewModelFactory;
import io.trtc.tuikit.atomicx.contactlist.viewmodels.AddType;
import io.trtc.tuikit.atomicx.contactlist.viewmodels.ChatType;
import io.trtc.tuikit.atomicx.conversationlist.config.ConversationActionConfigProtocol;
import io.trtc.tuikit.atomicx.conversationlist.ui.ConversationListKt;
import io.trtc.tuikit.atomicx.conversationlist.viewmodels.ConversationListViewModelFactory;

import app.mine.MineScreens;

import java.util.List;

// Restart lambda for several composables; kind selects which one is invoked again.
public final class ComposeScreenLambda implements e8.e_2 {

    /**
     * Set by the constructor, never by the caller, and invoke relies on it to know how the slots
     * below were filled, so adding a constructor means adding a new value and a matching case.
     */
    public final int kind;

    /**
     * arg0 to arg3 are untyped because their content depends on kind: arg0 is a String for kinds
     * 0, 2, 3, 5 and 7 but a FlowStep for kind 6. invoke casts them back, so a slot filled with
     * the wrong type fails with ClassCastException only when invoke runs.
     */
    public final Object arg0;

    public final Object arg1;

    public final Object arg2;

    public final Object arg3;

    /**
     * Holds the value that invoke names onAction, onClick, dismiss, onDismiss or onSelect,
     * depending on kind. Constructors store an e8.a_2 here for every kind except 9, which stores
     * an e8.c_2.
     */
    public final P7.e_2 onAction;

    /**
     * Passed unchanged to the callee for kinds 1 to 9; for kind 0 it carries the length argument
     * of ActionCard instead.
     */
    public final int flags;

    /**
     * Kinds 1 to 9 forward it unchanged next to flags, while kind 0 first ORs in 1 and passes the
     * result through Z.b_2.D.
     */
    public final int changed;

    /**
     * Kind 4: the first parameter goes to onAction and the next four go to arg0 to arg3 in order,
     * with arg1 the only e8.c_2 among them.
     */
    public ComposeScreenLambda(e8.a_2 onAction, e8.a_2 arg0, e8.c_2 arg1, e8.a_2 arg2, e8.a_2 arg3, int flags, int changed) {
        this.kind = 4;

        this.onAction = onAction;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.flags = flags;
        this.changed = changed;
    }

    /**
     * Kind 2: parameters land out of declaration order, with the l0.r in arg3, the untyped value
     * in arg1, the String in arg0 and the AvatarSize in arg2. Case 2 hands them to AvatarKt.b as
     * arg3, arg1, arg0, arg2.
     */
    public ComposeScreenLambda(l0.r arg3, Object arg1, String arg0, AvatarSize arg2, e8.a_2 onAction, int flags, int changed) {
        this.kind = 2;

        this.arg3 = arg3;
        this.arg1 = arg1;
        this.arg0 = arg0;
        this.arg2 = arg2;
        this.onAction = onAction;
        this.flags = flags;
        this.changed = changed;
    }

    /**
     * Kind 0: the int length is stored in flags and the count in changed, so for this kind those
     * slots do not carry the pass-through values the other kinds use.
     */
    public ComposeScreenLambda(String drawable, String source, String message, int length, l0.r modifier, e8.a_2 dismiss, int count) {
        this.kind = 0;

        this.arg0 = drawable;
        this.arg1 = source;
        this.arg2 = message;
        this.flags = length;
        this.arg3 = modifier;
        this.onAction = dismiss;
        this.changed = count;
    }

    /**
     * Kind 8: AddNewChatBottomSheetKt.g later receives arg3, arg0, onAction, arg1, arg2, which is
     * exactly this constructor's parameter order.
     */
    public ComposeScreenLambda(l0.r arg3, ChatType arg0, e8.a_2 onAction, e8.c_2 arg1, AddNewChatViewModelFactory arg2, int flags, int changed) {
        this.kind = 8;

        this.arg3 = arg3;
        this.arg0 = arg0;
        this.onAction = onAction;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.flags = flags;
        this.changed = changed;
    }

    /**
     * Kind 9 is the only value the constructors give that reaches the default branch of invoke.
     * Here onAction holds an e8.c_2 and is passed last of the five objects to
     * ConversationListKt.g.
     */
    public ComposeScreenLambda(l0.r arg3, ConversationActionConfigProtocol arg0, ConversationListViewModelFactory arg1, List arg2, e8.c_2 onAction, int flags, int changed) {
        this.kind = 9;

        this.arg3 = arg3;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.onAction = onAction;
        this.flags = flags;
        this.changed = changed;
    }

    /**
     * Kind 6: the parameter order matches the argument order later used for
     * AddContactAndGroupBottomSheetKt.f.
     */
    public ComposeScreenLambda(FlowStep arg0, AddType arg1, e8.a_2 onAction, e8.a_2 arg2, l0.r arg3, int flags, int changed) {
        this.kind = 6;

        this.arg0 = arg0;
        this.arg1 = arg1;
        this.onAction = onAction;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.flags = flags;
        this.changed = changed;
    }

    /**
     * Kind 5: the three Strings go to arg0 to arg2 and the int fourth parameter goes into flags.
     * arg3 gets the e8.c_2 that case 5 passes as onConfirm right after onDismiss.
     */
    public ComposeScreenLambda(String arg0, String arg1, String arg2, int flags, e8.a_2 onAction, e8.c_2 arg3, int changed) {
        this.kind = 5;

        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.flags = flags;
        this.onAction = onAction;
        this.arg3 = arg3;
        this.changed = changed;
    }

    /**
     * Kind 7: the AddType comes first here but is stored in arg1, and case 7 still passes it first
     * to AddContactAndGroupBottomSheetKt.a, followed by the String from arg0.
     */
    public ComposeScreenLambda(AddType arg1, String arg0, e8.c_2 arg2, e8.a_2 onAction, l0.r arg3, int flags, int changed) {
        this.kind = 7;

        this.arg1 = arg1;
        this.arg0 = arg0;
        this.arg2 = arg2;
        this.onAction = onAction;
        this.arg3 = arg3;
        this.flags = flags;
        this.changed = changed;
    }

    /**
     * Kind 1: the second parameter, an l0.r, is kept in arg3, and case 1 restores the order arg0,
     * arg3, arg1, arg2, onAction for AvatarKt.f.
     */
    public ComposeScreenLambda(AvatarContent arg0, l0.r arg3, AvatarSize arg1, AvatarShape arg2, e8.a_2 onAction, int flags, int changed) {
        this.kind = 1;

        this.arg0 = arg0;
        this.arg3 = arg3;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.onAction = onAction;
        this.flags = flags;
        this.changed = changed;
    }

    /**
     * Kind 3: the order matches the call to C2CChatSettingKt.c, with the String id first and the
     * factory in arg2.
     */
    public ComposeScreenLambda(String arg0, l0.r arg3, e8.a_2 onAction, e8.a_2 arg1, C2CChatSettingViewModelFactory arg2, int flags, int changed) {
        this.kind = 3;

        this.arg0 = arg0;
        this.arg3 = arg3;
        this.onAction = onAction;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.flags = flags;
        this.changed = changed;
    }

    /**
     * Each branch first reads $changed as a Number, so a null or non-Number second argument fails
     * before any call. Kinds 1 to 9 then forward that int as the callee's last argument, while
     * kind 0 ignores it and derives its own value from the stored changed.
     */
    @Override
    public final Object invoke(Object $composer, Object $changed) {
        switch (this.kind) {
            case 0 -> {
                ((Number)$changed).intValue();
                // Example: a stored changed of 4 becomes 4 | 1 = 5 before Z.b_2.D is applied; a
                // value that is already odd is left as it is by the OR.
                int updatedChanged = Z.b_2.D(this.changed | 1);
                String drawable = (String)this.arg0;
                String source = (String)this.arg1;
                String message = (String)this.arg2;
                int length = this.flags;
                l0.r modifier = (l0.r)this.arg3;
                e8.a_2 dismiss = (e8.a_2)this.onAction;
                MineScreens.ActionCard(
                    drawable, 
                    source, 
                    message, 
                    length, 
                    modifier, 
                    dismiss, 
                    ((Z.l)$composer), 
                    updatedChanged
                );
                // ActionCard's result, if any, is not returned, so this branch always yields
                // C_2.a, while the other branches return their callee's value.
                return C_2.a;
            }
            case 1 -> {
                ((Number)$changed).intValue();
                AvatarContent content = (AvatarContent)this.arg0;
                l0.r modifier = (l0.r)this.arg3;
                AvatarSize size = (AvatarSize)this.arg1;
                AvatarShape shape = (AvatarShape)this.arg2;
                e8.a_2 onClick = (e8.a_2)this.onAction;
                int flags = this.flags;
                int changed = this.changed;
                return AvatarKt.f(
                    content, 
                    modifier, 
                    size, 
                    shape, 
                    onClick, 
                    flags, 
                    changed, 
                    ((Z.l)$composer), 
                    ((Number)$changed).intValue()
                );
            }
            case 2 -> {
                ((Number)$changed).intValue();
                l0.r modifier = (l0.r)this.arg3;
                Object content = this.arg1;
                String text = (String)this.arg0;
                AvatarSize size = (AvatarSize)this.arg2;
                e8.a_2 onClick = (e8.a_2)this.onAction;
                int flags = this.flags;
                int changed = this.changed;
                return AvatarKt.b(
                    modifier, 
                    content, 
                    text, 
                    size, 
                    onClick, 
                    flags, 
                    changed, 
                    ((Z.l)$composer), 
                    ((Number)$changed).intValue()
                );
            }
            case 3 -> {
                ((Number)$changed).intValue();
                l0.r modifier = (l0.r)this.arg3;
                String id = (String)this.arg0;
                e8.a_2 onAction = (e8.a_2)this.onAction;
                e8.a_2 onClick = (e8.a_2)this.arg1;
                C2CChatSettingViewModelFactory factory = (C2CChatSettingViewModelFactory)this.arg2;
                int flags = this.flags;
                int changed = this.changed;
                return C2CChatSettingKt.c(
                    id, 
                    modifier, 
                    onAction, 
                    onClick, 
                    factory, 
                    flags, 
                    changed, 
                    ((Z.l)$composer), 
                    ((Number)$changed).intValue()
                );
            }
            case 4 -> {
                ((Number)$changed).intValue();
                e8.a_2 onAction = (e8.a_2)this.onAction;
                e8.a_2 onClick = (e8.a_2)this.arg0;
                e8.c_2 onValueChange = (e8.c_2)this.arg1;
                e8.a_2 onConfirm = (e8.a_2)this.arg2;
                e8.a_2 onDismiss = (e8.a_2)this.arg3;
                int flags = this.flags;
                int changed = this.changed;
                return GroupChatSettingKt.y(
                    onAction, 
                    onClick, 
                    onValueChange, 
                    onConfirm, 
                    onDismiss, 
                    flags, 
                    changed, 
                    ((Z.l)$composer), 
                    ((Number)$changed).intValue()
                );
            }
            case 5 -> {
                ((Number)$changed).intValue();
                String title = (String)this.arg0;
                String value = (String)this.arg1;
                String hint = (String)this.arg2;
                e8.a_2 onDismiss = (e8.a_2)this.onAction;
                e8.c_2 onConfirm = (e8.c_2)this.arg3;
                int changed = this.changed;
                // flags is read straight from the field and passed fourth, between hint and
                // onDismiss, rather than next to changed as in the other kinds.
                return TextInputBottomSheetKt.a(
                    title, 
                    value, 
                    hint, 
                    this.flags, 
                    onDismiss, 
                    onConfirm, 
                    changed, 
                    ((Z.l)$composer), 
                    ((Number)$changed).intValue()
                );
            }
            case 6 -> {
                ((Number)$changed).intValue();
                FlowStep flowStep = (FlowStep)this.arg0;
                AddType detailName = (AddType)this.arg1;
                e8.a_2 onAction = (e8.a_2)this.onAction;
                e8.a_2 onClick = (e8.a_2)this.arg2;
                l0.r modifier = (l0.r)this.arg3;
                int flags = this.flags;
                int changed = this.changed;
                return AddContactAndGroupBottomSheetKt.f(
                    flowStep, 
                    detailName, 
                    onAction, 
                    onClick, 
                    modifier, 
                    flags, 
                    changed, 
                    ((Z.l)$composer), 
                    ((Number)$changed).intValue()
                );
            }
            case 7 -> {
                ((Number)$changed).intValue();
                AddType addType = (AddType)this.arg1;
                String text = (String)this.arg0;
                e8.c_2 onValueChange = (e8.c_2)this.arg2;
                e8.a_2 onAction = (e8.a_2)this.onAction;
                l0.r modifier = (l0.r)this.arg3;
                int flags = this.flags;
                int changed = this.changed;
                return AddContactAndGroupBottomSheetKt.a(
                    addType, 
                    text, 
                    onValueChange, 
                    onAction, 
                    modifier, 
                    flags, 
                    changed, 
                    ((Z.l)$composer), 
                    ((Number)$changed).intValue()
                );
            }
            case 8 -> {
                ((Number)$changed).intValue();
                l0.r modifier = (l0.r)this.arg3;
                ChatType chatType = (ChatType)this.arg0;
                e8.a_2 onAction = (e8.a_2)this.onAction;
                e8.c_2 onSelect = (e8.c_2)this.arg1;
                AddNewChatViewModelFactory factory = (AddNewChatViewModelFactory)this.arg2;
                int flags = this.flags;
                int changed = this.changed;
                return AddNewChatBottomSheetKt.g(
                    modifier, 
                    chatType, 
                    onAction, 
                    onSelect, 
                    factory, 
                    flags, 
                    changed, 
                    ((Z.l)$composer), 
                    ((Number)$changed).intValue()
                );
            }
            // Only kind 9 reaches here from the constructors. Any other value outside 0 to 8 would
            // also land here and cast the slots as for kind 9.
            default -> {
                ((Number)$changed).intValue();
                l0.r modifier = (l0.r)this.arg3;
                ConversationActionConfigProtocol actionConfig = (ConversationActionConfigProtocol)this.arg0;
                ConversationListViewModelFactory factory = (ConversationListViewModelFactory)this.arg1;
                List items = (List)this.arg2;
                e8.c_2 onSelect = (e8.c_2)this.onAction;
                int flags = this.flags;
                int changed = this.changed;
                return ConversationListKt.g(
                    modifier, 
                    actionConfig, 
                    factory, 
                    items, 
                    onSelect, 
                    flags, 
                    changed, 
                    ((Z.l)$composer), 
                    ((Number)$changed).intValue()
                );
            }
        }
    }
}
