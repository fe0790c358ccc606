/*
 * Creates one static, final ComposableLambdaImpl for each text style when the class loads, in
 * large, medium and small sizes. The styles cover the display, headline, title, body, label, menu,
 * caption, overline, button, input and tooltip families. Each wrapper takes a content object from
 * either DialogContentFactory or ContentLambda, with its own integer key and the tracked flag
 * false. Which holder backs a style varies even within one family, so a change to one size must be
 * checked against the field that is actually used.
 */
package app.comment;

public abstract class TypographyTokens {
    /**
     * There are thirty-three fields, eleven families of three sizes each, all final and assigned
     * exactly once in the static block below.
     */
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl bodyLarge;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl bodyMedium;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl bodySmall;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl buttonLarge;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl buttonMedium;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl buttonSmall;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl captionLarge;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl captionMedium;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl captionSmall;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl displayLarge;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl displayMedium;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl displaySmall;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl headlineLarge;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl headlineMedium;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl headlineSmall;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl inputLarge;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl inputMedium;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl inputSmall;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl labelLarge;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl labelMedium;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl labelSmall;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl menuLarge;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl menuMedium;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl menuSmall;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl overlineLarge;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl overlineMedium;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl overlineSmall;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl titleLarge;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl titleMedium;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl titleSmall;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl tooltipLarge;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl tooltipMedium;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl tooltipSmall;

