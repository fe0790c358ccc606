/*
 * Adapts one two-argument function type to several callbacks, choosing the behaviour by kind and
 * casting the delegate and both arguments to the types that kind expects. Kind 0 puts a key and a
 * JSON element into a JSON object builder. Kind 1 copies breed fields into a form's state flow.
 * Kind 2 passes a status-chosen route to a string callback. Any kind above 3 opens a web view
 * route on a NavController. A mismatched cast throws ClassCastException.
 */
package app.profile

import androidx.navigation.NavController
import app.pet.PetFormViewModel
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObjectBuilder
import java.net.URLEncoder
import kotlin.coroutines.CoroutineContext

class DispatchLambda(
    private val kind: Int,
    private val delegate: Any,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> (delegate as JsonObjectBuilder).put(p1 as String, p2 as JsonElement)
            1 -> {
                val formState = (delegate as PetFormViewModel).formFlow
                // Assigns a whole new copied state so the flow emits a new value, with only breed
                // and breedName changed.
                formState.value = formState.value.copy(breed = p1 as String, breedName = p2 as String)
            }
            2 -> {
                val postId = p1 as String
                // Status 3 opens the article route and any other status opens the edit route. For
                // example, postId "42" with status 1 gives
                // "publictest/write/42?applyId=&mode=edit".
                val status = p2 as Int
                (delegate as (String) -> Unit)(
                    if (status == 3) {
                        "publictest/article/$postId"
                    } else {
                        "publictest/write/$postId?applyId=&mode=edit"
                    }
                )
            }
            // Kind 3 is kotlinx.coroutines' own SafeCollector.checkContext fold (private there, over the library's
            // internal collectContext); the library runs its own, so this kind is never made.
            3 -> throw UnsupportedOperationException("kind 3 of DispatchLambda is a kotlinx.coroutines lambda")
            else -> {
                // Both parts are URL-encoded so a "/" inside them becomes "%2F" and cannot split
                // the route into extra path segments.
                val title = p1 as String
                val url = p2 as String
                (delegate as NavController).navigate("webview/${URLEncoder.encode(url, "UTF-8")}/${URLEncoder.encode(title, "UTF-8")}")
            }
        }
        // Every kind that does not throw returns Unit.
        return Unit
    }
}
