package app.draft;

import androidx.compose.runtime.internal.ComposableLambda;

/**
 * Holder of shared content lambdas, each built once when the class loads and reused by every
 * composition. Each pairs a fixed integer with one block from DialogAndItemContent or
 * PublishDialogContent; keep the integers unchanged when editing an entry.
 */
public abstract class ThemeKeys {
    public static final ComposableLambda keyOne = new ComposableLambda(false, -874534117, DialogAndItemContent.DRAFT_BUTTON);
    public static final ComposableLambda keyTwo = new ComposableLambda(false, -776351410, PublishDialogContent.PUBLISH_PROGRESS);
    public static final ComposableLambda keyThree = new ComposableLambda(false, 374985353, DialogAndItemContent.ALLOW_BUTTON);
    public static final ComposableLambda keyFour = new ComposableLambda(false, -2025648057, DialogAndItemContent.CANCEL_BUTTON);
    public static final ComposableLambda keyFive = new ComposableLambda(false, -1079464414, PublishDialogContent.CAMERA_PERMISSION);
    public static final ComposableLambda keySix = new ComposableLambda(false, -132297471, PublishDialogContent.CAMERA_REASON);
    public static final ComposableLambda keySeven = new ComposableLambda(false, 805902154, DialogAndItemContent.CONFIRM_BUTTON);
    public static final ComposableLambda keyEight = new ComposableLambda(false, -1594731256, DialogAndItemContent.CANCEL_TEXT_BUTTON);
    public static final ComposableLambda keyNine = new ComposableLambda(false, -648547613, PublishDialogContent.ADD_TOPIC);
    public static final ComposableLambda keyTen = new ComposableLambda(false, 937227177, PublishDialogContent.TOPIC_HINT);
    public static final ComposableLambda keyEleven = new ComposableLambda(false, 288668712, PublishDialogContent.EMPTY_CONTENT);
    public static final ComposableLambda keyTwelve = new ComposableLambda(false, -217630812, PublishDialogContent.VISIBILITY_RANGE);
    public static final ComposableLambda keyThirteen = new ComposableLambda(false, 1667735756, DialogAndItemContent.CLOSE_BUTTON);
    public static final ComposableLambda keyFourteen = new ComposableLambda(false, 213285989, PublishDialogContent.SELECT_USER);
    public static final ComposableLambda keyFifteen = new ComposableLambda(false, 1095665616, PublishDialogContent.PUBLISH_ICON);
}
