/*
 * Reads the channel and invite code from sp, which must be assigned before initialized is set
 * true.
 */
package app.analytics

import android.content.SharedPreferences

object ChannelConfig {
    lateinit var sp: SharedPreferences

    @Volatile
    var initialized = false

    val channel: String
        get() = readField { it.getString("channel", null) }?.takeIf { it.isNotBlank() } ?: "unknown"

    val inviteCode: String
        get() = readField { it.getString("invite_code", null) }.orEmpty()

    val sharePattern = Regex("^#贝贝的朋友#([a-z0-9]+)#")

    val inviteLinkPattern = Regex("[?&]ic=([A-Za-z0-9]{6})")

    // 未初始化时返回 null
    private fun readField(extractor: (SharedPreferences) -> String?): String? {
        if (!initialized) return null
        return extractor(sp)
    }

}
