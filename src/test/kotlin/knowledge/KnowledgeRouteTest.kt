/*
 * Seeds two knowledge types and one cat item of each type, then opens knowledge/index. The test
 * checks that the list follows the tapped type, that an item opens under knowledge/detail, and
 * that a 有帮助 vote shows up both on the label and in the stored actions. The seeding runs inside
 * openSignedIn's block, and the string that block returns is the route that gets opened.
 */
package knowledge

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import comment.openSignedIn
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.RunningApp
import stubs.backend.BackendServer

/** knowledge/index and knowledge/detail in the running app: an item found by its type, opened, and voted useful. */
@RunWith(RobolectricTestRunner::class)
class KnowledgeRouteTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app by lazy { RunningApp(compose) }
    @After fun close() = app.close()

    /**
     * Every pair becomes a JSON string field, so all seeded values are stored as strings.
     */
    private fun add(kind: String, vararg fields: Pair<String, String>) =
        BackendServer.store.add(kind, fields.associate { it.first to JsonPrimitive(it.second) }, null)

    @Test
    fun anItemOfTheChosenTypeOpensAndTakesAVote() {
        app.openSignedIn {
            add("dictData", "dictType" to "knowledge_type", "dictLabel" to "喂养", "dictValue" to "feed")
            add("dictData", "dictType" to "knowledge_type", "dictLabel" to "疾病", "dictValue" to "ill")
            add("knowledge", "knowledgeName" to "猫咪可以喝牛奶吗", "knowledgeContent" to "成年猫多乳糖不耐，不宜喝牛奶。", "type" to "feed", "petType" to "cat")
            add("knowledge", "knowledgeName" to "猫瘟的症状", "knowledgeContent" to "呕吐、腹泻、发烧。", "type" to "ill", "petType" to "cat")
            "knowledge/index"
        }
        // Before any type is tapped, the feed item shows and the illness item does not.
        assertTrue(app.text(), app.text().contains("猫咪可以喝牛奶吗"))
        assertTrue(app.text(), !app.text().contains("猫瘟的症状"))
        app.tap("疾病")
        app.settle()
        assertTrue(app.text(), app.text().contains("猫瘟的症状"))

        app.tap("猫瘟的症状")
        app.settle()
        assertTrue("${app.route()}", app.route()!!.startsWith("knowledge/detail/"))
        assertTrue(app.text(), app.text().contains("呕吐、腹泻、发烧。"))
        // The label carries its count, so the tap has to match "(0)" exactly; after the vote the
        // text shows "(1)".
        app.tap("👍 有帮助(0)")
        app.settle()
        assertTrue(app.text(), app.text().contains("👍 有帮助(1)"))
        // single() checks that exactly one knowledgeAction row was written, and its status must
        // read "1".
        assertEquals("1", BackendServer.store.rows("knowledgeAction").single()["status"].toString().trim('"'))
    }
}
