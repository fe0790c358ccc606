/*
 * Keeps one Resolver per package name, created lazily as a PackageResolver and shared with all
 * later callers for that package through the static map.
 */
package config;

import android.content.Context;

import java.util.HashMap;

import core.Resolver;

import impl.PackageResolver;

public abstract class PackageScopedCache implements Resolver {
    public static final Object lock;
    public static final HashMap instances;

    static {
        lock = new Object();
        instances = new HashMap();
    }

    public static PackageScopedCache getInstance(Context context) {
        // Switching to the application context when one exists means the cached resolver holds
        // that context rather than the caller's, which may be short-lived.
        Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) {
            context = applicationContext;
        }
        String packageName = context.getPackageName();
        PackageScopedCache instance;
        // The lock covers both the lookup and the insert, so two threads asking for the same
        // package get the same instance.
        synchronized (PackageScopedCache.lock) {
            HashMap resolvers = instances;
            instance = (PackageScopedCache) resolvers.get(packageName);
            if (instance == null) {
                instance = new PackageResolver(context, packageName);
                resolvers.put(packageName, instance);
            }
        }
        return instance;
    }
}