    static {
        // Assignment order differs from both declaration order and family order. No field reads
        // another, so the order has no effect.
        DialogContentFactory d;
        // displayLarge passes DialogContentFactory.displayLargeContent directly instead of going
        // through the local d; the result is the same as the two-step form below.
        displayLarge = new androidx.compose.runtime.internal.ComposableLambdaImpl(1493356892, false, DialogContentFactory.displayLargeContent);
        // All three display sizes come from DialogContentFactory.
        d = DialogContentFactory.displayMediumContent;
        displayMedium = new androidx.compose.runtime.internal.ComposableLambdaImpl(1927857541, false, d);
        d = DialogContentFactory.displaySmallContent;
        displaySmall = new androidx.compose.runtime.internal.ComposableLambdaImpl(1982299013, false, d);
        // The headline, title and body styles, nine in all, come from ContentLambda through the
        // reused r8 local.
        ContentLambda r8 = ContentLambda.headlineLargeContent;
        // Each key argument differs from every other key in this block and from those in
        // ColorTokens, so each wrapper starts its own group when invoked.
        headlineLarge = new androidx.compose.runtime.internal.ComposableLambdaImpl(1849869866, false, r8);
        r8 = ContentLambda.headlineMediumContent;
        headlineMedium = new androidx.compose.runtime.internal.ComposableLambdaImpl(1838899833, false, r8);
        r8 = ContentLambda.headlineSmallContent;
        headlineSmall = new androidx.compose.runtime.internal.ComposableLambdaImpl(-155974752, false, r8);
        r8 = ContentLambda.titleLargeContent;
        titleLarge = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1922318988, false, r8);
        r8 = ContentLambda.titleMediumContent;
        titleMedium = new androidx.compose.runtime.internal.ComposableLambdaImpl(297963978, false, r8);
        r8 = ContentLambda.titleSmallContent;
        titleSmall = new androidx.compose.runtime.internal.ComposableLambdaImpl(556040321, false, r8);
        r8 = ContentLambda.bodyLargeContent;
        bodyLarge = new androidx.compose.runtime.internal.ComposableLambdaImpl(1625732819, false, r8);
        r8 = ContentLambda.bodyMediumContent;
        bodyMedium = new androidx.compose.runtime.internal.ComposableLambdaImpl(1728160849, false, r8);
        r8 = ContentLambda.bodySmallContent;
        bodySmall = new androidx.compose.runtime.internal.ComposableLambdaImpl(-41310765, false, r8);
        // labelLarge and labelMedium come from DialogContentFactory, but labelSmall comes from
        // ContentLambda.
        d = DialogContentFactory.labelLargeContent;
        labelLarge = new androidx.compose.runtime.internal.ComposableLambdaImpl(-154765800, false, d);
        d = DialogContentFactory.labelMediumContent;
        labelMedium = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1039501607, false, d);
        r8 = ContentLambda.labelSmallContent;
        labelSmall = new androidx.compose.runtime.internal.ComposableLambdaImpl(1298502543, false, r8);
        // menuSmall is assigned here, apart from menuLarge and menuMedium at the end; all three
        // come from DialogContentFactory.
        d = DialogContentFactory.menuSmallContent;
        menuSmall = new androidx.compose.runtime.internal.ComposableLambdaImpl(-584424106, false, d);
        // Only captionLarge uses the r0_3 local. The result would be the same through r8, which
        // the other caption sizes use.
        ContentLambda r0_3 = ContentLambda.captionLargeContent;
        captionLarge = new androidx.compose.runtime.internal.ComposableLambdaImpl(1869121351, false, r0_3);
        r8 = ContentLambda.captionMediumContent;
        captionMedium = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1811378604, false, r8);
        r8 = ContentLambda.captionSmallContent;
        captionSmall = new androidx.compose.runtime.internal.ComposableLambdaImpl(-473384497, false, r8);
        // All three overline sizes come from ContentLambda.
        r8 = ContentLambda.overlineLargeContent;
        overlineLarge = new androidx.compose.runtime.internal.ComposableLambdaImpl(-788620758, false, r8);
        r8 = ContentLambda.overlineMediumContent;
        overlineMedium = new androidx.compose.runtime.internal.ComposableLambdaImpl(1614191009, false, r8);
        r8 = ContentLambda.overlineSmallContent;
        overlineSmall = new androidx.compose.runtime.internal.ComposableLambdaImpl(1344974525, false, r8);
        // buttonLarge comes from ContentLambda, while buttonMedium and buttonSmall come from
        // DialogContentFactory.
        r8 = ContentLambda.buttonLargeContent;
        buttonLarge = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1096483265, false, r8);
        d = DialogContentFactory.buttonMediumContent;
        buttonMedium = new androidx.compose.runtime.internal.ComposableLambdaImpl(768020868, false, d);
        d = DialogContentFactory.buttonSmallContent;
        buttonSmall = new androidx.compose.runtime.internal.ComposableLambdaImpl(1694775621, false, d);
        // All input sizes come from ContentLambda.
        r8 = ContentLambda.inputLargeContent;
        inputLarge = new androidx.compose.runtime.internal.ComposableLambdaImpl(1756525681, false, r8);
        r8 = ContentLambda.inputMediumContent;
        inputMedium = new androidx.compose.runtime.internal.ComposableLambdaImpl(957996873, false, r8);
        r8 = ContentLambda.inputSmallContent;
        inputSmall = new androidx.compose.runtime.internal.ComposableLambdaImpl(-2094970565, false, r8);
        // tooltipLarge and tooltipMedium come from ContentLambda, and tooltipSmall comes from
        // DialogContentFactory.
        r8 = ContentLambda.tooltipLargeContent;
        tooltipLarge = new androidx.compose.runtime.internal.ComposableLambdaImpl(-35048068, false, r8);
        r8 = ContentLambda.tooltipMediumContent;
        tooltipMedium = new androidx.compose.runtime.internal.ComposableLambdaImpl(-785375644, false, r8);
        d = DialogContentFactory.tooltipSmallContent;
        tooltipSmall = new androidx.compose.runtime.internal.ComposableLambdaImpl(-274029717, false, d);
        // The last two menu sizes are assigned after every other field. Each assignment is
        // independent, so moving them is harmless as long as each final field is still assigned
        // exactly once.
        d = DialogContentFactory.menuLargeContent;
        menuLarge = new androidx.compose.runtime.internal.ComposableLambdaImpl(519943598, false, d);
        d = DialogContentFactory.menuMediumContent;
        menuMedium = new androidx.compose.runtime.internal.ComposableLambdaImpl(-777451945, false, d);
    }
}
