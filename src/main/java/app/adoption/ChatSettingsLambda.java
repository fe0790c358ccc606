/*
 * Lets one class stand for four composable calls that each take three strings. The mode picks the
 * target, and the strings and a stored changed value are captured at construction. invoke then
 * repeats the call with the composer it receives. Modes 0 to 2 go to app composables and return
 * Unit. Any other mode hands its fields to the chat-setting library call and returns whatever that
 * call gives back.
 */
package app.adoption;

import app.common.AppContext;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.composeui.AccountScreens;
import app.pet.InventoryComposablesKt;
import io.trtc.tuikit.atomicx.chatsetting.ui.C2CChatSettingKt;

public final class ChatSettingsLambda implements Function2 {
   // Selects which composable this lambda calls.
   public final int mode;
   public final String firstArg;
   public final String secondArg;
   public final String thirdArg;
   /**
    * These are the changed flags captured from the first call. Modes 0 to 2 rebuild flags from
    * them, while the default branch passes them as a plain int next to the caller's changed value.
    */
   public final int changedBits;

   public ChatSettingsLambda(int changedBits, String firstArg, int mode, String secondArg, String thirdArg) {
      super();
      this.mode = mode;
      this.firstArg = firstArg;
      this.changedBits = changedBits;
      this.secondArg = secondArg;
      this.thirdArg = thirdArg;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch (this.mode) {
         case 0: {
            Composer composer = (Composer)composerArg;
            // Bit 0 is ORed in before updateChangedFlags so that the stored flags are reused for a
            // forced call; for example, stored bits 6 become 7 before the update.
            int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
            AppContext.showHeader(this.firstArg, this.secondArg, this.thirdArg, composer, flags);
            return Unit.INSTANCE;
         }
         case 1: {
            Composer composer = (Composer)composerArg;
            int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
            AccountScreens.StatRow(this.firstArg, this.secondArg, this.thirdArg, composer, flags);
            return Unit.INSTANCE;
         }
         case 2: {
            Composer composer = (Composer)composerArg;
            int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
            InventoryComposablesKt.StatSummaryRow(this.firstArg, this.secondArg, this.thirdArg, composer, flags);
            return Unit.INSTANCE;
         }
         default: {
            Composer composer = (Composer)composerArg;
            // The caller's changed value arrives boxed and is unboxed here; an argument that is
            // not an Integer throws ClassCastException.
            int changed = (Integer)changedArg;
            String third = this.thirdArg;
            int bits = this.changedBits;
            return C2CChatSettingKt.b(this.firstArg, this.secondArg, third, bits, composer, changed);
         }
      }
   }
}
