package comment

import android.app.Application
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.mutableStateOf
import app.comment.VideoPrefetchTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

/** The video feed's prefetch (VideoPrefetchTask, started by VideoFeedScreen): the next pages' videos are prewarmed by PushTask type 2. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoPrefetchTest {
    @Suppress("UNCHECKED_CAST")
    private fun prefetch(pager: PagerState, videos: List<Any>) = runBlocking {
        (VideoPrefetchTask(pager, 2, mutableStateOf(videos), null) as suspend CoroutineScope.() -> Unit)(this)
    }

    @Test
    fun theNextPageIsPrewarmedOnceWithARangeRequestAndPagesPastTheEndAreSkipped() {
        val server = MockWebServer()
        repeat(4) { server.enqueue(MockResponse().setBody("video")) }
        server.start()
        val videos = (0..3).map { i -> buildJsonObject { put("videoUrl", server.url("/v$i").toString()) } }
        val pager = PagerState(currentPage = 2) { videos.size }

        prefetch(pager, videos)
        val request = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("/v3", request.path)
        assertEquals("bytes=0-1048575", request.getHeader("Range"))
        // page 4 is past the end of the list, and the current page is not fetched
        assertNull(server.takeRequest(1, TimeUnit.SECONDS))

        // a url already prewarmed is not fetched again
        prefetch(pager, videos)
        assertNull(server.takeRequest(1, TimeUnit.SECONDS))
        server.shutdown()
    }
}
