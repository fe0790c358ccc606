package app.profile;

import android.content.Context;
import android.net.Uri;
import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that reads the content at uri into targetFile. Its result is the long returned by
 * c_2.a0, boxed.
 */
public final class SaveImageToFileCoroutine extends V7.i_2 implements e8.e_2 {
    public final Context context;
    public final Uri uri;
    public final File targetFile;

    public SaveImageToFileCoroutine(Context context, Uri uri, File targetFile, T7.g_2 continuation) {
        super(2, continuation);
        this.context = context;
        this.uri = uri;
        this.targetFile = targetFile;
    }

    @Override
    public final T7.g_2 create(Object value, T7.g_2 continuation) {
        // Each continuation gets a fresh instance with the same context, uri and targetFile. The
        // value argument is ignored.
        return new SaveImageToFileCoroutine(this.context, this.uri, this.targetFile, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SaveImageToFileCoroutine) create((CoroutineScope) scope, (T7.g_2) continuation)).invokeSuspend(P7.C_2.a);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        try {
            U7.a_2 coroutineSingletons = U7.a_2.COROUTINE_SUSPENDED;
            g8.a_2.T(object);
            InputStream inputStream = this.context.getContentResolver().openInputStream(this.uri);
            // openInputStream can return null, so fail here rather than create an empty
            // targetFile.
            if (inputStream == null) {
                throw new IllegalStateException("\u8bfb\u53d6\u56fe\u7247\u5931\u8d25");
            }
            File file = this.targetFile;
            long value;
            try {
                // Opening targetFile truncates existing content, so a failure during the copy can
                // leave it partly written.
                FileOutputStream outputStream = new FileOutputStream(file);
                try {
                    value = c_2.a0(inputStream, outputStream, 8192);
                } catch (Throwable throwable) {
                    // Output goes to r0 before input on both paths, the reverse of the order they
                    // were opened.
                    d_2.r0(outputStream, throwable);
                    throw throwable;
                }
                d_2.r0(outputStream, null);
            } catch (Throwable throwable) {
                d_2.r0(inputStream, throwable);
                throw throwable;
            }
            d_2.r0(inputStream, null);
            return new Long(value);
        } catch (Throwable throwable) {
            // Checked exceptions such as IOException reach the caller unwrapped and undeclared.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
