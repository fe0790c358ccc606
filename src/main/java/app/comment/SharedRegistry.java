/*
 * Static state shared across the process: a concurrent set, one OkHttpClient built on first access
 * to the lazy, and an atomic counter starting at 0.
 */
package app.comment;

import okhttp3.OkHttpClient;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.Lazy;

public abstract class SharedRegistry {
    public static final Set activeSet = Collections.newSetFromMap(new ConcurrentHashMap());
    public static final Lazy<OkHttpClient> pool = kotlin.LazyKt.lazy(OkHttpClient::new);
    public static final AtomicInteger nextId = new AtomicInteger(0);
}
