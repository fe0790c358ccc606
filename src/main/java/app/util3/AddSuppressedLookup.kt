/*
 * Looks up Throwable's public addSuppressed(Throwable) method by reflection once, when the object
 * is initialised. It exposes that method, or null when none is found.
 */
package app.util3

import java.lang.reflect.Method

object AddSuppressedLookup {
    @JvmStatic
    val addSuppressedMethod: Method? = run {
        val methods = Throwable::class.java.getMethods()
        var found: Method? = null
        // The first method matching by name and a single Throwable parameter is kept.
        for (m in methods) {
            if (m.name == "addSuppressed" &&
                m.parameterTypes.size == 1 &&
                m.parameterTypes[0] == Throwable::class.java
            ) {
                found = m
                break
            }
        }
        // 同样查找 getSuppressed，但不保留结果
        methods.indexOfFirst { it.name == "getSuppressed" }
        found
    }
}
