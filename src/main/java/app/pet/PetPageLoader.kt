/*
 * Fetches page 1, with page size 10 and type 2, for viewModel.petId. On success the rows go into
 * viewModel.items. On failure the exception message goes out through emitString, or a fallback
 * text if the message is null.
 */
package app.pet

import app.api.ApiService2

class PetPageLoader(
    private val viewModel: RecordViewModel2,
) {

    suspend fun load() {
        val result = runCatching {
            ApiService2.fetchPageList(
                mapOf(
                    Pair("pageNum", "1"),
                    Pair("pageSize", "10"),
                    Pair("petId", viewModel.petId),
                    Pair("type", "2"),
                )
            )
        }

        // 处理结果
        result.onSuccess { data ->
            viewModel.items.value = data.rows
        }

        result.exceptionOrNull()?.let { e ->
            viewModel.emitString(e.message ?: "加载失败")
        }
    }
}
