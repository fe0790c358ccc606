package app.comment;

/**
 * Holder for color tokens, built the same way as the typography tokens. Each token is set once in
 * the static initializer from a content object, a false flag and its own int constant.
 */
public abstract class ColorTokens {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl backgroundColor;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl errorColor;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl inverseOnSurfaceColor;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl inverseSurfaceColor;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl onBackgroundColor;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl onErrorColor;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl onPrimaryColor;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl onSecondaryColor;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl onSurfaceColor;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl onTertiaryColor;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl outlineColor;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl outlineVariantColor;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl primaryColor;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl scrimColor;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl secondaryColor;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl shadowColor;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl surfaceBrightColor;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl surfaceColor;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl surfaceDimColor;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl surfaceVariantColor;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl tertiaryColor;

    static {
        // All 21 fields are blank finals and must each be assigned exactly once here. Content
        // comes from ContentLambda, DialogButtonContent and DialogContentFactory. Each of these
        // classes is initialized on its first read here, so none of them may read these colors
        // during its own static setup.
        ContentLambda r8 = ContentLambda.primaryColorContent;
        primaryColor = new androidx.compose.runtime.internal.ComposableLambdaImpl(false, -155503707, r8);
        r8 = ContentLambda.onPrimaryColorContent;
        onPrimaryColor = new androidx.compose.runtime.internal.ComposableLambdaImpl(false, 272939387, r8);
        // The locals b, d, r8 and r0_3 are typed per source class. Moving a color to another
        // source means using the local of that class's type.
        DialogButtonContent b;

        b = DialogButtonContent.secondaryColorContent;
        secondaryColor = new androidx.compose.runtime.internal.ComposableLambdaImpl(false, 1518803954, b);
        b = DialogButtonContent.onSecondaryColorContent;
        onSecondaryColor = new androidx.compose.runtime.internal.ComposableLambdaImpl(false, -277161276, b);
        b = DialogButtonContent.tertiaryColorContent;
        tertiaryColor = new androidx.compose.runtime.internal.ComposableLambdaImpl(false, -1687071806, b);
        b = DialogButtonContent.onTertiaryColorContent;
        onTertiaryColor = new androidx.compose.runtime.internal.ComposableLambdaImpl(false, -1597011516, b);
        DialogContentFactory d = DialogContentFactory.errorColorContent;
        errorColor = new androidx.compose.runtime.internal.ComposableLambdaImpl(false, 1065614665, d);
        d = DialogContentFactory.onErrorColorContent;
        onErrorColor = new androidx.compose.runtime.internal.ComposableLambdaImpl(false, -1036838838, d);
        b = DialogButtonContent.backgroundColorContent;
        backgroundColor = new androidx.compose.runtime.internal.ComposableLambdaImpl(false, -1262636819, b);
        r8 = ContentLambda.onBackgroundColorContent;
        onBackgroundColor = new androidx.compose.runtime.internal.ComposableLambdaImpl(false, 1779004392, r8);
        ContentLambda r0_3 = ContentLambda.surfaceColorContent;
        surfaceColor = new androidx.compose.runtime.internal.ComposableLambdaImpl(false, 1874697155, r0_3);
        r0_3 = ContentLambda.onSurfaceColorContent;
        onSurfaceColor = new androidx.compose.runtime.internal.ComposableLambdaImpl(false, -385211434, r0_3);
        r0_3 = ContentLambda.surfaceVariantColorContent;
        surfaceVariantColor = new androidx.compose.runtime.internal.ComposableLambdaImpl(false, 1553993816, r0_3);
        d = DialogContentFactory.outlineColorContent;
        outlineColor = new androidx.compose.runtime.internal.ComposableLambdaImpl(false, -1609798627, d);
        d = DialogContentFactory.outlineVariantColorContent;
        outlineVariantColor = new androidx.compose.runtime.internal.ComposableLambdaImpl(false, -640196002, d);
        d = DialogContentFactory.inverseSurfaceColorContent;
        inverseSurfaceColor = new androidx.compose.runtime.internal.ComposableLambdaImpl(false, -117944792, d);
        d = DialogContentFactory.inverseOnSurfaceColorContent;
        inverseOnSurfaceColor = new androidx.compose.runtime.internal.ComposableLambdaImpl(false, 1123789900, d);
        d = DialogContentFactory.scrimColorContent;
        scrimColor = new androidx.compose.runtime.internal.ComposableLambdaImpl(false, 174639747, d);
        r0_3 = ContentLambda.shadowColorContent;
        shadowColor = new androidx.compose.runtime.internal.ComposableLambdaImpl(false, -1959523573, r0_3);
        d = DialogContentFactory.surfaceDimColorContent;
        surfaceDimColor = new androidx.compose.runtime.internal.ComposableLambdaImpl(false, 1704652388, d);
        r0_3 = ContentLambda.surfaceBrightColorContent;
        surfaceBrightColor = new androidx.compose.runtime.internal.ComposableLambdaImpl(false, 1312624723, r0_3);
    }
}
