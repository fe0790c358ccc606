/*
 * Holds five composable lambdas, each wrapping the content ThemeContents.of returns for one
 * DialogAndItemContent entry; as static final fields they are built once, when the class is first
 * initialized, and shared by every caller.
 */
package app.draft;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * The class is abstract and has only static fields, so it is read without an instance of its own.
 */
public abstract class ExtraThemeKeys {
    public static final ComposableLambda extraKeyOne = new ComposableLambdaImpl(226804805, false, ThemeContents.of(DialogAndItemContent.SPACER_20_TOP));
    public static final ComposableLambda extraKeyTwo = new ComposableLambdaImpl(1011702653, false, ThemeContents.of(DialogAndItemContent.SPACER_16));
    public static final ComposableLambda extraKeyThree = new ComposableLambdaImpl(1356530815, false, ThemeContents.of(DialogAndItemContent.SPACER_20_BOTTOM));
    public static final ComposableLambda extraKeyFour = new ComposableLambdaImpl(1528944896, false, ThemeContents.of(DialogAndItemContent.EMPTY_ITEM));
    public static final ComposableLambda extraKeyFive = new ComposableLambdaImpl(2046187139, false, ThemeContents.of(DialogAndItemContent.SPACER_32));
}
