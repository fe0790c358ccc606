package knowledge

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performTextReplacement
import comment.openSignedIn
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.RunningApp
import stubs.backend.BackendServer

/** knowledge/listen, knowledge/medetail and knowledge/petage in the running app (one launch a class: see README, the start harness). */
@RunWith(RobolectricTestRunner::class)
class KnowledgePagesRouteTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app by lazy { RunningApp(compose) }
    @After fun close() = app.close()

    private fun add(kind: String, user: Long?, vararg fields: Pair<String, String>) =
        BackendServer.store.add(kind, fields.associate { it.first to JsonPrimitive(it.second) }, user)

    /** The list by pet type, grouped by initial, opens a medical item; the pet-age page tells the cat's age in human years. */
    @Test
    fun theListOpensAMedicalItemAndThePetAgeIsTold() {
        app.openSignedIn {
            add("dictData", null, "dictType" to "knowlege_pet_type", "dictLabel" to "猫", "dictValue" to "cat")
            add("knowledge", null, "knowledgeName" to "猫癣", "knowledgeNamePinyin" to "maoxuan", "knowledgeContent" to "真菌感染，需隔离治疗。", "type" to "cat")
            "knowledge/listen"
        }
        assertTrue(app.text(), app.text().lines().containsAll(listOf("M", "猫癣")))
        app.tap("猫癣")
        app.settle()
        assertTrue("${app.route()}", app.route()!!.startsWith("knowledge/medetail/"))
        assertTrue(app.text(), app.text().contains("真菌感染，需隔离治疗。"))

        // knowledge/petage is PetActivityContent kind 2: the age entered (years, months) gives the
        // human age and the life stage
        app.open("knowledge/petage")
        app.settle()
        assertTrue(app.text(), app.text().contains("咪咪") && app.text().contains("相当于人类 15 岁") && app.text().contains("阶段：儿童期"))
        compose.onAllNodes(hasSetTextAction())[0].performTextReplacement("2")
        compose.onAllNodes(hasSetTextAction())[1].performTextReplacement("6")
        app.settle()
        assertTrue(app.text(), app.text().contains("2年6个月") && app.text().contains("相当于人类 26 岁") && app.text().contains("阶段：成年期"))
        // 查看建议 opens the pet card (PetPageLambda kind 4) with the advice for that age
        assertTrue(app.tap("查看建议 ›"))
        app.settle()
        assertTrue(app.text(), app.text().contains("饮食建议：") && app.text().contains("成年期"))
    }
}
