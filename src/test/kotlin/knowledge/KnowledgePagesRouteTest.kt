package knowledge

import androidx.compose.ui.test.junit4.createEmptyComposeRule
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

        app.open("knowledge/petage")
        app.settle()
        assertTrue(app.text(), app.text().contains("咪咪") && app.text().contains("相当于人类 15 岁") && app.text().contains("儿童期"))
    }
}
