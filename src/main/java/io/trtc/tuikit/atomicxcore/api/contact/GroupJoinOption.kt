package io.trtc.tuikit.atomicxcore.api.contact

/**
 * Who may join (or be invited to) a group: nobody, after approval, or anyone.
 */
enum class GroupJoinOption(val value: Int) {
    FORBID(0),
    AUTH(1),
    ANY(2);

    companion object {
        private val valueMap = entries.associateBy { it.value }

        @JvmStatic
        fun parse(value: Int): GroupJoinOption = valueMap[value] ?: FORBID
    }
}
