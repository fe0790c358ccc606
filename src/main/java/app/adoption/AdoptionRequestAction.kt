/*
 * Bundles the arguments of one click handler into an invokable object, and the type code fixed by
 * the chosen secondary constructor picks its behaviour. Type 0 shows a short toast when the active
 * flag is set, and otherwise hands a route string to the (String) -> Unit callback. Type 1 toggles
 * an entry in a comma-separated list stored under an id in a snapshot map.
 */
package app.adoption

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.snapshots.SnapshotStateMap

class AdoptionRequestAction private constructor(
    private val type: Int,
    private val id: String,
    private val active: Boolean,
    private val mapCache: Any,
    private val payload: Any,
) : () -> Unit {
    override fun invoke() {
        when (type) {
            0 -> {
                if (active) {
                    Toast
                        .makeText(mapCache as (Context), "已经申请预约了", 0)
                        .show()
                    return
                }
                // The route is the fixed prefix plus the id, so id "7" gives
                // "adopt/adoptionRequest/7".
                val s = "adopt/adoptionRequest/" + id
                (payload as ((String) -> Unit))(s)
                return
            }

            else -> {
                val mapCache = mapCache as (SnapshotStateMap<String, String>)
                val string = mapCache.get(id)
                val list = if (string != null) {
                    // Blank pieces are dropped, so a stored "a,,b" reads as [a, b]. Minus then
                    // removes only the first matching entry, and plus appends even if the value is
                    // already present.
                    string.split(",").filter { it.isNotBlank() }
                } else {
                    emptyList()
                }
                val list1 = payload as (String)
                // An active entry is removed, otherwise it is added.
                val list2 = if (active) {
                    list - list1
                } else {
                    list + list1
                }
                // Writing back through the SnapshotStateMap lets Compose readers of this id
                // observe the change.
                mapCache.put(id, list2.joinToString(","))
                return
            }

        }
    }

    constructor(
        mapCache: SnapshotStateMap<String, String>,
        id: String,
        isFavorite: Boolean,
        id1: String,
    ) : this(1, id, isFavorite, mapCache, id1)

    constructor(
        requested: Boolean,
        context: Context,
        onNavigate: (String) -> Unit,
        id: String,
    ) : this(0, id, requested, context, onNavigate)
}
