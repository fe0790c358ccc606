/*
 * Builds a no-argument action whose mode depends on the constructor used. Mode 0 clears a
 * visibility flag and passes the raw id to the callback. Mode 1 passes a knowledge detail route
 * with a URL-encoded type, and does nothing when the id is blank.
 */
package app.comment

import androidx.compose.runtime.MutableState
import java.net.URLEncoder

class KnowledgeDetailAction private constructor(
    private val mode: Int,
    private val callback: (String) -> Unit,
    private val detailId: String,
    private val typeState: MutableState<*>,
) : () -> Unit {

    constructor(callback: (String) -> Unit, detailId: String, visibleState: MutableState<Boolean>) :
        this(0, callback, detailId, visibleState)

    constructor(detailId: String, callback: (String) -> Unit, typeState: MutableState<String>) :
        this(1, callback, detailId, typeState)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (mode) {
            0 -> {
                (typeState as MutableState<Boolean>).value = false
                callback(detailId)
            }
            else -> if (!detailId.isBlank()) {
                val typ = typeState.value as String
                // For example, id 42 with type "a b" yields knowledge/detail/42?type=a+b, because
                // URLEncoder encodes a space as a plus sign.
                callback("knowledge/detail/" + detailId + "?type=" + URLEncoder.encode(typ, "UTF-8"))
            }
        }
    }
}
