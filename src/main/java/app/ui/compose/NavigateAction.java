package app.ui.compose;

import app.core.SurveyUtils;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import runtime.ObservableValue;

import text.Strings;

/**
 * Opens the image preview at index 0 with a one-item list holding imageUrl.
 */
public final class NavigateAction implements Function0 {

    public final int kind;

    public final String imageUrl;

    public NavigateAction(String str, int kind) {
        this.kind = kind;
        this.imageUrl = str;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        String str = this.imageUrl;
        switch (this.kind) {
            case 0:
                // Kind 0 ignores a blank URL. Every other kind opens the preview even for a blank
                // one.
                if (!Strings.isBlank(str)) {
                    ObservableValue state = ImagePreviewHost.state;
                    ImagePreviewHost.show(0, SurveyUtils.listOf(str));
                }
                return unit;
            default:
                ObservableValue state = ImagePreviewHost.state;
                ImagePreviewHost.show(0, SurveyUtils.listOf(str));
                return unit;
        }
    }
}
