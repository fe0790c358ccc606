/*
 * Builds two Compose lambda holders once, at class load. Each wraps a lambda from
 * RecordScreenLambdas.INSTANCE under a fixed group key, with tracking turned off.
 */
package app.pet;

public abstract class ButtonStyles {
    public static final androidx.compose.runtime.internal.ComposableLambda filledStyle;
    public static final androidx.compose.runtime.internal.ComposableLambda outlinedStyle;

    static {
        filledStyle = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1906107375, false, RecordScreenLambdas.INSTANCE.getAddTextButton());
        outlinedStyle = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1007309971, false, RecordScreenLambdas.INSTANCE.getEmptyExceptionRecordText());
    }
}
