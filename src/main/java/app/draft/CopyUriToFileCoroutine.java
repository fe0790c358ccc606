/*
 * Coroutine body that copies the content behind a Uri into a local file and, only when the whole
 * copy succeeds, hands that file and the append flag to EditorViewModel.uploadWorkFile. invoke
 * clones the lambda through create, which also stores the scope argument, then runs the body once
 * without suspending. Each error from opening, copying or closing is caught and turned into a
 * kotlin.Result failure, so a failed copy ends with Unit instead of throwing.
 */
package app.draft;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.coroutines.Continuation;
import kotlin.Result.Failure;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class CopyUriToFileCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final Context context;
    public final Uri uri;
    public final File destination;
    public final EditorViewModel cache;
    public final boolean append;

    public CopyUriToFileCoroutine(Context context, Uri uri, File file, EditorViewModel editorViewModel, boolean append, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.uri = uri;
        this.destination = file;
        this.cache = editorViewModel;
        this.append = append;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        CopyUriToFileCoroutine suspendLambda = new CopyUriToFileCoroutine(this.context, this.uri, this.destination, this.cache, this.append, continuation);
        suspendLambda.scope = obj;
        return suspendLambda;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CopyUriToFileCoroutine suspendLambda = (CopyUriToFileCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        return suspendLambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object readSuccess;

        File file = this.destination;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);

        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // Copies the content behind the uri into the file, closing both streams; any error becomes a failure result.
        try {
            ContentResolver contentResolver = this.context.getContentResolver();
            Uri uri = this.uri;
            // openInputStream may return null, which is handled below with its own exception
            // rather than a NullPointerException.
            InputStream inputStream = contentResolver.openInputStream(uri);
            if (inputStream != null) {
                try {
                    // The stream is not opened in append mode, so any existing content is
                    // replaced; the append flag only reaches uploadWorkFile.
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    long bytesCopied;
                    try {
                        // Copies in chunks of at most 8192 bytes and returns the total, e.g. 20000
                        // bytes as 8192, 8192 and 3616.
                        bytesCopied = ByteStreamsKt.copyTo(inputStream, fileOutputStream, 8192);
                    } catch (Throwable th) {
                        try {
                            throw th;
                        } catch (Throwable th3) {
                            try {
                                // The output stream is closed with the copy error as cause, so a
                                // close failure is attached to it as suppressed, then the copy
                                // error is rethrown.
                                CloseableKt.closeFinally(fileOutputStream, th);
                                throw th3;
                            } catch (Throwable th4) {
                                throw th4;
                            }
                        }
                    }
                    try {
                        CloseableKt.closeFinally(fileOutputStream, null);
                        try {
                            // The input stream closes only after the output stream; a failure here
                            // still yields a failure result although the file was fully written.
                            CloseableKt.closeFinally(inputStream, null);
                            readSuccess = new Long(bytesCopied);
                        } catch (Throwable th) {
                            readSuccess = ResultKt.createFailure(th);
                        }
                    } catch (Throwable th2) {
                        throw th2;
                    }
                } catch (Throwable th) {
                    try {
                        throw th;
                    } catch (Throwable th5) {
                        try {
                            // Closes the input stream on any error above, then rethrows so the
                            // outermost catch records the failure.
                            CloseableKt.closeFinally(inputStream, th);
                            throw th5;
                        } catch (Throwable th6) {
                            throw th6;
                        }
                    }
                }
            } else {
                throw new IllegalStateException("\u8bfb\u53d6\u5931\u8d25");
            }
        } catch (Throwable th) {
            readSuccess = ResultKt.createFailure(th);
        }
        // Upload runs only for a success value, the boxed byte count; a failure skips it.
        if (!(readSuccess instanceof Failure)) {
            ((Number) readSuccess).longValue();
            cache.uploadWorkFile(file, append);
        }

        return Unit.INSTANCE;
    }
}
