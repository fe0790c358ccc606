/*
 * Runs the draft round trip without any screen. It signs in, fills an EditorViewModel's title,
 * text and media, and submits it with status 0. It then finds the stored "work" row and loads that
 * row into a fresh editor through DraftLoader. The first editor is emptied by the submit, so the
 * values in the reopened editor can only come from the stored row.
 */
package knowledge

import android.app.Application
import android.os.Looper
import app.draft.DraftLoader
import app.draft.EditorViewModel
import app.draft.FeedMedia
import app.draft.publishSubmit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pet.signInWithPet
import stubs.backend.BackendServer

/** A post saved as a draft (status 0) is kept with its text and media, and reopening it fills a new editor with them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DraftTest {
    @Test
    fun aSavedDraftReopensWithItsTitleTextAndMedia() {
        signInWithPet()
        val editor = EditorViewModel()
        // Runs whatever the new editor posted to the main looper, so that this work cannot
        // overwrite the fields set next.
        shadowOf(Looper.getMainLooper()).idle()
        editor.titleText.value = "周末遛狗"
        editor.contentText.value = "公园里跑了一圈"
        editor.mediaList.value = listOf(FeedMedia("https://cdn.test/a.jpg", 0, null), FeedMedia("https://cdn.test/b.mp4", 1, "https://cdn.test/b.jpg"))
        // runBlocking waits for the suspend submit to finish, so the row exists before the store
        // is queried; the 0 passed here is the status checked below.
        runBlocking { editor.publishSubmit(0) }

        // Stored values are JSON values whose toString keeps the quotes, so trim('"') compares the
        // bare text; single fails if no row, or more than one row, has this title.
        val row = BackendServer.store.rows("work").single { it["title"].toString().trim('"') == "周末遛狗" }
        assertEquals("0", row["status"].toString().trim('"'))
        assertEquals("", editor.titleText.value)

        val reopened = EditorViewModel()
        runBlocking { DraftLoader(row["id"].toString().trim('"'), reopened).load() }
        assertEquals("周末遛狗", reopened.titleText.value)
        assertEquals("公园里跑了一圈", reopened.contentText.value)
        // Comparing whole lists checks the order and every field of each item, including the
        // video's type 1 and its cover URL.
        assertEquals(listOf(FeedMedia("https://cdn.test/a.jpg", 0, null), FeedMedia("https://cdn.test/b.mp4", 1, "https://cdn.test/b.jpg")),
            reopened.mediaList.value)
    }
}
