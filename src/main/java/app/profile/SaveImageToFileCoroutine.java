/*
 * A Kotlin coroutine body, a SuspendLambda of arity 2, that copies content from a URI into a file.
 * invoke builds a fresh instance through create with the given continuation and then runs
 * invokeSuspend. invokeSuspend does all of its work without suspending, so the copy blocks
 * whichever dispatcher runs it.
 */
package app.profile;

import android.content.Context;
import android.net.Uri;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that reads the content at uri into targetFile. Its result is the long returned by
 * ByteStreamsKt.copyTo, boxed.
 */
public final class SaveImageToFileCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Context context;
    public final Uri uri;
    public final File targetFile;

    public SaveImageToFileCoroutine(Context context, Uri uri, File targetFile, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.uri = uri;
        this.targetFile = targetFile;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        // Each call returns a new instance carrying the same context, uri and targetFile, so
        // invoke can start the same copy more than once.
        return new SaveImageToFileCoroutine(this.context, this.uri, this.targetFile, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SaveImageToFileCoroutine) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        try {
            kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            // Rethrows if the coroutine is resumed with a failed Result, before any stream is
            // opened.
            kotlin.ResultKt.throwOnFailure(object);
            InputStream inputStream = this.context.getContentResolver().openInputStream(this.uri);
            if (inputStream == null) {
                // A null from openInputStream becomes an IllegalStateException, raised before the
                // output file is created or truncated.
                throw new IllegalStateException("\u8bfb\u53d6\u56fe\u7247\u5931\u8d25");
            }
            File file = this.targetFile;
            long value;
            try {
                FileOutputStream outputStream = new FileOutputStream(file);
                try {
                    // Reads at most 8192 bytes at a time and returns the byte total; for example,
                    // a 20000-byte image can be read as 8192, 8192 and 3616, which yields 20000.
                    value = kotlin.io.ByteStreamsKt.copyTo(inputStream, outputStream, 8192);
                } catch (Throwable throwable) {
                    kotlin.io.CloseableKt.closeFinally(outputStream, throwable);
                    throw throwable;
                }
                // The output stream is closed before the input stream. On an error, closeFinally
                // receives the throwable, so a failure while closing is added to it as suppressed
                // instead of replacing it.
                kotlin.io.CloseableKt.closeFinally(outputStream, null);
            } catch (Throwable throwable) {
                kotlin.io.CloseableKt.closeFinally(inputStream, throwable);
                throw throwable;
            }
            kotlin.io.CloseableKt.closeFinally(inputStream, null);
            return new Long(value);
        } catch (Throwable throwable) {
            // Any failure, including an IOException from opening or writing the file, propagates
            // unchanged to the awaiting caller.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
