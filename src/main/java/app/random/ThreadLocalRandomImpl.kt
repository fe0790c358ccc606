/*
 * Implements PlatformRandom by fetching the current thread's ThreadLocalRandom on each call
 * instead of keeping one instance.
 */
package app.random

import app.platform.PlatformRandom

/** Random source backed by the calling thread's ThreadLocalRandom. */
class ThreadLocalRandomImpl : PlatformRandom() {

    override fun getRandom(): java.util.Random {
        return java.util.concurrent.ThreadLocalRandom.current()
    }

    /**
     * from is inclusive and until is exclusive, and ThreadLocalRandom throws
     * IllegalArgumentException unless from < until.
     */
    override fun nextInt2(from: Int, until: Int): Int {
        return java.util.concurrent.ThreadLocalRandom.current().nextInt(from, until)
    }
}
