package app.comment;

import app.remote.ServiceFactory;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.Lazy;

public abstract class SharedRegistry {
    /**
     * Backed by ConcurrentHashMap, so concurrent adds and removes need no lock; null elements
     * throw.
     */
    public static final Set activeSet = Collections.newSetFromMap(new ConcurrentHashMap());
    public static final Lazy pool = com.bumptech.glide.e_2.K0(new ServiceFactory(16));
    public static final AtomicInteger nextId = new AtomicInteger(0);
}
