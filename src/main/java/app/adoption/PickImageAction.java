package app.adoption;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class PickImageAction implements Function0<Unit> {
   public final int mode;
   public final androidx.activity.compose.ManagedActivityResultLauncher launcher;

   public PickImageAction(androidx.activity.compose.ManagedActivityResultLauncher launcher, int mode) {
      super();
      this.mode = mode;
      this.launcher = launcher;
      // This is set to null so that the guard in invoke lets every click through for launchers
      // built without a state.
      this.uploading = null;
   }

   /** The review editor's add tile (PetActivityContent kind 5, mode 8): no new pick while a picture is being sent. */
   public final androidx.compose.runtime.MutableState uploading;

   public PickImageAction(androidx.activity.compose.ManagedActivityResultLauncher launcher, androidx.compose.runtime.MutableState uploading, int mode) {
      super();
      this.mode = mode;
      this.launcher = launcher;
      this.uploading = uploading;
   }

   @Override
   public final Unit invoke() {
      // Only an exact Boolean TRUE blocks the click; a null value or false falls through to the
      // launch.
      if (this.uploading != null && Boolean.TRUE.equals(this.uploading.getValue())) {
         return Unit.INSTANCE;
      }
      switch (this.mode) {
         case 0:
            this.launcher.launch("image/*");
            return Unit.INSTANCE;
         case 1:
            this.launcher.launch("image/*");
            return Unit.INSTANCE;
         case 2:
            this.launcher.launch("image/*");
            return Unit.INSTANCE;
         case 3:
            this.launcher.launch("image/*");
            return Unit.INSTANCE;
         case 4:
            this.launcher.launch("image/*");
            return Unit.INSTANCE;
         case 5:
            // Mode 5 passes null as the launch input, while every other mode, the default
            // included, asks for images.
            this.launcher.launch(null);
            return Unit.INSTANCE;
         case 6:
            this.launcher.launch("image/*");
            return Unit.INSTANCE;
         case 7:
            this.launcher.launch("image/*");
            return Unit.INSTANCE;
         case 8:
            this.launcher.launch("image/*");
            return Unit.INSTANCE;
         case 9:
            this.launcher.launch("image/*");
            return Unit.INSTANCE;
         case 10:
            this.launcher.launch("image/*");
            return Unit.INSTANCE;
         case 11:
            this.launcher.launch("image/*");
            return Unit.INSTANCE;
         case 12:
            this.launcher.launch("image/*");
            return Unit.INSTANCE;
         default:
            this.launcher.launch("image/*");
            return Unit.INSTANCE;
      }
   }
}
