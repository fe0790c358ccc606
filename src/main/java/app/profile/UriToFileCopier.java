/*
 * Coroutine body that copies the bytes behind a content Uri into a File and returns the byte count
 * as a Long. The input comes from the context's content resolver and is written through a
 * FileOutputStream, and both streams are closed on every exit. There is no suspension point, so
 * one invokeSuspend call does the whole copy on the calling thread, and any failure reaches the
 * caller unchanged.
 */
package app.profile;


import kotlinx.coroutines.CoroutineScope;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public final class UriToFileCopier extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final Uri uri;

    public final Context context;

    public final File target;

    public UriToFileCopier(Context context, Uri uri, File target, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.context = context;
        this.uri = uri;
        this.target = target;
    }

    /**
     * Returns a fresh instance with the same context, uri and target and the new completion, which
     * invoke then runs.
     */
    @Override
    public final kotlin.coroutines.Continuation create(Object $result, kotlin.coroutines.Continuation completion) {
        Uri uri2 = this.uri;
        File target2 = this.target;
        return new UriToFileCopier(this.context, uri2, target2, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((UriToFileCopier)create(((CoroutineScope)p1), ((kotlin.coroutines.Continuation)p2))).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        try {
            kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            kotlin.ResultKt.throwOnFailure($result);
            // openInputStream can return null, which is turned into an IllegalStateException
            // before the target file is touched.
            InputStream inputStream = this.context.getContentResolver().openInputStream(this.uri);
            if(inputStream == null) {
                throw new IllegalStateException("\u8bfb\u53d6\u5931\u8d25");
            }
            // Both streams are closed afterwards; a failure while closing is attached to the original error.
            Throwable inputError = null;
            try {
                // Opening this stream creates target or truncates an existing file, so a failed
                // copy can leave it empty or partly written.
                FileOutputStream fileOutputStream = new FileOutputStream(this.target);
                Throwable outputError = null;
                try {
                    // Copies through an 8192-byte buffer until end of input; for example, 20000
                    // bytes take three reads and return 20000.
                    long copied = kotlin.io.ByteStreamsKt.copyTo(inputStream, fileOutputStream, 8192);
                    return Long.valueOf(copied);
                } catch (Throwable e) {
                    outputError = e;
                    throw e;
                } finally {
                    kotlin.io.CloseableKt.closeFinally(fileOutputStream, outputError);
                }
            } catch (Throwable e) {
                inputError = e;
                throw e;
            } finally {
                kotlin.io.CloseableKt.closeFinally(inputStream, inputError);
            }
        } catch (Throwable e) {
            // sneakyThrow never returns normally; the outer throw only gives this path no normal
            // exit.
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
