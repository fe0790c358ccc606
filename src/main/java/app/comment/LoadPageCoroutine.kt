/*
 * Sets the topic from TopicRegistry only when none is set, then loads rows for the keyword;
 * failure keeps the old items.
 */
package app.comment

import app.api.RequestType

suspend fun loadPage(
    viewModel: TopicDetailViewModel,
    keyword: String,
){
    if (viewModel.topicFlow.value == null) {
        TopicRegistry.topics[keyword]?.let { viewModel.topicFlow.value = it }
    }

    runCatching { RequestType.CLAIM.requestVendorPage(keyword) }
        .onSuccess { viewModel.itemsFlow.value = it.rows }
        .onFailure { viewModel.emitString(it.message ?: "加载失败") }
}
