/*
 * Holds one shared ComposableLambdaImpl, created untracked with a fixed key, that draws
 * BellIconContent.instance.
 */
package app.home;

/** Composable lambda singleton wrapping {@link BellIconContent}. */
public abstract class BellIconComposables {

  public static final androidx.compose.runtime.internal.ComposableLambda bellIcon = new androidx.compose.runtime.internal.ComposableLambdaImpl(
          -807198436, false, BellIconContent.instance);
}
