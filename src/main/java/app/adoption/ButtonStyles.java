/*
 * Holds four composable lambdas, built once at class load, each wrapping a content lambda with a
 * fixed key and tracking off. The second and third wrap the two AddIconComposable instances, and
 * the others wrap ComposeContent's itemPlaceholder and tipsContent.
 */
package app.adoption;

public abstract class ButtonStyles {
   public static final androidx.compose.runtime.internal.ComposableLambdaImpl primaryStyle = new androidx.compose.runtime.internal.ComposableLambdaImpl(1500644298, false, ComposeContent.itemPlaceholder);
   public static final androidx.compose.runtime.internal.ComposableLambdaImpl secondaryStyle = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1867338115, false, AddIconComposable.defaultInstance);
   public static final androidx.compose.runtime.internal.ComposableLambdaImpl tertiaryStyle = new androidx.compose.runtime.internal.ComposableLambdaImpl(537022593, false, AddIconComposable.alternateInstance);
   public static final androidx.compose.runtime.internal.ComposableLambdaImpl quaternaryStyle = new androidx.compose.runtime.internal.ComposableLambdaImpl(266870994, false, ComposeContent.tipsContent);
}
