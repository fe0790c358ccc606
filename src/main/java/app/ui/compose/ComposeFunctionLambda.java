/*
 * Captures three values, a flag word and a case number. On invoke it casts the composer argument
 * and forwards the three values to one of twenty-nine composable targets. Most branches set the
 * lowest bit of the stored flags, pass the result through Z.b_2.D, call the target and return
 * P7.C_2.a. Branches 14 to 20 forward the stored flags unchanged with the integer handed to invoke
 * and return the target's result. Four constructors place their typed parameter in different
 * fields, so which field holds a callback, view model or modifier depends on the constructor that
 * built the object.
 */
package app.ui.compose;

import app.adoption.SwitchState;
import app.address.AddressFormState;
import app.address.LogisticsScreensKt;
import app.article.CommentListViewModel;
import app.article.CommentViewModel;
import app.article.RecordViewModel;
import app.checkin.ExchangeViewModel;
import app.checkin.MainViewModel;
import app.checkin.PetListModel;
import app.checkin.PointsScreens;
import app.chat.order.ChatScreensKt;
import app.chat.order.SettingsBaseViewModel;
import app.composeui.AccountScreens;
import app.common.AppContext;
import app.core.SurveyUtils;
import app.home.FeedCardUiData;
import app.home.HomeScreenKt;
import app.home.HomeViewModel;
import app.pet.ReminderUiKt;
import app.profile.CountViewModel;
import app.profile.LogoutState;
import app.profile.MineScreensKt;
import app.questionnaire.QuestionnaireViewModel;
import app.ui.compose2.CalendarScreenKt;
import app.ui.compose2.RecordsViewModel;

import io.trtc.tuikit.atomicx.albumpicker.model.BaseBean;
import io.trtc.tuikit.atomicx.albumpicker.ui.previewer.AlbumPreviewerKt;
import io.trtc.tuikit.atomicx.messageinput.config.MessageInputConfigProtocol;
import io.trtc.tuikit.atomicx.messageinput.ui.MessageInputKt;
import io.trtc.tuikit.atomicx.messageinput.viewmodels.MessageInputViewModel;
import io.trtc.tuikit.atomicx.messagelist.ui.widgets.AuxiliaryTextPopupMenuKt;
import io.trtc.tuikit.atomicx.search.ui.SearchScreenKt;
import io.trtc.tuikit.atomicxcore.api.search.FriendSearchInfo;
import io.trtc.tuikit.atomicxcore.api.search.GroupSearchInfo;
import io.trtc.tuikit.atomicxcore.api.search.MessageSearchResultItem;

import java.util.List;

// Restart lambda for composables taking three captured arguments; index selects
// which composable is called again with the captured arguments and changed flags.
public final class ComposeFunctionLambda implements e8.e_2 {
    /**
     * Selects the branch; 28 and every unmatched value, including negatives, go to the default.
     */
    public final int index;
    /**
     * Usually a callback, but branch 4 reads a HomeViewModel from it and branch 16 a
     * MessageInputViewModel, so the constructor order must match the branch.
     */
    public final Object second;
    public final Object first;
    /**
     * Its role changes by branch. Branches 0, 5, 13, 15 and 16 read an l0.r modifier from it.
     * Branches 6, 8, 21, 23 to 26 and the default read a view model, and branch 14 reads a list.
     * Branches 18 to 20 read a search result.
     */
    public final Object third;
    /**
     * Saved flags; most branches set the lowest bit on a copy, while branches 14 to 20 forward the
     * value as stored.
     */
    public final int changed;

