package app.adoption;

/**
 * Static wrappers built once at class initialization, each around a shared composable instance.
 */
public abstract class ButtonStyles {
   public static final androidx.compose.runtime.internal.ComposableLambdaImpl primaryStyle = new androidx.compose.runtime.internal.ComposableLambdaImpl(false, 1500644298, ComposeContent.itemPlaceholder);
   public static final androidx.compose.runtime.internal.ComposableLambdaImpl secondaryStyle = new androidx.compose.runtime.internal.ComposableLambdaImpl(false, -1867338115, AddIconComposable.defaultInstance);
   public static final androidx.compose.runtime.internal.ComposableLambdaImpl tertiaryStyle = new androidx.compose.runtime.internal.ComposableLambdaImpl(false, 537022593, AddIconComposable.alternateInstance);
   public static final androidx.compose.runtime.internal.ComposableLambdaImpl quaternaryStyle = new androidx.compose.runtime.internal.ComposableLambdaImpl(false, 266870994, ComposeContent.tipsContent);
}
