/*
 * Loads pet info by id into a Compose state and raises the loading flag around the remote call; a
 * null or blank id returns before the flag is touched.
 */
package app.article

internal class FetchPetCoroutine(
    private val petId: String?,
    private val loading: androidx.compose.runtime.MutableState<Boolean>,
    private val result: androidx.compose.runtime.MutableState<kotlinx.serialization.json.JsonObject?>
) {
    suspend fun invoke() {
        if (petId == null || petId.isBlank()) {
            return
        }
        loading.value = true
        // Any failure is swallowed and leaves result unchanged, and loading is still reset
        // afterwards.
        try {
            val url = app.api.RemoteApi.fetchInfo(petId)
            result.value = url
        } catch (e: Throwable) {
            // ignore
        }
        loading.value = false
    }
}
