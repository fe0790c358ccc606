/*
 * Stores up to four object arguments and two ints for one of twenty-two call targets and replays
 * them when invoked with a Composer and an Integer. classId picks the target: cases 0 through 20
 * by number, and every other value, including the 21 set by the String constructor, goes to
 * SearchScreenKt.o. The objects live in four untyped slots that each constructor fills in its own
 * order. Each case reads them back in the order the callee expects, so a constructor and the cases
 * it feeds must change together. Cases 0 to 4 return Unit, and the rest return the callee's
 * result.
 */
package app.ui.compose;

import app.chat.ChatInputKt;
import app.json.UserData;
import app.mine.ProfileCardKt;
import app.pet.ReminderUiKt;

import io.trtc.tuikit.atomicx.albumpicker.model.BaseBean;
import io.trtc.tuikit.atomicx.albumpicker.ui.previewer.AlbumPreviewerKt;
import io.trtc.tuikit.atomicx.contactlist.ui.ContactListKt;
import io.trtc.tuikit.atomicx.contactlist.ui.addfriendandgroup.AddContactAndGroupBottomSheetKt;
import io.trtc.tuikit.atomicx.contactlist.ui.addnewchat.GroupTypeSelectionBottomSheetKt;
import io.trtc.tuikit.atomicx.contactlist.ui.blacklist.BlacklistKt;
import io.trtc.tuikit.atomicx.contactlist.ui.mygroup.MyGroupKt;
import io.trtc.tuikit.atomicx.contactlist.viewmodels.AddContactAndGroupViewModelFactory;
import io.trtc.tuikit.atomicx.contactlist.viewmodels.AddNewChatViewModel;
import io.trtc.tuikit.atomicx.contactlist.viewmodels.AddType;
import io.trtc.tuikit.atomicx.contactlist.viewmodels.BlacklistViewModelFactory;
import io.trtc.tuikit.atomicx.contactlist.viewmodels.ContactListViewModelFactory;
import io.trtc.tuikit.atomicx.contactlist.viewmodels.MyGroupViewModelFactory;
import io.trtc.tuikit.atomicx.emojipicker.model.Emoji;
import io.trtc.tuikit.atomicx.emojipicker.ui.EmojiPickerKt;
import io.trtc.tuikit.atomicx.messageinput.config.MessageInputConfigProtocol;
import io.trtc.tuikit.atomicx.messageinput.ui.MessageInputKt;
import io.trtc.tuikit.atomicx.messageinput.viewmodels.MessageInputViewModelFactory;
import io.trtc.tuikit.atomicx.messagelist.MessageReadReceiptDialogKt;
import io.trtc.tuikit.atomicx.messagelist.ui.MessageListKt;
import io.trtc.tuikit.atomicx.messagelist.ui.widgets.ReactionDetailSheetKt;
import io.trtc.tuikit.atomicx.messagelist.viewmodels.MessageListViewModel;
import io.trtc.tuikit.atomicx.messagelist.viewmodels.MessageReadReceiptViewModel;
import io.trtc.tuikit.atomicx.search.ui.SearchContactScreenKt;
import io.trtc.tuikit.atomicx.search.ui.SearchGroupScreenKt;
import io.trtc.tuikit.atomicx.search.ui.SearchMessageInConversationScreenKt;
import io.trtc.tuikit.atomicx.search.ui.SearchMessageScreenKt;
import io.trtc.tuikit.atomicx.search.ui.SearchScreenKt;
import io.trtc.tuikit.atomicxcore.api.message.MessageInfo;
import io.trtc.tuikit.atomicxcore.api.message.MessageReaction;
import io.trtc.tuikit.atomicxcore.api.search.FriendSearchInfo;
import io.trtc.tuikit.atomicxcore.api.search.GroupSearchInfo;
import io.trtc.tuikit.atomicxcore.api.search.MessageSearchResultItem;

