/*
 * Coroutine body that calls EditorViewModel.uploadWorkFile with its file and false as the second
 * argument, the slot CopyUriToFileCoroutine fills from its append flag, and completes with Unit
 * without suspending. It runs either through the coroutine path, where invoke builds a fresh copy
 * with create and runs that copy's body, or directly through run.
 */
package app.draft;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import java.io.File;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class DisableFileCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EditorViewModel owner;
    public final File file;

    public DisableFileCoroutine(EditorViewModel editorViewModel, File file, Continuation continuation) {
        super(2, continuation);
        this.owner = editorViewModel;
        this.file = file;
    }

    /** The body on its own, as ActionHandler starts it inside its own coroutine. */
    public DisableFileCoroutine(EditorViewModel editorViewModel, File file) {
        this(editorViewModel, file, null);
    }

    /** Runs the body at once; it never suspends. */
    public final Object run() {
        return invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DisableFileCoroutine(this.owner, this.file, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DisableFileCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed in is rethrown here before any upload starts; run always passes
        // Unit, so it never takes this path.
        ResultKt.throwOnFailure(obj);
        owner.uploadWorkFile(file, false);
        return Unit.INSTANCE;
    }
}
