/*
 * Holds the profile and chat settings of a one-to-one chat partner as nine separate StateFlow
 * fields, each with a nullable value, so callers can collect each setting on its own and see its
 * current value.
 */
package io.trtc.tuikit.atomicxcore.api.contact

import kotlinx.coroutines.flow.StateFlow

data class C2CSettingState(
    val nickname: StateFlow<String?>,
    val avatarURL: StateFlow<String?>,
    val signature: StateFlow<String?>,
    val remark: StateFlow<String?>,
    val isNotDisturb: StateFlow<Boolean?>,
    val isPinned: StateFlow<Boolean?>,
    val isContact: StateFlow<Boolean?>,
    val isInBlacklist: StateFlow<Boolean?>,
    val receiveMessageOpt: StateFlow<ReceiveMessageOpt?>
) {
    /**
     * Combines the hash of each flow in declaration order using multiplier 31, over the same
     * fields the generated equals compares.
     */
    override fun hashCode(): Int {
        var result = nickname.hashCode()
        result = 31 * result + avatarURL.hashCode()
        result = 31 * result + signature.hashCode()
        result = 31 * result + remark.hashCode()
        result = 31 * result + isNotDisturb.hashCode()
        result = 31 * result + isPinned.hashCode()
        result = 31 * result + isContact.hashCode()
        result = 31 * result + isInBlacklist.hashCode()
        result = 31 * result + receiveMessageOpt.hashCode()
        return result
    }
}
