package ui

import android.os.Handler
import android.os.Looper
import app.push2.PushManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A vendor token read that first comes back empty is retried 3 seconds later (DelayedHandlerTask), one attempt fewer each time. */
@RunWith(RobolectricTestRunner::class)
class VendorTokenRetryTest {
    @Test fun emptyReadIsRetriedUntilTheTokenComes() {
        var reads = 0
        PushManager.readTokenWithRetry("test", Handler(Looper.getMainLooper()), { if (++reads < 3) null else "token-3" }, 2)
        repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)) }
        assertEquals(3, reads)
        assertEquals("token-3", PushManager.pendingToken)
    }
}
