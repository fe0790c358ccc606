/*
 * Packs the arguments of six composable screens into one Function2, so that a screen can be called
 * again with the composer and changed value that Compose supplies. Each constructor fills the same
 * eight slots and either fixes the mode or takes it as a parameter, and invoke casts the slots
 * back to the types the chosen target expects. Mode 0 rebuilds changed flags from the stored bits
 * and returns Unit. Modes 1 to 5 pass paramKey, changedBits and the caller's changed value to a
 * library call and return its result.
 */
package app.adoption;

import app.common.AppContext;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.azorderedlist.AZOrderedListConfig;
import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.azorderedlist.AZOrderedListKt;
import io.trtc.tuikit.atomicx.chatsetting.ui.GroupChatSettingKt;
import io.trtc.tuikit.atomicx.chatsetting.viewmodels.GroupChatSettingViewModelFactory;
import io.trtc.tuikit.atomicx.conversationlist.ui.ConversationListKt;
import io.trtc.tuikit.atomicx.search.ui.SearchMessageInConversationScreenKt;
import io.trtc.tuikit.atomicx.search.ui.SearchScreenKt;
import io.trtc.tuikit.atomicxcore.api.conversation.ConversationInfo;
import io.trtc.tuikit.atomicxcore.api.search.MessageSearchResultItem;
import java.util.List;
import androidx.compose.ui.Modifier;
import app.json.JsonObject;

public final class ComposeScreenLambda implements Function2 {
   // Selects which composable this lambda calls.
   public final int mode;
   /**
    * The slots are untyped so that one class can serve every mode. The type each slot holds, and
    * the position it is passed in, is set by that mode's branch in invoke, not by the field name.
    */
   public final Object firstArg;
   public final Object secondArg;
   public final Object thirdArg;
   public final Object fourthArg;
   public final Function fifthArg;
   public final Object sixthArg;
   /**
    * Mode 0 passes this int as the second argument of showContent. Modes 1 to 5 pass it as the
    * first of two trailing ints before the composer.
    */
   public final int paramKey;
   public final int changedBits;

   /**
    * Fixes mode 4. Each argument lands in the slot of the same name, and the branch passes the
    * slots back in this parameter order.
    */
   public ComposeScreenLambda(MessageSearchResultItem firstArg, String secondArg, Function0 thirdArg, Function1 fourthArg, Function1 fifthArg, Modifier sixthArg, int paramKey, int changedBits) {
      super();
      this.mode = 4;
      this.firstArg = firstArg;
      this.secondArg = secondArg;
      this.thirdArg = thirdArg;
      this.fourthArg = fourthArg;
      this.fifthArg = fifthArg;
      this.sixthArg = sixthArg;
      this.paramKey = paramKey;
      this.changedBits = changedBits;
   }

   /**
    * Fixes mode 2. The Modifier goes to fourthArg and the second Function0 goes to secondArg, so
    * that invoke's branch hands them back to the group chat setting call in this same parameter
    * order.
    */
   public ComposeScreenLambda(String firstArg, Modifier fourthArg, Function0 thirdArg, Function1 fifthArg, Function0 secondArg, GroupChatSettingViewModelFactory sixthArg, int paramKey, int changedBits) {
      super();
      this.mode = 2;
      this.firstArg = firstArg;
      this.fourthArg = fourthArg;
      this.thirdArg = thirdArg;
      this.fifthArg = fifthArg;
      this.secondArg = secondArg;
      this.sixthArg = sixthArg;
      this.paramKey = paramKey;
      this.changedBits = changedBits;
   }

