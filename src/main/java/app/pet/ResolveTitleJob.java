/*
 * Coroutine body that, once a source state holds a value, fills a target state with the current
 * pet id from PetListRepository and then sets a ready flag so later runs do nothing.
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
import app.care.PetListRepository;

public final class ResolveTitleJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState ready;
    public final MutableState source;
    public final MutableState target;

    public ResolveTitleJob(MutableState ready, MutableState source, MutableState target, Continuation continuation) {
        super(2, continuation);
        this.ready = ready;
        this.source = source;
        this.target = target;

    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MutableState source = this.source;
        MutableState target = this.target;
        return new ResolveTitleJob(ready, source, target, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body at once on a new instance and returns Unit whatever the body returns.
        ResolveTitleJob job = (ResolveTitleJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MutableState ready = this.ready;
        // Both conditions are required: with ready already TRUE or source still null, nothing is
        // written. Target is set before ready flips, and only the null check of source matters,
        // not its value.
        if (!((Boolean) ready.getValue()).booleanValue() && source.getValue() != null) {
            PetListRepository repository = PetListRepository.instance;
            String currentPetId = PetListRepository.currentPetId();
            target.setValue(currentPetId);
            ready.setValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
