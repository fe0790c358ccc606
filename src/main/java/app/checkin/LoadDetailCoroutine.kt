package app.checkin

import app.api.RequestType

internal suspend fun loadDetailCoroutine(model: MainViewModel): Unit {
    try {
        // Sends no parameters; on success, the whole detail object is replaced.
        val result = RequestType.CUSTOM.requestWithAward(emptyMap())
        model.detailState.value = result
    } catch (e: Throwable) {
        // A failed request leaves the previous detail in place.
    }
}
