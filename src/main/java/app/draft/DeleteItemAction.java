/*
 * Zero-argument callback that passes its stored JSON item to the owning EditorViewModel's
 * toggleTopic and returns Unit.
 */
package app.draft;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.serialization.json.JsonObject;

public final class DeleteItemAction implements Function0 {
    public final int mode;
    public final EditorViewModel owner;
    public final JsonObject item;

    public DeleteItemAction(EditorViewModel editorViewModel, JsonObject jsonObject, int mode) {
        this.mode = mode;
        this.owner = editorViewModel;
        this.item = jsonObject;
    }

    @Override
    public final Object invoke() {
        // Mode 0 and every other mode take the same path, so the mode value does not change the
        // outcome.
        switch (this.mode) {
            case 0:
                owner.toggleTopic(item);
                return Unit.INSTANCE;
            default:
                owner.toggleTopic(item);
                return Unit.INSTANCE;
        }
    }
}