   /**
    * Takes the mode from the caller, and is the only constructor that can set modes 1, 3, 5 or
    * higher. The second parameter lands in thirdArg and the third in secondArg. Every mode above 4
    * goes to the default search-screen branch, and any wrong slot type fails only when invoke
    * casts it.
    */
   public ComposeScreenLambda(Object firstArg, Object thirdArg, Object secondArg, Function fourthArg, Function fifthArg, Object sixthArg, int paramKey, int changedBits, int mode) {
      super();
      this.mode = mode;
      this.firstArg = firstArg;
      this.thirdArg = thirdArg;
      this.secondArg = secondArg;
      this.fourthArg = fourthArg;
      this.fifthArg = fifthArg;
      this.sixthArg = sixthArg;
      this.paramKey = paramKey;
      this.changedBits = changedBits;
   }

   /**
    * Fixes mode 0. The first Function0 goes to thirdArg and the second to secondArg, which matches
    * the order in which showContent receives them.
    */
   public ComposeScreenLambda(JsonObject firstArg, int paramKey, Function0 thirdArg, Function0 secondArg, Function0 fourthArg, Function0 fifthArg, Function0 sixthArg, int changedBits) {
      super();
      this.mode = 0;
      this.firstArg = firstArg;
      this.paramKey = paramKey;
      this.thirdArg = thirdArg;
      this.secondArg = secondArg;
      this.fourthArg = fourthArg;
      this.fifthArg = fifthArg;
      this.sixthArg = sixthArg;
      this.changedBits = changedBits;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch (this.mode) {
         case 0: {
            Composer composer = (Composer)composerArg;
            // Bit 0 is ORed in before updateChangedFlags so the stored flags serve a forced call;
            // for example, stored bits 4 become 5.
            int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
            AppContext.showContent((JsonObject)this.firstArg, this.paramKey, (Function0)this.thirdArg, (Function0)this.secondArg, (Function0)this.fourthArg, (Function0)this.fifthArg, (Function0)this.sixthArg, composer, flags);
            return Unit.INSTANCE;
         }
         case 1: {
            Composer composer = (Composer)composerArg;
            // Modes 1 to 5 each unbox the caller's changed value from an Integer and throw
            // ClassCastException for any other type.
            int changed = (Integer)changedArg;
            return AZOrderedListKt.g((Modifier)this.firstArg, (List)this.thirdArg, (AZOrderedListConfig)this.secondArg, (Function2)this.fourthArg, (Function2)this.fifthArg, (Function1)this.sixthArg, this.paramKey, this.changedBits, composer, changed);
         }
         case 2: {
            Composer composer = (Composer)composerArg;
            int changed = (Integer)changedArg;
            return GroupChatSettingKt.u((String)this.firstArg, (Modifier)this.fourthArg, (Function0)this.thirdArg, (Function1)this.fifthArg, (Function0)this.secondArg, (GroupChatSettingViewModelFactory)this.sixthArg, this.paramKey, this.changedBits, composer, changed);
         }
         case 3: {
            Composer composer = (Composer)composerArg;
            int changed = (Integer)changedArg;
            return ConversationListKt.b((ConversationInfo)this.firstArg, (Function1)this.thirdArg, (Modifier)this.secondArg, (Function1)this.fourthArg, (Function1)this.fifthArg, (MutableState)this.sixthArg, this.paramKey, this.changedBits, composer, changed);
         }
         case 4: {
            Composer composer = (Composer)composerArg;
            int changed = (Integer)changedArg;
            return SearchMessageInConversationScreenKt.d((MessageSearchResultItem)this.firstArg, (String)this.secondArg, (Function0)this.thirdArg, (Function1)this.fourthArg, (Function1)this.fifthArg, (Modifier)this.sixthArg, this.paramKey, this.changedBits, composer, changed);
         }
         default: {
            Composer composer = (Composer)composerArg;
            int changed = (Integer)changedArg;
            return SearchScreenKt.m((Modifier)this.firstArg, (Function0)this.thirdArg, (Function1)this.secondArg, (Function1)this.fourthArg, (Function1)this.fifthArg, (Function1)this.sixthArg, this.paramKey, this.changedBits, composer, changed);
         }
      }
   }
}
