/*
 * Fetches one page of messages older than an anchor and one page newer than it at the same time,
 * then merges them around the anchor and pushes the result into the repository. Both requests are
 * built from the same fetchOption and run as async tasks in the given scope. Each task writes its
 * page into a local var, and these vars are only read after both tasks are awaited. The call fails
 * only when both sides fail; if one side fails, the other side's page is still delivered.
 */
package io.trtc.tuikit.atomicxcore.impl.message

import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageListGetOption
import io.trtc.tuikit.atomicxcore.api.message.MessageFetchOption
import io.trtc.tuikit.atomicxcore.api.message.MessageFilterType
import io.trtc.tuikit.atomicxcore.impl.common.MessageConverter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun fetchMessagesBothSides(
    scope: CoroutineScope,
    repository: MessageListStoreImpl,
    fetchOption: MessageFetchOption,
    callback: CompletionCallbackWrapper
) {
    var olderMsgs = emptyList<V2TIMMessage>()
    var newerMsgs = emptyList<V2TIMMessage>()

    // Maps the requested filters to element types; the list stays empty when neither Image nor
    // Video is requested, and that emptiness decides getType below.
    val msgTypeList = mutableListOf<Int>().apply {
        if (fetchOption.filterType.contains(MessageFilterType.Image))
            add(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE)
        if (fetchOption.filterType.contains(MessageFilterType.Video))
            add(V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO)
    }

    // Fetch older messages
    val oldOpt = V2TIMMessageListGetOption().apply {
        // Only one of groupID and userID is set, by prefix: "group_abc" gives groupID "abc" (6
        // chars stripped), "c2c_bob" gives userID "bob" (4 chars stripped), and any other ID
        // leaves both null.
        groupID = if (repository.conversationID.startsWith("group_")) repository.conversationID.substring(6) else null
        userID = if (repository.conversationID.startsWith("c2c_")) repository.conversationID.substring(4) else null
        count = fetchOption.pageCount
        // A raw anchor message takes precedence; messageSeq is used only when there is no message
        // or it has no rawMessage.
        if (fetchOption.message != null && fetchOption.message!!.rawMessage != null) {
            lastMsg = fetchOption.message!!.rawMessage
        } else {
            lastMsgSeq = fetchOption.messageSeq
        }
        messageTypeList = msgTypeList
        getType = if (msgTypeList.isNotEmpty()) 3 else 1
    }
    val oldDeferred = scope.async {
        runCatching {
            val result =
                suspendCancellableCoroutine<List<V2TIMMessage>> { cont ->
                    V2TIMManager.getMessageManager()
                        .getHistoryMessageList(oldOpt, GroupInfoCallback(cont))
                }
            // The returned page is stored reversed, and that reversed order is what reaches the
            // repository and the merged list.
            olderMsgs = result.reversed()
            result
        }
    }

    // Fetch newer messages
    val newOpt = V2TIMMessageListGetOption().apply {
        groupID = if (repository.conversationID.startsWith("group_")) repository.conversationID.substring(6) else null
        userID = if (repository.conversationID.startsWith("c2c_")) repository.conversationID.substring(4) else null
        count = fetchOption.pageCount
        if (fetchOption.message != null && fetchOption.message!!.rawMessage != null) {
            lastMsg = fetchOption.message!!.rawMessage
        } else {
            lastMsgSeq = fetchOption.messageSeq
        }
        messageTypeList = msgTypeList
        // The older and newer options differ only in getType, and each value also depends on
        // whether type filters are present.
        getType = if (msgTypeList.isNotEmpty()) 4 else 2
    }
    val newDeferred = scope.async { runCatching { newerMsgs = fetchNewerMessages(repository, newOpt) } }

    // runCatching wraps each task, so these awaits return Result values and do not throw on a
    // failed fetch.
    val oldResult = oldDeferred.await()
    val newResult = newDeferred.await()

    if (oldResult.isFailure && newResult.isFailure) {
        val oldErrorText = oldResult.exceptionOrNull()?.message ?: "Unknown"
        val newErrorText = newResult.exceptionOrNull()?.message ?: "Unknown"
        val errorMsg = "Failed to fetch messages from both sides. Older error: $oldErrorText, Newer error: $newErrorText"
        callback.onFailure(6005, errorMsg)
        return
    }

    val allMessages = mutableListOf<V2TIMMessage>()
    // If the older fetch failed, olderMsgs is still the initial empty list, so nothing from that
    // side is added.
    if (oldResult.isSuccess) allMessages.addAll(olderMsgs)
    // The anchor message sits between both pages; without one, the last older message is dropped
    fetchOption.message?.rawMessage?.let {
        allMessages.add(it)
    } ?: run {
        // This drop only trims allMessages; the full olderMsgs list is still passed to
        // addMessagesToTail below.
        if (allMessages.isNotEmpty()) allMessages.removeAt(allMessages.size - 1)
    }
    if (newResult.isSuccess) allMessages.addAll(newerMsgs)

    val messageInfos = allMessages.map { MessageConverter.convert(it) }
    // All repository updates and the success callback run on the main dispatcher, in this order.
    withContext(Dispatchers.Main) {
                repository.addMessagesToTail(olderMsgs.map { MessageConverter.convert(it) })
                repository.addMessagesToHead(newerMsgs.map { MessageConverter.convert(it) })
                repository.addReceivedMessages(messageInfos)
        callback.onSuccess()
    }
}
