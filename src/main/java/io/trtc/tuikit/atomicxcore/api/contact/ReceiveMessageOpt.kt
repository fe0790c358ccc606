/*
 * Pairs each message-receive option with its integer code; parse maps a code back to its option.
 */
package io.trtc.tuikit.atomicxcore.api.contact

/**
 * ReceiveMessageOpt - 群消息接收选项
 */
enum class ReceiveMessageOpt(val value: Int) {
    RECEIVE(0),
    NOT_RECEIVE(1),
    NOT_NOTIFY(2),
    NOT_NOTIFY_EXCEPT_MENTION(3),
    NOT_RECEIVE_EXCEPT_MENTION(4);

    companion object {
        private val valueMap = entries.associateBy { it.value }

        @JvmStatic
        fun parse(value: Int): ReceiveMessageOpt {
            // Unknown codes fall back to RECEIVE: parse(3) gives NOT_NOTIFY_EXCEPT_MENTION, while
            // parse(7) gives RECEIVE.
            return valueMap[value] ?: RECEIVE
        }
    }
}
