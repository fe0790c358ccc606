/*
 * Clears the clue form each time the collected flow emits. Every text state goes back to an empty
 * string, the status list becomes empty and the step returns to 1. The caller owns the nine
 * MutableStates and passes them in; the collector only writes them.
 */
package app.clue;

import androidx.compose.runtime.MutableState;
import kotlinx.serialization.json.JsonObject;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class FormResetCollector implements FlowCollector {
    public final MutableState title;
    public final MutableState content;
    public final MutableState venue;
    public final MutableState workId;
    public final MutableState pushTitle;
    public final MutableState clues;
    public final MutableState photo;
    public final MutableState status;
    public final MutableState step;

    public FormResetCollector(MutableState title, MutableState content, MutableState venue, MutableState workId, MutableState pushTitle, MutableState clues, MutableState photo, MutableState status, MutableState step) {
        this.title = title;
        this.content = content;
        this.venue = venue;
        this.workId = workId;
        this.pushTitle = pushTitle;
        this.clues = clues;
        this.photo = photo;
        this.status = status;
        this.step = step;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // The value is cast to JsonObject but its contents are never read, so any emission causes
        // the same reset; a non-JsonObject value throws before any state changes.
        JsonObject json = (JsonObject) obj;
        title.setValue("");
        content.setValue("");
        venue.setValue("");
        workId.setValue("");
        pushTitle.setValue("");
        clues.setValue("");
        photo.setValue("");
        status.setValue(kotlin.collections.CollectionsKt.emptyList());
        // Step is written last, after the text fields and the status list, and emit returns Unit
        // without suspending.
        step.setValue(Integer.valueOf(1));
        return Unit.INSTANCE;
    }
}
