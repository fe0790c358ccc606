/*
 * Opens an InputStream lazily through the subclass's get method, caches it and closes it on
 * request.
 */
package config;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public abstract class StreamLoader {
    private final Context mContext;
    private InputStream mInput;

    public StreamLoader(Context context) {
        mContext = context;
    }

    public final void close() {
        InputStream inputStream = mInput;
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                Log.e("Utils", "Exception when closing the 'Closeable'.");
            }
        }
    }

    public InputStream loadInputStream() {
        // get runs only while nothing is cached; later calls return the cached stream, and a null
        // from get leads to another get call next time.
        if (mInput == null) {
            mInput = get(mContext);
        }
        return mInput;
    }

    public abstract InputStream get(Context context);
}
