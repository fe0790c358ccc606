/*
 * Repeats one of three composable calls with arguments captured at construction: an app target row
 * in mode 0, a call taking an ArrayList and a List in mode 1, and a forward-target selector call
 * for a conversation in mode 2. Each constructor fixes its own mode, so the argument types decide
 * the branch. Modes 0 and 1 rebuild changed flags from fourthArg and return Unit. Mode 2 forwards
 * fourthArg and changedBits with the caller's changed value and returns the library result.
 */
package app.adoption;

import app.common.AppContext;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.ui.Modifier;
import io.trtc.tuikit.atomicx.messagelist.ui.ForwardTargetSelectorKt;
import io.trtc.tuikit.atomicxcore.api.conversation.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

public final class ForwardTargetLambda implements Function2 {
   // Selects which composable this lambda calls.
   public final int mode;
   public final Object firstArg;
   public final boolean flag;
   public final Object secondArg;
   public final Object thirdArg;
   /**
    * In modes 0 and 1, this int is the value the changed flags are rebuilt from, and changedBits
    * is passed after the composer as a further int. In mode 2, both are passed through unchanged.
    */
   public final int fourthArg;
   public final int changedBits;

   /**
    * For mode 0, the Function1 is stored in thirdArg and the second String in secondArg, and
    * invoke passes them back in this parameter order.
    */
   public ForwardTargetLambda(String firstArg, Function1 thirdArg, String secondArg, boolean flag, int fourthArg, int changedBits) {
      super();
      this.mode = 0;
      this.firstArg = firstArg;
      this.thirdArg = thirdArg;
      this.secondArg = secondArg;
      this.flag = flag;
      this.fourthArg = fourthArg;
      this.changedBits = changedBits;
   }

   public ForwardTargetLambda(ArrayList firstArg, List secondArg, boolean flag, Function1 thirdArg, int fourthArg, int changedBits) {
      super();
      this.mode = 1;
      this.firstArg = firstArg;
      this.secondArg = secondArg;
      this.flag = flag;
      this.thirdArg = thirdArg;
      this.fourthArg = fourthArg;
      this.changedBits = changedBits;
   }

   /**
    * Mode 2 keeps a Function0 in secondArg and a Modifier in thirdArg, whereas mode 0 keeps a
    * String and a Function1 in those slots.
    */
   public ForwardTargetLambda(ConversationInfo firstArg, boolean flag, Function0 secondArg, Modifier thirdArg, int fourthArg, int changedBits) {
      super();
      this.mode = 2;
      this.firstArg = firstArg;
      this.flag = flag;
      this.secondArg = secondArg;
      this.thirdArg = thirdArg;
      this.fourthArg = fourthArg;
      this.changedBits = changedBits;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch (this.mode) {
         case 0: {
            Composer composer = (Composer)composerArg;
            // Bit 0 is ORed into fourthArg before updateChangedFlags; for example, a fourthArg of
            // 2 gives an input of 3. Mode 1 does the same.
            int flags = RecomposeScopeImplKt.updateChangedFlags(this.fourthArg | 1);
            AppContext.showTargetRow(
               (String)this.firstArg,
               (Function1)this.thirdArg,
               (String)this.secondArg,
               this.flag,
               composer,
               flags,
               this.changedBits
            );
            return Unit.INSTANCE;
         }
         case 1: {
            Composer composer = (Composer)composerArg;
            int flags = RecomposeScopeImplKt.updateChangedFlags(this.fourthArg | 1);
            com.bumptech.glide.d_2.b(
               (ArrayList)this.firstArg, (List)this.secondArg, this.flag, (Function1)this.thirdArg, composer, flags, this.changedBits
            );
            return Unit.INSTANCE;
         }
         // Here fourthArg and changedBits are forwarded as plain ints, with no rebuilt flags.
         default: {
            Composer composer = (Composer)composerArg;
            int changed = (Integer)changedArg;
            ConversationInfo conversation = (ConversationInfo)this.firstArg;
            boolean selected = this.flag;
            Function0 onClick = (Function0)this.secondArg;
            Modifier modifier = (Modifier)this.thirdArg;
            int key = this.fourthArg;
            int bits = this.changedBits;
            return ForwardTargetSelectorKt.f(conversation, selected, onClick, modifier, key, bits, composer, changed);
         }
      }
   }
}
