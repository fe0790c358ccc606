/*
 * Serves as the completion handler for an IM login started for userId, and also uses that same
 * string as a separator and as a text-span match target. On success it first compares userId with
 * the stored "user_name" preference. If they differ, the callback is treated as stale: the
 * logging-in flag is cleared and a new auto-login is started. Otherwise it sets the login flags,
 * registers push once, starts post-login tasks, adds a message listener once, and sends the stored
 * nickname and avatar. A failure clears both flags and shows a toast, and the companion parses
 * codec bits into a string held in userId.
 */
package app.im

import android.text.TextUtils
import android.util.Log
import app.common.AppContext
import app.codec.BitReader
import app.im2.ImLoginManager
import app.im2.ImMessageListener
import app.im2.ImMsgNotifier
import app.im2.SelfInfoCallback
import app.im2.TimPushCallback
import app.im2.TimPushState
import app.postlogin.PostLoginTasks
import app.span.SpanFilter
import app.span.SpanMatchState
import app.session.SessionManager
import app.util.StringUtils
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.qcloud.tim.push.TIMPushManager
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import java.io.IOException
import java.util.Objects

class ImLoginCallback constructor(

    @JvmField val userId: String
): CompletionHandler, SpanFilter {

    // The flag is not used
    constructor(userId: String, flag: Boolean) : this(userId)

    // Appends the parts to the builder, separated by this value
    fun appendTo(builder: StringBuilder, parts: Iterator<*>) {
        val appendable: Appendable = builder
        try {
            if (parts.hasNext()) {
                // requireNonNull makes a null element throw NullPointerException instead of
                // appending "null". A CharSequence is appended as is, and anything else goes
                // through toString.
                val first = Objects.requireNonNull(parts.next())
                appendable.append(if (first is CharSequence) first else first.toString())
                while (parts.hasNext()) {
                    // The separator is written only before each element after the first, so there
                    // is none at either end: parts a, b, c with userId "-" give "a-b-c", and an
                    // empty iterator leaves the builder untouched.
                    appendable.append(userId)
                    val next = Objects.requireNonNull(parts.next())
                    appendable.append(if (next is CharSequence) next else next.toString())
                }
            }
        } catch (e: IOException) {
            // IOException is declared by Appendable, but StringBuilder does not throw it, so it is
            // rethrown as an error rather than handled.
            throw AssertionError(e)
        }
    }

    override fun handleMatch(sequence: CharSequence, start: Int, end: Int, state: SpanMatchState): Boolean {
        // Only an exact match of the span [start, end) counts. On a match, flags 9 (binary 1001)
        // become (9 and 3) or 4 = 5. Returning true lets matching continue.
        if (TextUtils.equals(sequence.subSequence(start, end), userId)) {
            // Keep the two low bits and set flag 4 on the match, then stop
            state.flags = (state.flags and 3) or 4
            return false
        }
        return true
    }

    /**
     * The handler returns itself as its result.
     */
    override fun getResult(): Any = this

    override fun onSuccess() {
        // 检查当前登录用户是否与请求登录的用户一致
        val currentUserId = SessionManager.sp.getString("user_name", "").orEmpty()
        // A missing preference reads as "", so any non-empty userId is then treated as stale.
        if (currentUserId != userId) {
            // 如果回调晚于当前登录用户，说明这是一个过时的回调，丢弃它
            ImLoginManager.isLoggingIn.value = false
            Log.w("ImLoginManager", "IM login stale: 回调userId=$userId 当前userName=${SessionManager.sp.getString("user_name", "").orEmpty()}，丢弃并重新 ensureLogin")
            ImLoginManager.autoLogin()
            return
        }

        ImLoginManager.isLoggedIn.value = true
        ImLoginManager.isLoggingIn.value = false
        Log.i("ImLoginManager", "IM login success: $userId")

        // 登录成功后，注册 TIMPush
        if (TimPushState.registered) {
            Log.w("TimPushHelper", "===== [TIMPush] 已注册，跳过")
        } else {
            val app = AppContext.application()
            Log.w("TimPushHelper", "===== [TIMPush] 开始注册 registerPush, sdkAppId=<SDK_APP_ID>, appKey=null")
            // runCatching stops an exception from registerPush from skipping the steps below. The
            // later outcome goes to TimPushCallback.
            runCatching {
                TIMPushManager.getInstance().registerPush(app, 1600151735, null, TimPushCallback(1))
            }.onFailure { e ->
                Log.w("TimPushHelper", "===== [TIMPush] registerPush 调用异常", e)
            }
        }

        // Post-login tasks start whether push registration was skipped, called or threw.
        PostLoginTasks.start()

        // 登录成功后注册消息监听器
        if (ImMsgNotifier.pendingState == null) {
            val listener = ImMessageListener()
            ImMsgNotifier.pendingState = listener
            runCatching {
                V2TIMManager.getMessageManager().addAdvancedMsgListener(listener)
            }.onSuccess {
                Log.i("ImMsgNotifier", "addAdvancedMsgListener success")
            }.onFailure { e ->
                Log.w("ImMsgNotifier", "addAdvancedMsgListener failed", e)
            }
        }

        // 设置自己的信息
        val faceUrl = SessionManager.sp.getString("user_avatar", "").orEmpty()
        val nickName = SessionManager.sp.getString("user_nick_name", "").orEmpty()
        // Self info is sent only when at least one value is non-empty, and only the non-empty
        // fields are set. For example, nickname "A" with an empty avatar sets just the nickname.
        if (!StringUtils.isEmpty(faceUrl) || !StringUtils.isEmpty(nickName)) {
            runCatching {
                val atomicUserInfo = V2TIMUserFullInfo()
                if (!StringUtils.isEmpty(nickName)) {
                    atomicUserInfo.setNickname(nickName)
                }
                if (!StringUtils.isEmpty(faceUrl)) {
                    atomicUserInfo.setFaceUrl(faceUrl)
                }
                V2TIMManager.getInstance().setSelfInfo(atomicUserInfo, SelfInfoCallback(nickName, faceUrl, 0))
            }.onFailure { e ->
                Log.w("ImLoginManager", "setSelfInfo failed", e)
            }
        }
    }

    override
    fun onFailure(code: Int, desc: String) {
        // Unlike the stale path, a failure clears both flags and does not retry.
        ImLoginManager.isLoggedIn.value = false
        ImLoginManager.isLoggingIn.value = false
        Log.e("ImLoginManager", "IM login failed: code=$code, desc=$desc")
        ImLoginManager.showToast("IM 登录失败：$desc")
    }

    companion object {

        // Builds a Dolby Vision codec string, or returns null for an unsupported profile
        @JvmStatic
        fun parseDolbyVisionCodec(reader: BitReader): ImLoginCallback? {
            // After 2 skipped bits, the next byte's upper 7 bits are the profile. The level's top
            // bit is that byte's low bit, and its low 5 bits are the following byte's top 5 bits.
            // Bytes 16 and 48 give profile 8 and level 6, which becomes "dvhe.08.06".
            reader.skipBits(2)
            val firstByte = reader.readUnsignedByte()
            val profile = firstByte shr 1
            val level = (firstByte and 1) shl 5 or ((reader.readUnsignedByte() shr 3) and 31)
            // Both bytes are read before the profile is checked, so the reader advances even when
            // null is returned, for example for profile 6.
            val s = when (profile) {
                4, 5, 7, 8 -> "dvhe"
                9 -> "dvav"
                10 -> "dav1"
                else -> return null
            }
            // Profile 10 with level 12 yields "dav1.10.12", and the string is carried as userId of
            // the new handler.
            return ImLoginCallback(
                StringBuilder()
                        .append(s).append(if (profile < 10) ".0" else ".").append(profile)
                        .append(if (level < 10) ".0" else ".").append(level)
                        .toString(), false)
        }
    }
}
