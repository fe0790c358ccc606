/*
 * Holds four MutableStateFlows for a screen, each created once in the constructor. Each flow is
 * stored in two fields that refer to the same object, so a write through either field is seen
 * through the other and through the getters.
 */
package app.comment;

import app.ui.compose.ActionViewModel;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ScreenViewModel extends ActionViewModel {
    public final MutableStateFlow error;
    public final MutableStateFlow errorState;
    /**
     * A plain field rather than a flow, starting as null; changing it notifies no collector.
     */
    public String errorMessage;
    public final MutableStateFlow mode;
    public final MutableStateFlow modeState;
    public final MutableStateFlow selection;
    public final MutableStateFlow selectionState;
    public final MutableStateFlow title;
    public final MutableStateFlow titleState;

    public ScreenViewModel() {
        // selection and error start as null, mode starts as the empty list, and title starts as an
        // empty string.
        MutableStateFlow MutableStateFlow = StateFlowKt.MutableStateFlow(null);
        selectionState = MutableStateFlow;
        selection = MutableStateFlow;
        kotlin.collections.EmptyList emptyList = kotlin.collections.EmptyList.INSTANCE;
        MutableStateFlow MutableStateFlow2 = StateFlowKt.MutableStateFlow(emptyList);
        modeState = MutableStateFlow2;
        mode = MutableStateFlow2;
        MutableStateFlow MutableStateFlow3 = StateFlowKt.MutableStateFlow("");
        titleState = MutableStateFlow3;
        title = MutableStateFlow3;
        MutableStateFlow MutableStateFlow4 = StateFlowKt.MutableStateFlow(null);
        errorState = MutableStateFlow4;
        error = MutableStateFlow4;
    }

    public final MutableStateFlow getSelection() {
        return selection;
    }

    public final MutableStateFlow getError() {
        return error;
    }

    public final MutableStateFlow getTitle() {
        return title;
    }

    public final MutableStateFlow getMode() {
        return mode;
    }
}
