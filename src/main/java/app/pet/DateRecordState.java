/*
 * View model for one record form. It keeps the record id, its creation time, three Compose text
 * states, a list of strings in a StateFlow and a loading flag. Outside code reads the flows
 * through their read-only views. removeImage replaces the list with a copy that lacks the first
 * match of the given URL; when the URL is absent the copy equals the old list, so the flow emits
 * nothing.
 */
package app.pet;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import app.ui.compose.ActionViewModel;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class DateRecordState extends ActionViewModel {

    public final MutableStateFlow<java.util.List<String>> dateFlow;
    public final StateFlow dateFlowReadOnly;
    public final androidx.compose.runtime.MutableState<String> dateState;
    public final androidx.compose.runtime.MutableState<String> detailState;
    public final MutableStateFlow<Boolean> loadingFlow;
    public final StateFlow loadingFlowReadOnly; // StateFlow<Boolean>
    public final androidx.compose.runtime.MutableState<String> nameState;
    public final String recordId;
    /**
     * Milliseconds since the epoch, taken once when the model is built.
     */
    public final long startTime;

    public DateRecordState(String str) {
        this.recordId = str;
        this.startTime = System.currentTimeMillis();

        // Uses structural equality, so writing an equal string does not notify readers.
        this.nameState = androidx.compose.runtime.SnapshotStateKt.mutableStateOf("", androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
        this.detailState = androidx.compose.runtime.SnapshotStateKt.mutableStateOf("", androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());

        // Pre-fills the date with the current time as "yyyy-MM-dd HH:mm", sixteen characters,
        // using the default locale and time zone.
        String current_date = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date());
        this.dateState = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(current_date, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());

        MutableStateFlow<java.util.List<String>> f = StateFlowKt.MutableStateFlow(kotlin.collections.CollectionsKt.emptyList());
        this.dateFlow = f;
        // asStateFlow gives a view that cannot be written to but always shows dateFlow's current
        // list.
        this.dateFlowReadOnly = FlowKt.asStateFlow(f);

        MutableStateFlow<Boolean> loadingFlow = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.loadingFlow = loadingFlow;
        // Starts false; every change has to go through loadingFlow, and this view only mirrors it.
        this.loadingFlowReadOnly = FlowKt.asStateFlow(loadingFlow);
    }

    /** The symptom field: nameState, sent as "symptom". */
    public androidx.compose.runtime.MutableState<String> getSymptoms() { return nameState; }

    /** The diagnosis field: detailState, sent as "diag". */
    public androidx.compose.runtime.MutableState<String> getDiagnosis() { return detailState; }

    /** Takes [url] off the record's pictures (dateFlow, sent as "images"). */
    public void removeImage(String url) { dateFlow.setValue(kotlin.collections.CollectionsKt.minus(dateFlow.getValue(), url)); }
}
