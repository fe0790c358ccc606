/*
 * Coroutine body that reads a title and a body from two text states and passes them, with a
 * session key and a false flag, to RecordViewModel.loadRecords.
 */
package app.pet;

import java.util.List;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;

public final class SubmitDraftJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String sessionKey;
    public final MutableState titleState;
    public final RecordViewModel handler;
    public final MutableState bodyState;

    public SubmitDraftJob(RecordViewModel handler, String sessionKey, MutableState titleState, MutableState bodyState, Continuation continuation) {
        super(2, continuation);
        this.handler = handler;
        this.sessionKey = sessionKey;
        this.titleState = titleState;
        this.bodyState = bodyState;

    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MutableState titleState = this.titleState;
        MutableState bodyState = this.bodyState;
        return new SubmitDraftJob(handler, sessionKey, titleState, bodyState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body straight away and returns Unit.
        SubmitDraftJob job = (SubmitDraftJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Values are read when the body runs, not when the job is built, so edits made in between
        // are included. Both states must hold a String or null, or the cast throws.
        String str = (String) titleState.getValue();
        String str2 = (String) bodyState.getValue();
        handler.loadRecords(sessionKey, str, str2, false);
        return Unit.INSTANCE;
    }
}
