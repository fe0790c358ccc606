package app.draft;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class ExtraThemeKeys {
    /**
     * More shared content lambdas for the spacer and empty-item blocks, built once at class load
     * like ThemeKeys.
     */
    public static final ComposableLambda extraKeyOne = new ComposableLambda(false, 226804805, DialogAndItemContent.SPACER_20_TOP);
    public static final ComposableLambda extraKeyTwo = new ComposableLambda(false, 1011702653, DialogAndItemContent.SPACER_16);
    public static final ComposableLambda extraKeyThree = new ComposableLambda(false, 1356530815, DialogAndItemContent.SPACER_20_BOTTOM);
    public static final ComposableLambda extraKeyFour = new ComposableLambda(false, 1528944896, DialogAndItemContent.EMPTY_ITEM);
    public static final ComposableLambda extraKeyFive = new ComposableLambda(false, 2046187139, DialogAndItemContent.SPACER_32);
}