import java.util.List;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class ComposeSearchLambdaWrapper implements functions.Function2 {
    /**
     * Fixed at construction: five constructors take it from their last parameter, and four set it
     * to 21, 15, 16 or 3.
     */
    public final int classId;
    /**
     * Generic argument slots; the type a case casts a slot to must match what the constructor
     * stored, otherwise invoke fails with ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * In most cases firstInt is the changed mask and secondInt an extra int passed unchanged; case
     * 3 reverses this, using firstInt as a plain argument and secondInt as the mask.
     */
    public final int firstInt;
    public final int secondInt;

    /**
     * Fills first with the Modifier, second with the owner, third with the Function0 and fourth
     * with the Function1; cases 9 and 10 read their Function0, Modifier and Function1 from exactly
     * those slots.
     */
    public ComposeSearchLambdaWrapper(functions.Function0 function0, Modifier modifier, androidx.lifecycle.a0_2 owner, functions.Function1 function1, int i, int i2, int i3) {
        this.classId = i3;
        this.third = function0;
        this.first = modifier;
        this.second = owner;
        this.fourth = function1;
        this.firstInt = i;
        this.secondInt = i2;
    }

    /**
     * Fixes classId at 21, which only the default branch handles: SearchScreenKt.o gets first,
     * fourth, third, second, which is str, function1, function0, function02 in constructor order.
     */
    public ComposeSearchLambdaWrapper(String str, functions.Function1 function1, functions.Function0 function0, functions.Function0 function02, int i, int i2) {
        this.classId = 21;
        this.first = str;
        this.fourth = function1;
        this.third = function0;
        this.second = function02;
        this.firstInt = i;
        this.secondInt = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both arguments are unpacked once for every case, so a null Integer throws here before
        // any branch runs.
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // classId selects the composable this lambda forwards to
        switch (this.classId) {
            case 0:
                // Cases 0 to 4 set the lowest bit of the stored mask before updateChangedFlags and
                // pass that result to the callee in place of the Integer argument, whose value
                // they ignore.
                int flags0 = runtime.RecomposeFlags.updateChangedFlags(this.firstInt | 1);
                String str = (String) this.first;
                String str2 = (String) this.second;
                functions.Function0 function0 = (functions.Function0) this.third;
                functions.Function1 function1 = (functions.Function1) this.fourth;
                // Case 0 reads first and second as the two Strings, third as the Function0 and
                // fourth as the Function1, so a constructor feeding it must fill the slots that
                // way.
                app.core.Dialogs.DatePickerDialog(str, str2, function0, function1, composer, flags0, this.secondInt);
                return lang.Unit.INSTANCE;
            case 1:
                int flags1 = runtime.RecomposeFlags.updateChangedFlags(this.firstInt | 1);
                String str3 = (String) this.first;
                Modifier modifier = (Modifier) this.second;
                functions.Function2 function2 = (functions.Function2) this.third;
                functions.Function2 function22 = (functions.Function2) this.fourth;
                com.bumptech.glide.e_2.H(str3, modifier, function2, function22, composer, flags1, this.secondInt);
                return lang.Unit.INSTANCE;
            case 2:
                int flags2 = runtime.RecomposeFlags.updateChangedFlags(this.firstInt | 1);
                String str4 = (String) this.first;
                functions.Function1 function13 = (functions.Function1) this.fourth;
                String str5 = (String) this.second;
                Modifier modifier2 = (Modifier) this.third;
                int i = this.secondInt;
                // fourth holds the Function1 yet is passed second, matching the constructor that
                // takes a Function1 as its second parameter and stores it in fourth.
                ChatInputKt.TextInputField(str4, function13, str5, modifier2, composer, flags2, i);
                return lang.Unit.INSTANCE;
            case 3:
                // Here the mask comes from secondInt: the UserData constructor stores its first
                // int as firstInt, which UserProfileCard receives as an ordinary argument, and its
                // last int as secondInt.
                int flags3 = runtime.RecomposeFlags.updateChangedFlags(this.secondInt | 1);
                UserData userData = (UserData) this.first;
                int i2 = this.firstInt;
                Modifier modifier3 = (Modifier) this.second;
                functions.Function1 function14 = (functions.Function1) this.fourth;
                functions.Function0 function02 = (functions.Function0) this.third;
                ProfileCardKt.UserProfileCard(userData, i2, modifier3, function14, function02, composer, flags3);
                return lang.Unit.INSTANCE;
            case 4:
                int flags4 = runtime.RecomposeFlags.updateChangedFlags(this.firstInt | 1);
                String str6 = (String) this.first;
                functions.Function0 function03 = (functions.Function0) this.third;
                String str7 = (String) this.second;
                ComposableLambda content = (ComposableLambda) this.fourth;
                int i3 = this.secondInt;
                // The Function0 sits in third and is passed second, the layout produced by the
                // constructor that takes a Function0 second.
                ReminderUiKt.dialogScaffold(str6, function03, str7, content, composer, flags4, i3);
                return lang.Unit.INSTANCE;
            case 5:
                // Cases 5 onward pass both stored ints, the Composer and the raw Integer straight
                // through and return whatever the callee returns, with no flag handling here.
                return AlbumPreviewerKt.e((Modifier) this.first, (BaseBean) this.second, (List) this.third, (functions.Function1) this.fourth, this.firstInt, this.secondInt, (Composer) obj, intValue);
            case 6:
                return ContactListKt.m((Modifier) this.first, (functions.Function1) this.fourth, (functions.Function1) this.second, (ContactListViewModelFactory) this.third, this.firstInt, this.secondInt, (Composer) obj, intValue);
            case 7:
                // Cases 7 and 8 read first, third, second, fourth, which restores the parameter
                // order of the constructor that takes a Function0 second.
                return AddContactAndGroupBottomSheetKt.j((AddType) this.first, (functions.Function0) this.third, (Modifier) this.second, (AddContactAndGroupViewModelFactory) this.fourth, this.firstInt, this.secondInt, (Composer) obj, intValue);
            case 8:
                return GroupTypeSelectionBottomSheetKt.b((AddNewChatViewModel) this.first, (functions.Function0) this.third, (Modifier) this.second, (functions.Function1) this.fourth, this.firstInt, this.secondInt, (Composer) obj, intValue);
            case 9:
                return BlacklistKt.b((functions.Function0) this.third, (Modifier) this.first, (BlacklistViewModelFactory) this.second, (functions.Function1) this.fourth, this.firstInt, this.secondInt, (Composer) obj, intValue);
            case 10:
                return MyGroupKt.b((functions.Function0) this.third, (Modifier) this.first, (MyGroupViewModelFactory) this.second, (functions.Function1) this.fourth, this.firstInt, this.secondInt, (Composer) obj, intValue);
            case 11:
                return EmojiPickerKt.e((Emoji) this.first, (functions.Function0) this.third, (functions.Function0) this.second, (Modifier) this.fourth, this.firstInt, this.secondInt, (Composer) obj, intValue);
            case 12:
                return EmojiPickerKt.c((Modifier) this.first, (functions.Function2) this.second, (functions.Function0) this.third, (functions.Function0) this.fourth, this.firstInt, this.secondInt, (Composer) obj, intValue);
            case 13:
                return MessageInputKt.p((String) this.first, (Modifier) this.second, (MessageInputConfigProtocol) this.third, (MessageInputViewModelFactory) this.fourth, this.firstInt, this.secondInt, (Composer) obj, intValue);
            case 14:
                return MessageReadReceiptDialogKt.o((MessageInfo) this.first, (MessageReadReceiptViewModel) this.second, (functions.Function0) this.third, (functions.Function1) this.fourth, this.firstInt, this.secondInt, (Composer) obj, intValue);
            case 15:
                // The two Function1 slots are read fourth and then third, which undoes the swapped
                // storage in the classId 15 constructor.
                return MessageListKt.i((Modifier) this.first, (MessageListViewModel) this.second, (functions.Function1) this.fourth, (functions.Function1) this.third, this.firstInt, this.secondInt, (Composer) obj, intValue);
            case 16:
                // The order second, fourth, first, third undoes the classId 16 constructor, which
                // stores the Modifier in second and the String in first.
                return ReactionDetailSheetKt.f((Modifier) this.second, (MessageReaction) this.fourth, (String) this.first, (functions.Function0) this.third, this.firstInt, this.secondInt, (Composer) obj, intValue);
            case 17:
                // Cases 17 to 20 share one layout: the search result in second, the String in
                // first, the Function0 in third and the Modifier in fourth, exactly what the
                // (Object, String, Function0, Modifier) constructor fills.
                return SearchContactScreenKt.c((FriendSearchInfo) this.second, (String) this.first, (functions.Function0) this.third, (Modifier) this.fourth, this.firstInt, this.secondInt, (Composer) obj, intValue);
            case 18:
                return SearchGroupScreenKt.c((GroupSearchInfo) this.second, (String) this.first, (functions.Function0) this.third, (Modifier) this.fourth, this.firstInt, this.secondInt, (Composer) obj, intValue);
            case 19:
                return SearchMessageInConversationScreenKt.i((MessageInfo) this.second, (String) this.first, (functions.Function0) this.third, (Modifier) this.fourth, this.firstInt, this.secondInt, (Composer) obj, intValue);
            case 20:
                return SearchMessageScreenKt.a((MessageSearchResultItem) this.second, (String) this.first, (functions.Function0) this.third, (Modifier) this.fourth, this.firstInt, this.secondInt, (Composer) obj, intValue);
            default:
                // Reached for 21 and for any other id outside 0 to 20, which then must carry
                // SearchScreenKt.o's slot types.
                return SearchScreenKt.o((String) this.first, (functions.Function1) this.fourth, (functions.Function0) this.third, (functions.Function0) this.second, this.firstInt, this.secondInt, (Composer) obj, intValue);
        }
    }

    /**
     * Stores the Function0 in third and the next two objects in second and fourth, a layout that
     * cases 4, 7 and 8 read back in constructor order.
     */
    public ComposeSearchLambdaWrapper(Object obj, functions.Function0 function0, Object obj2, Object obj3, int i, int i2, int i3) {
        this.classId = i3;
        this.first = obj;
        this.third = function0;
        this.second = obj2;
        this.fourth = obj3;
        this.firstInt = i;
        this.secondInt = i2;
    }

    /**
     * Stores the Function1 in fourth and the last two objects in second and third, a layout that
     * case 2 reads back in constructor order.
     */
    public ComposeSearchLambdaWrapper(Object obj, functions.Function1 function1, Object obj2, Object obj3, int i, int i2, int i3) {
        this.classId = i3;
        this.first = obj;
        this.fourth = function1;
        this.second = obj2;
        this.third = obj3;
        this.firstInt = i;
        this.secondInt = i2;
    }

    /**
     * Fills the four slots in parameter order; with it, case 1 for example passes them as first,
     * second, third, fourth.
     */
    public ComposeSearchLambdaWrapper(Object obj, Object obj2, Object obj3, Object obj4, int i, int i2, int i3) {
        this.classId = i3;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
        this.firstInt = i;
        this.secondInt = i2;
    }

    /**
     * Stores the String in first and the other object in second, so cases 17 to 20 recover the
     * constructor's order by reading second, first, third, fourth.
     */
    public ComposeSearchLambdaWrapper(Object obj, String str, functions.Function0 function0, Modifier modifier, int i, int i2, int i3) {
        this.classId = i3;
        this.second = obj;
        this.first = str;
        this.third = function0;
        this.fourth = modifier;
        this.firstInt = i;
        this.secondInt = i2;
    }

    public ComposeSearchLambdaWrapper(Modifier modifier, MessageListViewModel messageListViewModel, functions.Function1 function1, functions.Function1 function12, int i, int i2) {
        this.classId = 15;
        this.first = modifier;
        this.second = messageListViewModel;
        this.fourth = function1;
        this.third = function12;
        this.firstInt = i;
        this.secondInt = i2;
    }

    public ComposeSearchLambdaWrapper(Modifier modifier, MessageReaction messageReaction, String str, functions.Function0 function0, int i, int i2) {
        this.classId = 16;
        this.second = modifier;
        this.fourth = messageReaction;
        this.first = str;
        this.third = function0;
        this.firstInt = i;
        this.secondInt = i2;
    }

    public ComposeSearchLambdaWrapper(UserData userData, int i, Modifier modifier, functions.Function1 function1, functions.Function0 function0, int i2) {
        this.classId = 3;
        this.first = userData;
        this.firstInt = i;
        this.second = modifier;
        this.fourth = function1;
        this.third = function0;
        this.secondInt = i2;
    }
}
