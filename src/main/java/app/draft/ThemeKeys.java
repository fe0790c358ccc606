/*
 * Holds fifteen composable lambdas, each wrapping the content that ThemeContents.of returns for
 * one entry of DialogAndItemContent or PublishDialogContent. As static final fields they are built
 * once, in declaration order, when ThemeKeys is first initialized, and every caller then gets the
 * same instance. The class is abstract and has no members besides these fields, so it serves only
 * as a holder read through its static fields.
 */
package app.draft;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ThemeKeys {
    /**
     * Entries from DialogAndItemContent and PublishDialogContent are interleaved; since no field
     * reads another, any entry can be added or moved without affecting the rest.
     */
    public static final ComposableLambda keyOne = new ComposableLambdaImpl(-874534117, false, ThemeContents.of(DialogAndItemContent.DRAFT_BUTTON));
    public static final ComposableLambda keyTwo = new ComposableLambdaImpl(-776351410, false, ThemeContents.of(PublishDialogContent.PUBLISH_PROGRESS));
    public static final ComposableLambda keyThree = new ComposableLambdaImpl(374985353, false, ThemeContents.of(DialogAndItemContent.ALLOW_BUTTON));
    public static final ComposableLambda keyFour = new ComposableLambdaImpl(-2025648057, false, ThemeContents.of(DialogAndItemContent.CANCEL_BUTTON));
    public static final ComposableLambda keyFive = new ComposableLambdaImpl(-1079464414, false, ThemeContents.of(PublishDialogContent.CAMERA_PERMISSION));
    public static final ComposableLambda keySix = new ComposableLambdaImpl(-132297471, false, ThemeContents.of(PublishDialogContent.CAMERA_REASON));
    public static final ComposableLambda keySeven = new ComposableLambdaImpl(805902154, false, ThemeContents.of(DialogAndItemContent.CONFIRM_BUTTON));
    public static final ComposableLambda keyEight = new ComposableLambdaImpl(-1594731256, false, ThemeContents.of(DialogAndItemContent.CANCEL_TEXT_BUTTON));
    public static final ComposableLambda keyNine = new ComposableLambdaImpl(-648547613, false, ThemeContents.of(PublishDialogContent.ADD_TOPIC));
    public static final ComposableLambda keyTen = new ComposableLambdaImpl(937227177, false, ThemeContents.of(PublishDialogContent.TOPIC_HINT));
    public static final ComposableLambda keyEleven = new ComposableLambdaImpl(288668712, false, ThemeContents.of(PublishDialogContent.EMPTY_CONTENT));
    /**
     * Every lambda here, as in ExtraThemeKeys, gets false as its second constructor argument.
     */
    public static final ComposableLambda keyTwelve = new ComposableLambdaImpl(-217630812, false, ThemeContents.of(PublishDialogContent.VISIBILITY_RANGE));
    public static final ComposableLambda keyThirteen = new ComposableLambdaImpl(1667735756, false, ThemeContents.of(DialogAndItemContent.CLOSE_BUTTON));
    public static final ComposableLambda keyFourteen = new ComposableLambdaImpl(213285989, false, ThemeContents.of(PublishDialogContent.SELECT_USER));
    public static final ComposableLambda keyFifteen = new ComposableLambdaImpl(1095665616, false, ThemeContents.of(PublishDialogContent.PUBLISH_ICON));
}
