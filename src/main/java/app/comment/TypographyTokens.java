package app.comment;

/**
 * Holder for typography tokens. It is abstract so it is never instantiated, and every field is set
 * exactly once in the static initializer below.
 */
public abstract class TypographyTokens {
    public static final h0.e_2 bodyLarge;
    public static final h0.e_2 bodyMedium;
    public static final h0.e_2 bodySmall;
    public static final h0.e_2 buttonLarge;
    public static final h0.e_2 buttonMedium;
    public static final h0.e_2 buttonSmall;
    public static final h0.e_2 captionLarge;
    public static final h0.e_2 captionMedium;
    public static final h0.e_2 captionSmall;
    public static final h0.e_2 displayLarge;
    public static final h0.e_2 displayMedium;
    public static final h0.e_2 displaySmall;
    public static final h0.e_2 headlineLarge;
    public static final h0.e_2 headlineMedium;
    public static final h0.e_2 headlineSmall;
    public static final h0.e_2 inputLarge;
    public static final h0.e_2 inputMedium;
    public static final h0.e_2 inputSmall;
    public static final h0.e_2 labelLarge;
    public static final h0.e_2 labelMedium;
    public static final h0.e_2 labelSmall;
    public static final h0.e_2 menuLarge;
    public static final h0.e_2 menuMedium;
    public static final h0.e_2 menuSmall;
    public static final h0.e_2 overlineLarge;
    public static final h0.e_2 overlineMedium;
    public static final h0.e_2 overlineSmall;
    public static final h0.e_2 titleLarge;
    public static final h0.e_2 titleMedium;
    public static final h0.e_2 titleSmall;
    public static final h0.e_2 tooltipLarge;
    public static final h0.e_2 tooltipMedium;
    public static final h0.e_2 tooltipSmall;

    static {
        // Runs once, on the first use of this class. Each token pairs a content object with a
        // false flag and the int constant written beside it. Keep each constant with its token
        // when moving lines.
        DialogContentFactory d;
        // All 33 fields are blank finals, so the class fails to compile if any assignment here is
        // removed or duplicated.
        displayLarge = new h0.e_2(false, 1493356892, DialogContentFactory.displayLargeContent);
        d = DialogContentFactory.displayMediumContent;
        displayMedium = new h0.e_2(false, 1927857541, d);
        d = DialogContentFactory.displaySmallContent;
        displaySmall = new h0.e_2(false, 1982299013, d);
        // Reading a static field of DialogContentFactory or ContentLambda initializes that class
        // first. Neither class may read these tokens during its own static setup, or it would see
        // null.
        ContentLambda r8 = ContentLambda.headlineLargeContent;
        headlineLarge = new h0.e_2(false, 1849869866, r8);
        r8 = ContentLambda.headlineMediumContent;
        headlineMedium = new h0.e_2(false, 1838899833, r8);
        r8 = ContentLambda.headlineSmallContent;
        headlineSmall = new h0.e_2(false, -155974752, r8);
        r8 = ContentLambda.titleLargeContent;
        titleLarge = new h0.e_2(false, -1922318988, r8);
        r8 = ContentLambda.titleMediumContent;
        titleMedium = new h0.e_2(false, 297963978, r8);
        r8 = ContentLambda.titleSmallContent;
        titleSmall = new h0.e_2(false, 556040321, r8);
        r8 = ContentLambda.bodyLargeContent;
        bodyLarge = new h0.e_2(false, 1625732819, r8);
        r8 = ContentLambda.bodyMediumContent;
        bodyMedium = new h0.e_2(false, 1728160849, r8);
        r8 = ContentLambda.bodySmallContent;
        bodySmall = new h0.e_2(false, -41310765, r8);
        // The locals d and r8 are reused according to their declared type. Moving a token to the
        // other content class means assigning it through the matching local, because a
        // DialogContentFactory value cannot go into r8.
        d = DialogContentFactory.labelLargeContent;
        labelLarge = new h0.e_2(false, -154765800, d);
        d = DialogContentFactory.labelMediumContent;
        labelMedium = new h0.e_2(false, -1039501607, d);
        r8 = ContentLambda.labelSmallContent;
        labelSmall = new h0.e_2(false, 1298502543, r8);
        d = DialogContentFactory.menuSmallContent;
        menuSmall = new h0.e_2(false, -584424106, d);
        ContentLambda r0_3 = ContentLambda.captionLargeContent;
        captionLarge = new h0.e_2(false, 1869121351, r0_3);
        r8 = ContentLambda.captionMediumContent;
        captionMedium = new h0.e_2(false, -1811378604, r8);
        r8 = ContentLambda.captionSmallContent;
        captionSmall = new h0.e_2(false, -473384497, r8);
        r8 = ContentLambda.overlineLargeContent;
        overlineLarge = new h0.e_2(false, -788620758, r8);
        r8 = ContentLambda.overlineMediumContent;
        overlineMedium = new h0.e_2(false, 1614191009, r8);
        r8 = ContentLambda.overlineSmallContent;
        overlineSmall = new h0.e_2(false, 1344974525, r8);
        r8 = ContentLambda.buttonLargeContent;
        buttonLarge = new h0.e_2(false, -1096483265, r8);
        d = DialogContentFactory.buttonMediumContent;
        buttonMedium = new h0.e_2(false, 768020868, d);
        d = DialogContentFactory.buttonSmallContent;
        buttonSmall = new h0.e_2(false, 1694775621, d);
        r8 = ContentLambda.inputLargeContent;
        inputLarge = new h0.e_2(false, 1756525681, r8);
        r8 = ContentLambda.inputMediumContent;
        inputMedium = new h0.e_2(false, 957996873, r8);
        r8 = ContentLambda.inputSmallContent;
        inputSmall = new h0.e_2(false, -2094970565, r8);
        r8 = ContentLambda.tooltipLargeContent;
        tooltipLarge = new h0.e_2(false, -35048068, r8);
        r8 = ContentLambda.tooltipMediumContent;
        tooltipMedium = new h0.e_2(false, -785375644, r8);
        d = DialogContentFactory.tooltipSmallContent;
        tooltipSmall = new h0.e_2(false, -274029717, d);
        d = DialogContentFactory.menuLargeContent;
        menuLarge = new h0.e_2(false, 519943598, d);
        d = DialogContentFactory.menuMediumContent;
        menuMedium = new h0.e_2(false, -777451945, d);
    }
}
