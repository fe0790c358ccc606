package app.checkin

import app.api.RequestType

internal suspend fun loadPageCoroutine(model: MainViewModel): Unit {
    try {
        // Always fetches only the first page of ten; rows are replaced, not appended.
        val params = mapOf(
            Pair("pageNum", "1"),
            Pair("pageSize", "10"),
        )
        val page = RequestType.CUSTOM.queryPageAlt(params)
        model.rowsState.value = page.rows
    } catch (e: Throwable) {
        // A failed request leaves the previous rows in place.
    }
}
