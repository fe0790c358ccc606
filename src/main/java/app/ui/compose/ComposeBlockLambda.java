/*
 * Holds one captured pair of values, a flag word and a case number. On invoke it casts the
 * composer argument and forwards the pair to one of thirty composable targets. Cases 0 to 20 set
 * the lowest bit of the stored flags, pass the result through Z.b_2.D, call the target with the
 * composer and return P7.C_2.a. Case 21 onward, including the default, pass the stored flags
 * unchanged together with the integer handed to invoke, and return whatever the target returns.
 * Which field holds which argument depends on the constructor used, so callers must match the
 * order each case reads.
 */
package app.ui.compose;

import app.adoption.BooleanStateHolder;
import app.adoption.FlagStateHolder;
import app.cart.SatShortcut;
import app.chat.ChatMsg;
import app.chat.ChatViewModel;
import app.clue.LostPetViewModel;
import app.clue.PushOnceViewModel;
import app.compose.ComposeRuntime;
import app.composeui.AccountScreens;
import app.common.AppContext;
import app.login.UiState;
import app.pet.ReminderUiKt;
import app.profile.BindPhoneViewModel;
import app.profile.ChangePasswordViewModel;
import app.profile.ChangePhoneViewModel;
import app.profile.FeedbackViewModel;
import app.profile.LikeViewModel;
import app.profile.MineScreensKt;
import app.profile.NoticeCenterViewModel;
import app.profile.ProfileViewModel;
import app.profile.RealNameCertViewModel;
import app.profile.ReportHistoryViewModel;
import app.util4.AppUtils;

import io.trtc.tuikit.atomicx.albumpicker.model.BaseBean;
import io.trtc.tuikit.atomicx.albumpicker.model.BucketBean;
import io.trtc.tuikit.atomicx.albumpicker.ui.picker.AlbumPickerActivityKt;
import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.ActionItem;
import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.ActionSheetKt;
import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.ToastKt;
import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.ToastType;
import io.trtc.tuikit.atomicx.contactlist.ui.ContactListKt;
import io.trtc.tuikit.atomicx.contactlist.ui.addfriendandgroup.AddContactAndGroupBottomSheetKt;
import io.trtc.tuikit.atomicx.contactlist.viewmodels.DefaultContactItem;
import io.trtc.tuikit.atomicx.conversationlist.ui.ConversationListKt;
import io.trtc.tuikit.atomicx.messagelist.MessageReadReceiptDialogKt;
import io.trtc.tuikit.atomicx.messagelist.ui.messagerenderers.CreateGroupMessageRenderer;
import io.trtc.tuikit.atomicxcore.api.contact.ContactInfo;
import io.trtc.tuikit.atomicxcore.api.contact.GroupMember;
import io.trtc.tuikit.atomicxcore.api.conversation.ConversationInfo;
import io.trtc.tuikit.atomicxcore.api.message.MessageInfo;

import java.util.ArrayList;

// Restart lambda for composables taking two captured arguments; index selects
// which composable is called again with the captured arguments and changed flags.
public final class ComposeBlockLambda implements e8.e_2 {
    /**
     * Chooses the branch in invoke; 29 and any value outside 0 to 28, including negatives, fall to
     * the default branch.
     */
    public final int index;
    /**
     * Second captured value. Most branches cast it to e8.a_2 or e8.c_2, but branch 3 reads an
     * ArrayList, branch 5 an l0.r, branch 6 a String, branch 24 a ToastType and the default a
     * MessageInfo. Storing values in the wrong order therefore shows up as a ClassCastException
     * when invoke runs.
     */
    public final Object second;
    /**
     * First captured value, cast per branch to the view model, state holder, bean, string or list
     * the target expects.
     */
    public final Object first;
    /**
     * Flag word saved at construction. Branches 0 to 20 change a copy of it, and later branches
     * forward it exactly as stored.
     */
    public final int changed;

