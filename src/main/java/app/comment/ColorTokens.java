/*
 * Builds one static, final ComposableLambdaImpl for each named color role when the class is first
 * loaded. Each one wraps a prebuilt content object taken from ContentLambda, DialogButtonContent
 * or DialogContentFactory. The class is abstract and has no instance members, so the fields are
 * public constants that only the static initializer writes. Which holder a role draws from does
 * not follow its name, so check the source of each field before changing it.
 */
package app.comment;

public abstract class ColorTokens {
    /**
     * Fields are declared in alphabetical order, but the static block assigns them in role order.
     * Each field is final and assigned exactly once there, so the two orders do not depend on each
     * other.
     */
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
        // Reading ContentLambda's static field here runs that class's own initialization first, so
        // its content objects exist before they are wrapped.
        ContentLambda r8 = ContentLambda.primaryColorContent;
        // The first argument is the group key the wrapper starts when it is invoked, and every key
        // in this block differs from the others. The false argument turns off the wrapper's read
        // tracking, which suits a block that is set only once here.
        primaryColor = new androidx.compose.runtime.internal.ComposableLambdaImpl(-155503707, false, r8);
        r8 = ContentLambda.onPrimaryColorContent;
        onPrimaryColor = new androidx.compose.runtime.internal.ComposableLambdaImpl(272939387, false, r8);
        // One local per source type is reused across assignments. Only the field each wrapper is
        // stored into matters, so lines can be reordered as long as each field is still assigned
        // once.
        DialogButtonContent b;

        // The secondary and tertiary roles and their on- counterparts all come from
        // DialogButtonContent.
        b = DialogButtonContent.secondaryColorContent;
        secondaryColor = new androidx.compose.runtime.internal.ComposableLambdaImpl(1518803954, false, b);
        b = DialogButtonContent.onSecondaryColorContent;
        onSecondaryColor = new androidx.compose.runtime.internal.ComposableLambdaImpl(-277161276, false, b);
        b = DialogButtonContent.tertiaryColorContent;
        tertiaryColor = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1687071806, false, b);
        b = DialogButtonContent.onTertiaryColorContent;
        onTertiaryColor = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1597011516, false, b);
        // The error pair comes from DialogContentFactory, unlike the primary pair above, which
        // comes from ContentLambda.
        DialogContentFactory d = DialogContentFactory.errorColorContent;
        errorColor = new androidx.compose.runtime.internal.ComposableLambdaImpl(1065614665, false, d);
        d = DialogContentFactory.onErrorColorContent;
        onErrorColor = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1036838838, false, d);
        // The source can differ within a pair: background wraps DialogButtonContent, while
        // onBackground just below wraps ContentLambda.
        b = DialogButtonContent.backgroundColorContent;
        backgroundColor = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1262636819, false, b);
        r8 = ContentLambda.onBackgroundColorContent;
        onBackgroundColor = new androidx.compose.runtime.internal.ComposableLambdaImpl(1779004392, false, r8);
        // The surface, onSurface and surfaceVariant roles share the r0_3 local and all come from
        // ContentLambda.
        ContentLambda r0_3 = ContentLambda.surfaceColorContent;
        surfaceColor = new androidx.compose.runtime.internal.ComposableLambdaImpl(1874697155, false, r0_3);
        r0_3 = ContentLambda.onSurfaceColorContent;
        onSurfaceColor = new androidx.compose.runtime.internal.ComposableLambdaImpl(-385211434, false, r0_3);
        r0_3 = ContentLambda.surfaceVariantColorContent;
        surfaceVariantColor = new androidx.compose.runtime.internal.ComposableLambdaImpl(1553993816, false, r0_3);
        // The outline, outlineVariant, inverse-surface and scrim roles are all taken from
        // DialogContentFactory.
        d = DialogContentFactory.outlineColorContent;
        outlineColor = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1609798627, false, d);
        d = DialogContentFactory.outlineVariantColorContent;
        outlineVariantColor = new androidx.compose.runtime.internal.ComposableLambdaImpl(-640196002, false, d);
        d = DialogContentFactory.inverseSurfaceColorContent;
        inverseSurfaceColor = new androidx.compose.runtime.internal.ComposableLambdaImpl(-117944792, false, d);
        d = DialogContentFactory.inverseOnSurfaceColorContent;
        inverseOnSurfaceColor = new androidx.compose.runtime.internal.ComposableLambdaImpl(1123789900, false, d);
        d = DialogContentFactory.scrimColorContent;
        scrimColor = new androidx.compose.runtime.internal.ComposableLambdaImpl(174639747, false, d);
        // shadow and surfaceBright come from ContentLambda, while surfaceDim between them comes
        // from DialogContentFactory.
        r0_3 = ContentLambda.shadowColorContent;
        shadowColor = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1959523573, false, r0_3);
        d = DialogContentFactory.surfaceDimColorContent;
        surfaceDimColor = new androidx.compose.runtime.internal.ComposableLambdaImpl(1704652388, false, d);
        r0_3 = ContentLambda.surfaceBrightColorContent;
        surfaceBrightColor = new androidx.compose.runtime.internal.ComposableLambdaImpl(1312624723, false, r0_3);
    }
}
