package app.adoption

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.navigation.runComposable
import kotlinx.serialization.json.JsonObject
import util.JsonUtils

/** Pieces R8 outlined from PetPageLambda2's bodies: a labelled JSON field, and a row closed with a gap under it. */
internal object PageHelpers {
    /** [prefix] and [key]'s text in [obj], or [default] when it has none: jsonText(topic, "heatCount", "0", "阅读量:"). */
    @JvmStatic
    fun jsonText(obj: JsonObject, key: String, default: String, prefix: String): String =
        prefix + JsonUtils.orDefault(default, JsonUtils.stringField(obj, key))

    /** Closes the open node (for [node]) and leaves a gap of [height] dp under it. */
    @JvmStatic
    fun endWithSpacer(current: Composer, node: Boolean, modifier: Modifier, height: Float, composer: Composer) {
        if (node) current.endNode()
        runComposable(composer) { Spacer(modifier.height(height.dp)) }
    }
}
