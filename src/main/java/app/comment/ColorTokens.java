package app.comment;

/**
 * Holder for color tokens, built the same way as the typography tokens. Each token is set once in
 * the static initializer from a content object, a false flag and its own int constant.
 */
public abstract class ColorTokens {
    public static final h0.e_2 backgroundColor;
    public static final h0.e_2 errorColor;
    public static final h0.e_2 inverseOnSurfaceColor;
    public static final h0.e_2 inverseSurfaceColor;
    public static final h0.e_2 onBackgroundColor;
    public static final h0.e_2 onErrorColor;
    public static final h0.e_2 onPrimaryColor;
    public static final h0.e_2 onSecondaryColor;
    public static final h0.e_2 onSurfaceColor;
    public static final h0.e_2 onTertiaryColor;
    public static final h0.e_2 outlineColor;
    public static final h0.e_2 outlineVariantColor;
    public static final h0.e_2 primaryColor;
    public static final h0.e_2 scrimColor;
    public static final h0.e_2 secondaryColor;
    public static final h0.e_2 shadowColor;
    public static final h0.e_2 surfaceBrightColor;
    public static final h0.e_2 surfaceColor;
    public static final h0.e_2 surfaceDimColor;
    public static final h0.e_2 surfaceVariantColor;
    public static final h0.e_2 tertiaryColor;

    static {
        // All 21 fields are blank finals and must each be assigned exactly once here. Content
        // comes from ContentLambda, DialogButtonContent and DialogContentFactory. Each of these
        // classes is initialized on its first read here, so none of them may read these colors
        // during its own static setup.
        ContentLambda r8 = ContentLambda.primaryColorContent;
        primaryColor = new h0.e_2(false, -155503707, r8);
        r8 = ContentLambda.onPrimaryColorContent;
        onPrimaryColor = new h0.e_2(false, 272939387, r8);
        // The locals b, d, r8 and r0_3 are typed per source class. Moving a color to another
        // source means using the local of that class's type.
        DialogButtonContent b;

        b = DialogButtonContent.secondaryColorContent;
        secondaryColor = new h0.e_2(false, 1518803954, b);
        b = DialogButtonContent.onSecondaryColorContent;
        onSecondaryColor = new h0.e_2(false, -277161276, b);
        b = DialogButtonContent.tertiaryColorContent;
        tertiaryColor = new h0.e_2(false, -1687071806, b);
        b = DialogButtonContent.onTertiaryColorContent;
        onTertiaryColor = new h0.e_2(false, -1597011516, b);
        DialogContentFactory d = DialogContentFactory.errorColorContent;
        errorColor = new h0.e_2(false, 1065614665, d);
        d = DialogContentFactory.onErrorColorContent;
        onErrorColor = new h0.e_2(false, -1036838838, d);
        b = DialogButtonContent.backgroundColorContent;
        backgroundColor = new h0.e_2(false, -1262636819, b);
        r8 = ContentLambda.onBackgroundColorContent;
        onBackgroundColor = new h0.e_2(false, 1779004392, r8);
        ContentLambda r0_3 = ContentLambda.surfaceColorContent;
        surfaceColor = new h0.e_2(false, 1874697155, r0_3);
        r0_3 = ContentLambda.onSurfaceColorContent;
        onSurfaceColor = new h0.e_2(false, -385211434, r0_3);
        r0_3 = ContentLambda.surfaceVariantColorContent;
        surfaceVariantColor = new h0.e_2(false, 1553993816, r0_3);
        d = DialogContentFactory.outlineColorContent;
        outlineColor = new h0.e_2(false, -1609798627, d);
        d = DialogContentFactory.outlineVariantColorContent;
        outlineVariantColor = new h0.e_2(false, -640196002, d);
        d = DialogContentFactory.inverseSurfaceColorContent;
        inverseSurfaceColor = new h0.e_2(false, -117944792, d);
        d = DialogContentFactory.inverseOnSurfaceColorContent;
        inverseOnSurfaceColor = new h0.e_2(false, 1123789900, d);
        d = DialogContentFactory.scrimColorContent;
        scrimColor = new h0.e_2(false, 174639747, d);
        r0_3 = ContentLambda.shadowColorContent;
        shadowColor = new h0.e_2(false, -1959523573, r0_3);
        d = DialogContentFactory.surfaceDimColorContent;
        surfaceDimColor = new h0.e_2(false, 1704652388, d);
        r0_3 = ContentLambda.surfaceBrightColorContent;
        surfaceBrightColor = new h0.e_2(false, 1312624723, r0_3);
    }
}
