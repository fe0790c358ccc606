/*
 * Repeats one of two composable item calls with a text, a long id and a stored changed value. The
 * two constructors differ in argument order and each fixes its mode. The callback slot holds a
 * String in mode 0 and a Function0 in mode 1, so invoke casts it separately in each branch.
 */
package app.adoption;

import app.common.AppContext;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ItemComposableLambda implements Function2 {
   // Selects which composable this lambda calls.
   public final int mode;
   public final String text;
   /**
    * This field is typed Object because mode 0 keeps a second String here while mode 1 keeps a
    * click callback. A wrong type fails only at the cast in invoke.
    */
   public final Object callback;
   public final long itemId;
   public final int changedBits;

   /**
    * Fixes mode 1, and the Function0 becomes the callback.
    */
   public ItemComposableLambda(String text, long itemId, Function0 callback, int changedBits) {
      super();
      this.mode = 1;
      this.text = text;
      this.itemId = itemId;
      this.callback = callback;
      this.changedBits = changedBits;
   }

   public ItemComposableLambda(long itemId, String text, int changedBits, String callback) {
      super();
      this.mode = 0;
      this.text = text;
      this.callback = callback;
      this.itemId = itemId;
      this.changedBits = changedBits;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch (this.mode) {
         case 0: {
            Composer composer = (Composer)composerArg;
            // Both branches OR bit 0 into changedBits before updateChangedFlags and return Unit.
            int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
            AppContext.showItem(this.text, (String)this.callback, this.itemId, composer, flags);
            return Unit.INSTANCE;
         }
         default: {
            Composer composer = (Composer)composerArg;
            int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
            com.bumptech.glide.c_2.A(this.text, this.itemId, (Function0)this.callback, composer, flags);
            return Unit.INSTANCE;
         }
      }
   }
}
