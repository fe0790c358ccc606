package app.adoption;

/**
 * Static wrappers built once at class initialization, each around a shared composable instance.
 */
public abstract class ButtonStyles {
   public static final h0.e_2 primaryStyle = new h0.e_2(false, 1500644298, ComposeContent.itemPlaceholder);
   public static final h0.e_2 secondaryStyle = new h0.e_2(false, -1867338115, AddIconComposable.defaultInstance);
   public static final h0.e_2 tertiaryStyle = new h0.e_2(false, 537022593, AddIconComposable.alternateInstance);
   public static final h0.e_2 quaternaryStyle = new h0.e_2(false, 266870994, ComposeContent.tipsContent);
}