    /**
     * Parameter order here is (second, first), the reverse of the other constructor. Java picks
     * the most specific overload, so a call whose first argument has static type e8.a_2 lands
     * here, and that value is stored in second, not first.
     */
    public ComposeBlockLambda(e8.a_2 second, Object first, int changed, int index) {
        this.index = index;
        this.second = second;
        this.first = first;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int index = this.index;
        Z.l composer = (Z.l) composerObject;
        // Both casts run for every branch, but only branches 21 and above unbox changedValue; a
        // null there throws NullPointerException only on those branches.
        Integer changedValue = (Integer) changedObject;
        switch (index) {
            case 0:
                {
                    // Setting the lowest bit before conversion turns a stored 6 into 7, while a
                    // stored 7 stays 7; every branch up to 20 repeats this step.
                    int flags = Z.b_2.D(this.changed | 1);
                    // first is passed ahead of second to match the target's parameter order;
                    // branches 1 and 2 flip this and pass second first.
                    ImageGalleryUi.showImagePager((ImagePreviewState) first, (e8.a_2) this.second, composer, flags);
                    return P7.C_2.a;
                }
            case 1:
                {
                    int flags = Z.b_2.D(this.changed | 1);
                    AppContext.showFlagHolder((e8.a_2) this.second, (FlagStateHolder) first, composer, flags);
                    return P7.C_2.a;
                }
            case 2:
                {
                    int flags = Z.b_2.D(this.changed | 1);
                    AppContext.showBooleanState((e8.a_2) this.second, (BooleanStateHolder) first, composer, flags);
                    return P7.C_2.a;
                }
            case 3:
                {
                    int flags = Z.b_2.D(this.changed | 1);
                    // Both captured values are lists, so swapping them at construction would not
                    // fail a cast; the two lists would silently change places in the call.
                    com.bumptech.glide.c_2.v((ArrayList) first, (ArrayList) this.second, composer, flags);
                    return P7.C_2.a;
                }
            case 4:
                {
                    int flags = Z.b_2.D(this.changed | 1);
                    com.bumptech.glide.e_2.b((e8.a_2) this.second, (ChatViewModel) first, composer, flags);
                    return P7.C_2.a;
                }
            case 5:
                {
                    int flags = Z.b_2.D(this.changed | 1);
                    // The string in first precedes the l0.r read from second, so this branch needs
                    // the constructor that keeps the given order.
                    com.bumptech.glide.e_2.o((String) first, (l0.r) this.second, composer, flags);
                    return P7.C_2.a;
                }
            case 6:
                {
                    int flags = Z.b_2.D(this.changed | 1);
                    // Here first must be a ChatMsg and second a String, unlike the callback that
                    // most branches read from second.
                    com.bumptech.glide.e_2.f((ChatMsg) first, (String) this.second, composer, flags);
                    return P7.C_2.a;
                }
            case 7:
                {
                    int flags = Z.b_2.D(this.changed | 1);
                    AppUtils.SendCodeButton((UiState) first, (e8.a_2) this.second, composer, flags);
                    return P7.C_2.a;
                }
            case 8:
                {
                    int flags = Z.b_2.D(this.changed | 1);
                    com.bumptech.glide.d_2.T((SatShortcut) first, (e8.a_2) this.second, composer, flags);
                    return P7.C_2.a;
                }
            case 9:
                {
                    int flags = Z.b_2.D(this.changed | 1);
                    // From here through branch 19, second supplies the callback and leads the
                    // call, while first supplies the view model.
                    ComposeRuntime.showLikeControl((e8.a_2) this.second, (LikeViewModel) first, composer, flags);
                    return P7.C_2.a;
                }
            case 10:
                {
                    int flags = Z.b_2.D(this.changed | 1);
                    AccountScreens.showNoticeCenter((e8.a_2) this.second, (NoticeCenterViewModel) first, composer, flags);
                    return P7.C_2.a;
                }
            case 11:
                {
                    int flags = Z.b_2.D(this.changed | 1);
                    AccountScreens.showProfileScreen((e8.a_2) this.second, (ProfileViewModel) first, composer, flags);
                    return P7.C_2.a;
                }
            case 12:
                {
                    int flags = Z.b_2.D(this.changed | 1);
                    AccountScreens.FeedbackScreen((e8.a_2) this.second, (FeedbackViewModel) first, composer, flags);
                    return P7.C_2.a;
                }
            case 13:
                {
                    int flags = Z.b_2.D(this.changed | 1);
                    AccountScreens.ChangePasswordScreen((e8.a_2) this.second, (ChangePasswordViewModel) first, composer, flags);
                    return P7.C_2.a;
                }
            case 14:
                {
                    int flags = Z.b_2.D(this.changed | 1);
                    AccountScreens.RealNameCertScreen((e8.a_2) this.second, (RealNameCertViewModel) first, composer, flags);
                    return P7.C_2.a;
                }
            case 15:
                {
                    int flags = Z.b_2.D(this.changed | 1);
                    MineScreensKt.ChangePhoneScreen((e8.a_2) this.second, (ChangePhoneViewModel) first, composer, flags);
                    return P7.C_2.a;
                }
            case 16:
                {
                    int flags = Z.b_2.D(this.changed | 1);
                    MineScreensKt.ReportHistoryScreen((e8.a_2) this.second, (ReportHistoryViewModel) first, composer, flags);
                    return P7.C_2.a;
                }
            case 17:
                {
                    int flags = Z.b_2.D(this.changed | 1);
                    MineScreensKt.BindPhoneScreen((e8.a_2) this.second, (BindPhoneViewModel) first, composer, flags);
                    return P7.C_2.a;
                }
            case 18:
                {
                    int flags = Z.b_2.D(this.changed | 1);
                    com.bumptech.glide.d_2.L((e8.a_2) this.second, (PushOnceViewModel) first, composer, flags);
                    return P7.C_2.a;
                }
            case 19:
                {
                    int flags = Z.b_2.D(this.changed | 1);
                    com.bumptech.glide.d_2.G((e8.a_2) this.second, (LostPetViewModel) first, composer, flags);
                    return P7.C_2.a;
                }
            case 20:
                {
                    int flags = Z.b_2.D(this.changed | 1);
                    // first is cast to e8.g_2 here rather than to a view model, unlike the
                    // neighbouring branches.
                    ReminderUiKt.addCustomReminderDialog((e8.a_2) this.second, (e8.g_2) first, composer, flags);
                    return P7.C_2.a;
                }
            case 21:
                {
                    // From this branch on, the integer given to invoke is unboxed and becomes the
                    // last argument. The stored flags are passed unchanged, ahead of the composer.
                    int intValue = changedValue;
                    e8.c_2 callback = (e8.c_2) this.second;
                    int changed = this.changed;
                    // The target's own result becomes the value of invoke, instead of P7.C_2.a.
                    return AlbumPickerActivityKt.c((BaseBean) first, callback, changed, composer, intValue);
                }
            case 22:
                {
                    int intValue = changedValue;
                    e8.c_2 callback = (e8.c_2) this.second;
                    int changed = this.changed;
                    return AlbumPickerActivityKt.b((BucketBean) first, callback, changed, composer, intValue);
                }
            case 23:
                {
                    int intValue = changedValue;
                    e8.a_2 callback = (e8.a_2) this.second;
                    int changed = this.changed;
                    return ActionSheetKt.a((ActionItem) first, callback, changed, composer, intValue);
                }
            case 24:
                {
                    int intValue = changedValue;
                    // This branch stores a ToastType in second, not a callback, and the string to
                    // show in first.
                    ToastType toastType = (ToastType) this.second;
                    int changed = this.changed;
                    return ToastKt.a((String) first, toastType, changed, composer, intValue);
                }
            case 25:
                {
                    int intValue = changedValue;
                    e8.c_2 callback = (e8.c_2) this.second;
                    int changed = this.changed;
                    return ContactListKt.b((DefaultContactItem) first, callback, changed, composer, intValue);
                }
            case 26:
                {
                    int intValue = changedValue;
                    e8.c_2 callback = (e8.c_2) this.second;
                    int changed = this.changed;
                    return AddContactAndGroupBottomSheetKt.c((ContactInfo) first, callback, changed, composer, intValue);
                }
            case 27:
                {
                    int intValue = changedValue;
                    e8.c_2 callback = (e8.c_2) this.second;
                    int changed = this.changed;
                    return ConversationListKt.i((ConversationInfo) first, callback, changed, composer, intValue);
                }
            case 28:
                {
                    int intValue = changedValue;
                    e8.c_2 callback = (e8.c_2) this.second;
                    int changed = this.changed;
                    return MessageReadReceiptDialogKt.k((GroupMember) first, callback, changed, composer, intValue);
                }
            default:
                {
                    int intValue = changedValue;
                    // Reached for index 29 and for any index not matched above. first must be a
                    // CreateGroupMessageRenderer, which goes in the leading position, followed by
                    // the MessageInfo held in second.
                    MessageInfo message = (MessageInfo) this.second;
                    int changed = this.changed;
                    return CreateGroupMessageRenderer.a((CreateGroupMessageRenderer) first, message, changed, composer, intValue);
                }
        }
    }

    /**
     * Stores the arguments in the order given. When the first argument's static type is e8.a_2,
     * the other, more specific constructor is chosen instead.
     */
    public ComposeBlockLambda(Object first, Object second, int changed, int index) {
        this.index = index;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }
}
