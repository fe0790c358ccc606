/*
 * Coroutine body that copies whatever a content Uri points to into the given File and completes
 * with the copied byte count as a boxed Long. The stream comes from the ContentResolver and is
 * written through a FileOutputStream with an 8192-byte buffer. Every path closes the output stream
 * before the input stream, and any failure escapes with its original type.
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

public final class UriToFileCopier2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final Uri uri;
    public final File file;

    public UriToFileCopier2(Context context, Uri uri, File file, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.uri = uri;
        this.file = file;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UriToFileCopier2(this.context, this.uri, this.file, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UriToFileCopier2) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(obj);
            InputStream inputStreamOpenInputStream = this.context.getContentResolver().openInputStream(this.uri);
            // A null stream from openInputStream means the provider could not open the Uri, and it
            // is reported as an IllegalStateException.
            if (inputStreamOpenInputStream == null) {
                throw new IllegalStateException("读取失败");
            }
            File file = this.file;
            Throwable th;
            // Copies the stream into the file, closing both streams
            copy: {
                FileOutputStream fileOutputStream;
                try {
                    // An existing file is overwritten from the start. If creating the stream
                    // fails, the error is kept and the input stream is closed with it.
                    fileOutputStream = new FileOutputStream(file);
                } catch (Throwable th1) {
                    th = th1;
                    break copy;
                }
                long copied;
                try {
                    // For a 1024-byte source this returns 1024, which invokeSuspend then returns
                    // as the result.
                    copied = kotlin.io.ByteStreamsKt.copyTo(inputStreamOpenInputStream, fileOutputStream, 8192);
                } catch (Throwable th1) {
                    try {
                        throw th1;
                    } catch (Throwable th2) {
                        try {
                            // closeFinally closes the output stream. If that close also fails, its
                            // exception is attached as suppressed to the copy error, which stays
                            // the one thrown.
                            kotlin.io.CloseableKt.closeFinally(fileOutputStream, th1);
                            throw th2;
                        } catch (Throwable th3) {
                            th = th3;
                            break copy;
                        }
                    }
                }
                try {
                    // Even after a complete copy, an exception from closing the output replaces
                    // the result and is rethrown once the input is closed.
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
     * Rethrows its argument unchanged. The return type only lets the caller write throw
     * rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
