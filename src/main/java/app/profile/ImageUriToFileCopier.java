/*
 * Coroutine body that copies the content behind a Uri into a local File and completes with the
 * number of bytes copied as a Long. It opens an input stream through the ContentResolver and
 * writes it to a FileOutputStream in 8192-byte chunks. Every exit path closes both streams, the
 * output before the input, and failures are rethrown unchanged rather than wrapped.
 */
package app.profile;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ImageUriToFileCopier extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final Uri uri;
    public final File file;

    public ImageUriToFileCopier(Context context, Uri uri, File file, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.uri = uri;
        this.file = file;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ImageUriToFileCopier(this.context, this.uri, this.file, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ImageUriToFileCopier) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(obj);
            InputStream inputStreamOpenInputStream = this.context.getContentResolver().openInputStream(this.uri);
            // openInputStream gives null when the provider has no stream, and that case becomes an
            // IllegalStateException.
            if (inputStreamOpenInputStream == null) {
                throw new IllegalStateException("读取图片失败");
            }
            File file = this.file;
            Throwable th;
            // Copies the stream into the file, closing both streams
            copy: {
                FileOutputStream fileOutputStream;
                try {
                    // Opening the stream truncates any existing file. If opening throws, the input
                    // stream is still closed below, with this error as the cause.
                    fileOutputStream = new FileOutputStream(file);
                } catch (Throwable th1) {
                    th = th1;
                    break copy;
                }
                long copied;
                try {
                    // The byte count returned here is the coroutine's result, for example 20000
                    // for a 20000-byte image.
                    copied = kotlin.io.ByteStreamsKt.copyTo(inputStreamOpenInputStream, fileOutputStream, 8192);
                } catch (Throwable th1) {
                    try {
                        throw th1;
                    } catch (Throwable th2) {
                        try {
                            // On a copy error the output stream is closed first. Any close failure
                            // is added to the copy error as suppressed, and that same error then
                            // travels on to close the input stream.
                            kotlin.io.CloseableKt.closeFinally(fileOutputStream, th1);
                            throw th2;
                        } catch (Throwable th3) {
                            th = th3;
                            break copy;
                        }
                    }
                }
                try {
                    // A failure while closing the output after a full copy is handled like a copy
                    // error: the input is still closed and this error is thrown.
                    kotlin.io.CloseableKt.closeFinally(fileOutputStream, null);
                } catch (Throwable th1) {
                    th = th1;
                    break copy;
                }
                kotlin.io.CloseableKt.closeFinally(inputStreamOpenInputStream, null);
                return Long.valueOf(copied);
            }
            try {
                throw th;
            } finally {
                kotlin.io.CloseableKt.closeFinally(inputStreamOpenInputStream, th);
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * The unchecked cast to the erased T lets checked exceptions such as IOException leave
     * invokeSuspend with their original type.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
