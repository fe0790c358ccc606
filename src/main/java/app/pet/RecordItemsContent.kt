/*
 * Renders the record at a given list index as a clickable card. Display fields are read from the
 * record's JSON object, and the default pet name and avatar are used when those fields are blank.
 * Clicks go to an ActionRunner built from the record, its title and hospital, and the shared
 * selectedId state.
 */
package app.pet

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.adoption.ActionRunner
import app.ui.BoxedContent
import kotlinx.serialization.json.JsonObject
import util.concatB
import util.getElement
import util.intOr

    class RecordItemsContent(val records: MutableState<List<JsonObject>>,
                             val selectedId: MutableState<String>,
                             val onAction: (String) -> Unit, val defaultPetName: String, val defaultAvatar: String
    ): @Composable (LazyItemScope, Int) -> Unit {  @Composable override fun invoke(scope: LazyItemScope, i: Int) {
        val rec = records.value[i]
        val title         = "".concatB(rec.getElement("diseaseName")).concatB(rec.getElement("caseName"))
        val hospital      = "".concatB(rec.getElement("hospital"))
        // take(10) keeps at most the first ten characters of the combined createTime and startDate
        // text.
        val date          = "".concatB(rec.getElement("createTime")).concatB(
            rec.getElement("startDate")).take(10)
        // intOr(0) gives the count, with 0 as the fallback value.
        val recordCount   = rec.getElement("recordCount").intOr(0)
        val petName = "".concatB(rec.getElement("petName")).ifBlank { defaultPetName }
        val petAvatar  = "".concatB(rec.getElement("petAvatar")).ifBlank { defaultAvatar }
        // The runner is rebuilt only when onAction, the record, the title or the hospital changes
        // between recompositions.
        val onClick = remember(onAction, rec, title, hospital) { ActionRunner(onAction, rec, title, hospital, selectedId) }
        BoxedContent(onClick = onClick) {
            RecordCardContent(recordCount, petAvatar, title, petName, hospital, date)(this) }
    }
}