    /**
     * Parameter order is (second, first, third), so a leading argument typed e8.a_2 is stored in
     * second.
     */
    public ComposeFunctionLambda(e8.a_2 second, Object first, Object third, int changed, int index) {
        this.index = index;
        this.second = second;
        this.first = first;
        this.third = third;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // Unlike ComposeBlockLambda, the composer and the integer are cast inside each branch, so
        // a non-Integer second argument fails only in branches 14 to 20.
        switch (index) {
            case 0:
                {
                    Z.l composer = (Z.l) composerObject;
                    // A stored 4 becomes 4 | 1 = 5 before Z.b_2.D, and a stored 5 stays 5; every
                    // branch outside 14 to 20 does the same.
                    int flags = Z.b_2.D(this.changed | 1);
                    e8.a_2 callback = (e8.a_2) this.second;
                    l0.r modifier = (l0.r) this.third;
                    ImageGalleryUi.showImage((String) this.first, callback, modifier, composer, flags);
                    return P7.C_2.a;
                }
            case 1:
                {
                    Z.l composer = (Z.l) composerObject;
                    int flags = Z.b_2.D(this.changed | 1);
                    AppContext.showSwitchState((String) this.first, (e8.a_2) this.second, (SwitchState) this.third, composer, flags);
                    return P7.C_2.a;
                }
            case 2:
                {
                    Z.l composer = (Z.l) composerObject;
                    int flags = Z.b_2.D(this.changed | 1);
                    CalendarScreenKt.RecordEditor((u8.x_2) this.first, (e8.a_2) this.second, (e8.f_2) this.third, composer, flags);
                    return P7.C_2.a;
                }
            case 3:
                {
                    Z.l composer = (Z.l) composerObject;
                    int flags = Z.b_2.D(this.changed | 1);
                    CalendarScreenKt.renderSearchPanel((RecordsViewModel) this.first, (e8.c_2) this.second, (e8.c_2) this.third, composer, flags);
                    return P7.C_2.a;
                }
            case 4:
                {
                    Z.l composer = (Z.l) composerObject;
                    int flags = Z.b_2.D(this.changed | 1);
                    HomeViewModel viewModel = (HomeViewModel) this.second;
                    e8.e_2 content = (e8.e_2) this.third;
                    // second holds the HomeViewModel and third a content value typed e8.e_2, the
                    // same interface this class implements.
                    com.bumptech.glide.c_2.r((e8.c_2) this.first, viewModel, content, composer, flags);
                    return P7.C_2.a;
                }
            case 5:
                {
                    Z.l composer = (Z.l) composerObject;
                    int flags = Z.b_2.D(this.changed | 1);
                    // The call order is first, third, second, so the modifier in third comes
                    // before the callback in second.
                    HomeScreenKt.PetCard((FeedCardUiData) this.first, (l0.r) this.third, (e8.a_2) this.second, composer, flags);
                    return P7.C_2.a;
                }
            case 6:
                {
                    Z.l composer = (Z.l) composerObject;
                    int flags = Z.b_2.D(this.changed | 1);
                    e8.c_2 callback = (e8.c_2) this.first;
                    SettingsBaseViewModel viewModel = (SettingsBaseViewModel) this.third;
                    // Branches 6, 8, 9, 12, 21, 23, 24 and 25 read an e8.c_2 from first and put
                    // second's e8.a_2 first in the call. Each takes its last value from third.
                    ChatScreensKt.showPrivateMessageScreen((e8.a_2) this.second, callback, viewModel, composer, flags);
                    return P7.C_2.a;
                }
            case 7:
                {
                    Z.l composer = (Z.l) composerObject;
                    int flags = Z.b_2.D(this.changed | 1);
                    AccountScreens.DatePickerDialog((String) this.first, (e8.a_2) this.second, (e8.f_2) this.third, composer, flags);
                    return P7.C_2.a;
                }
            case 8:
                {
                    Z.l composer = (Z.l) composerObject;
                    int flags = Z.b_2.D(this.changed | 1);
                    e8.c_2 callback = (e8.c_2) this.first;
                    CountViewModel viewModel = (CountViewModel) this.third;
                    AccountScreens.RealNameScreen((e8.a_2) this.second, callback, viewModel, composer, flags);
                    return P7.C_2.a;
                }
            case 9:
                {
                    Z.l composer = (Z.l) composerObject;
                    int flags = Z.b_2.D(this.changed | 1);
                    e8.c_2 callback = (e8.c_2) this.first;
                    LogoutState state = (LogoutState) this.third;
                    MineScreensKt.LogoutScreen((e8.a_2) this.second, callback, state, composer, flags);
                    return P7.C_2.a;
                }
            case 10:
                {
                    Z.l composer = (Z.l) composerObject;
                    int flags = Z.b_2.D(this.changed | 1);
                    // first is cast to u8.x_2 and third to e8.f_2, as in branch 2, but the
                    // callback from second is an e8.c_2 here.
                    com.bumptech.glide.d_2.Q((u8.x_2) this.first, (e8.c_2) this.second, (e8.f_2) this.third, composer, flags);
                    return P7.C_2.a;
                }
            case 11:
                {
                    Z.l composer = (Z.l) composerObject;
                    int flags = Z.b_2.D(this.changed | 1);
                    // Two strings are read here, from first and third, so swapping them would pass
                    // the casts unnoticed.
                    com.bumptech.glide.e_2.S((String) this.first, (e8.c_2) this.second, (String) this.third, composer, flags);
                    return P7.C_2.a;
                }
            case 12:
                {
                    Z.l composer = (Z.l) composerObject;
                    int flags = Z.b_2.D(this.changed | 1);
                    e8.c_2 callback = (e8.c_2) this.first;
                    e8.a_2 action = (e8.a_2) this.third;
                    com.bumptech.glide.e_2.K((e8.a_2) this.second, callback, action, composer, flags);
                    return P7.C_2.a;
                }
            case 13:
                {
                    Z.l composer = (Z.l) composerObject;
                    int flags = Z.b_2.D(this.changed | 1);
                    e8.c_2 callback = (e8.c_2) this.second;
                    l0.r modifier = (l0.r) this.third;
                    ReminderUiKt.dropdownSelector((String) this.first, callback, modifier, composer, flags);
                    return P7.C_2.a;
                }
            case 14:
                {
                    Z.l composer = (Z.l) composerObject;
                    // Unboxing the integer throws NullPointerException on null. It becomes the
                    // final argument after the composer, while the stored flags are passed
                    // unmodified.
                    int intValue = (Integer) changedObject;
                    List list = (List) this.third;
                    int changed = this.changed;
                    // The target's own return value is handed back rather than P7.C_2.a, and the
                    // same holds through branch 20.
                    return AlbumPreviewerKt.d((e8.a_2) this.second, (BaseBean) this.first, list, changed, composer, intValue);
                }
            case 15:
                {
                    Z.l composer = (Z.l) composerObject;
                    int intValue = (Integer) changedObject;
                    e8.c_2 callback = (e8.c_2) this.second;
                    int changed = this.changed;
                    // third, an l0.r, leads the call and first follows as the bean; this matches
                    // the field that the l0.r-first constructor fills.
                    return AlbumPreviewerKt.g((l0.r) this.third, (BaseBean) this.first, callback, changed, composer, intValue);
                }
            case 16:
                {
                    Z.l composer = (Z.l) composerObject;
                    int intValue = (Integer) changedObject;
                    MessageInputViewModel viewModel = (MessageInputViewModel) this.second;
                    int changed = this.changed;
                    // The config comes from first and the view model from second, with the
                    // modifier from third leading.
                    return MessageInputKt.l((l0.r) this.third, (MessageInputConfigProtocol) this.first, viewModel, changed, composer, intValue);
                }
            case 17:
                {
                    Z.l composer = (Z.l) composerObject;
                    int intValue = (Integer) changedObject;
                    e8.a_2 action = (e8.a_2) this.third;
                    int changed = this.changed;
                    // All three values are cast to e8.a_2 and passed in the order second, first,
                    // third, so a swapped constructor call would not fail a cast.
                    return AuxiliaryTextPopupMenuKt.c((e8.a_2) this.second, (e8.a_2) this.first, action, changed, composer, intValue);
                }
            case 18:
                {
                    Z.l composer = (Z.l) composerObject;
                    int intValue = (Integer) changedObject;
                    e8.a_2 callback = (e8.a_2) this.second;
                    int changed = this.changed;
                    // Branches 18 to 20 take a string from first, a search result from third and a
                    // callback from second, and pass the result ahead of the callback.
                    return SearchScreenKt.G((String) this.first, (MessageSearchResultItem) this.third, callback, changed, composer, intValue);
                }
            case 19:
                {
                    Z.l composer = (Z.l) composerObject;
                    int intValue = (Integer) changedObject;
                    e8.a_2 callback = (e8.a_2) this.second;
                    int changed = this.changed;
                    return SearchScreenKt.j((String) this.first, (FriendSearchInfo) this.third, callback, changed, composer, intValue);
                }
            case 20:
                {
                    Z.l composer = (Z.l) composerObject;
                    int intValue = (Integer) changedObject;
                    e8.a_2 callback = (e8.a_2) this.second;
                    int changed = this.changed;
                    return SearchScreenKt.d((String) this.first, (GroupSearchInfo) this.third, callback, changed, composer, intValue);
                }
            case 21:
                {
                    Z.l composer = (Z.l) composerObject;
                    int flags = Z.b_2.D(this.changed | 1);
                    e8.c_2 callback = (e8.c_2) this.first;
                    ExchangeViewModel viewModel = (ExchangeViewModel) this.third;
                    PointsScreens.LotteryRecordScreen((e8.a_2) this.second, callback, viewModel, composer, flags);
                    return P7.C_2.a;
                }
            case 22:
                {
                    Z.l composer = (Z.l) composerObject;
                    int flags = Z.b_2.D(this.changed | 1);
                    PetListModel model = (PetListModel) this.first;
                    e8.c_2 callback = (e8.c_2) this.third;
                    // Here first holds the model and third the callback, the reverse of the
                    // neighbouring points screens.
                    PointsScreens.LotteryScreen((e8.a_2) this.second, model, callback, composer, flags);
                    return P7.C_2.a;
                }
            case 23:
                {
                    Z.l composer = (Z.l) composerObject;
                    int flags = Z.b_2.D(this.changed | 1);
                    e8.c_2 callback = (e8.c_2) this.first;
                    MainViewModel viewModel = (MainViewModel) this.third;
                    PointsScreens.PointsCenterScreen((e8.a_2) this.second, callback, viewModel, composer, flags);
                    return P7.C_2.a;
                }
            case 24:
                {
                    Z.l composer = (Z.l) composerObject;
                    int flags = Z.b_2.D(this.changed | 1);
                    e8.c_2 callback = (e8.c_2) this.first;
                    RecordViewModel viewModel = (RecordViewModel) this.third;
                    com.bumptech.glide.c_2.u((e8.a_2) this.second, callback, viewModel, composer, flags);
                    return P7.C_2.a;
                }
            case 25:
                {
                    Z.l composer = (Z.l) composerObject;
                    int flags = Z.b_2.D(this.changed | 1);
                    e8.c_2 callback = (e8.c_2) this.first;
                    CommentListViewModel viewModel = (CommentListViewModel) this.third;
                    com.bumptech.glide.c_2.F((e8.a_2) this.second, callback, viewModel, composer, flags);
                    return P7.C_2.a;
                }
            case 26:
                {
                    Z.l composer = (Z.l) composerObject;
                    int flags = Z.b_2.D(this.changed | 1);
                    // The string in first leads, then the e8.a_2 from second, then the
                    // CommentViewModel from third.
                    com.bumptech.glide.c_2.e((String) this.first, (e8.a_2) this.second, (CommentViewModel) this.third, composer, flags);
                    return P7.C_2.a;
                }
            case 27:
                {
                    Z.l composer = (Z.l) composerObject;
                    int flags = Z.b_2.D(this.changed | 1);
                    // The form state from first leads, and third is read as an e8.c_2 after
                    // second's e8.a_2.
                    LogisticsScreensKt.AddressEditForm((AddressFormState) this.first, (e8.a_2) this.second, (e8.c_2) this.third, composer, flags);
                    return P7.C_2.a;
                }
            default:
                {
                    // Reached for index 28 and every index not matched above. It expects a string
                    // in first and a QuestionnaireViewModel in third.
                    Z.l composer = (Z.l) composerObject;
                    int flags = Z.b_2.D(this.changed | 1);
                    SurveyUtils.SurveyDetailScreen((String) this.first, (e8.a_2) this.second, (QuestionnaireViewModel) this.third, composer, flags);
                    return P7.C_2.a;
                }
        }
    }

    /**
     * Order is (first, third, second), with the e8.a_2 given last and stored in second.
     */
    public ComposeFunctionLambda(Object first, Object third, e8.a_2 second, int changed, int index) {
        this.index = index;
        this.first = first;
        this.third = third;
        this.second = second;
        this.changed = changed;
    }

    /**
     * Stores each argument in the field of the same name.
     */
    public ComposeFunctionLambda(Object first, Object second, Object third, int changed, int index) {
        this.index = index;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
    }

    /**
     * A leading l0.r is stored in third, the field that branches 0, 5, 13, 15 and 16 read as a
     * modifier.
     */
    public ComposeFunctionLambda(l0.r third, Object first, Object second, int changed, int index) {
        this.index = index;
        this.third = third;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }
}
