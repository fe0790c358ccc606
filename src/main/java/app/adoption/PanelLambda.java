/*
 * Repeats one of two composable calls that take the same int, text, two flags and callback: mode 0
 * goes to an app panel and mode 1 to a calendar-screen indicator. The constructors fix the mode
 * and differ only in parameter order, and both branches return Unit.
 */
package app.adoption;

import app.common.AppContext;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.ui.compose2.CalendarScreenKt;

public final class PanelLambda implements Function2 {
   // Selects which composable this lambda calls.
   public final int mode;
   /**
    * This int changes role by mode. In mode 0, it is the value the changed flags are rebuilt from,
    * and changedBits is passed as a plain int. In mode 1, it is passed as a plain int, and
    * changedBits is the value rebuilt.
    */
   public final int firstInt;
   public final String text;
   public final boolean firstFlag;
   public final boolean secondFlag;
   public final Function0 callback;
   public final int changedBits;

   public PanelLambda(String text, boolean firstFlag, boolean secondFlag, Function0 callback, int firstInt, int changedBits) {
      super();
      this.mode = 0;
      this.text = text;
      this.firstFlag = firstFlag;
      this.secondFlag = secondFlag;
      this.callback = callback;
      this.firstInt = firstInt;
      this.changedBits = changedBits;
   }

   public PanelLambda(int firstInt, String text, boolean firstFlag, boolean secondFlag, Function0 callback, int changedBits) {
      super();
      this.mode = 1;
      this.firstInt = firstInt;
      this.text = text;
      this.firstFlag = firstFlag;
      this.secondFlag = secondFlag;
      this.callback = callback;
      this.changedBits = changedBits;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch (this.mode) {
         case 0: {
            Composer composer = (Composer)composerArg;
            // Bit 0 is ORed in before updateChangedFlags to mark the repeated call as forced; for
            // example, a firstInt of 8 becomes 9.
            int flags = RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1);
            AppContext.showPanel(
               flags,
               this.changedBits,
               composer,
               this.callback,
               this.text,
               this.firstFlag,
               this.secondFlag
            );
            return Unit.INSTANCE;
         }
         default: {
            Composer composer = (Composer)composerArg;
            int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
            // showIndicator takes firstInt first and the rebuilt flags second, which is the
            // reverse of the order showPanel uses.
            CalendarScreenKt.showIndicator(
               this.firstInt,
               flags,
               composer,
               this.callback,
               this.text,
               this.firstFlag,
               this.secondFlag
            );
            return Unit.INSTANCE;
         }
      }
   }
}
