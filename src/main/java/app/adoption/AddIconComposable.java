/*
 * Draws a composable "+" glyph at 24 sp through a shared text call, as a two-argument Compose
 * lambda that takes the composer and the changed flags.
 */
package app.adoption;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import app.shared.AppShared;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class AddIconComposable implements Function2 {
   /**
    * These are the shared instances that ButtonStyles wraps, and they differ only in mode.
    */
   public static final AddIconComposable defaultInstance = new AddIconComposable(0);
   public static final AddIconComposable alternateInstance = new AddIconComposable(1);
   public final int mode;

   public AddIconComposable(int mode) {
      super();
      this.mode = mode;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      ComposerImpl composerImpl;
      // Skip recomposition when nothing changed.
      if ((((Number)changedArg).intValue() & 3) == 2 && (composerImpl = (ComposerImpl)composer).getSkipping()) {
         composerImpl.skipToGroupEnd();
      } else {
         V.g4_2.b("+", null, 0L, app.core.TextSizes.sp(24), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131062);
      }
      return Unit.INSTANCE;
   }
}
