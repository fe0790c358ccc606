/*
 * Implements the login store over the IM SDK. login initialises the SDK, registers one SDK
 * listener and logs in; on success it fetches the user's profile into a state flow. The listener
 * sets the status to UNLOGIN when the user is kicked off or the signature expires, tells the
 * registered LoginListeners, and keeps the profile in step with the SDK's self-info updates.
 * logout clears both status and profile. setSelfInfo sends only the fields that are set and merges
 * them into the held profile. loginState exposes both flows read-only.
 */
package io.trtc.tuikit.atomicxcore.impl.login

import android.content.Context
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMSDKConfig
import com.tencent.imsdk.v2.V2TIMSDKListener
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.imsdk.v2.V2TIMValueCallback
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.login.AllowType
import io.trtc.tuikit.atomicxcore.api.login.Gender
import io.trtc.tuikit.atomicxcore.api.login.LoginListener
import io.trtc.tuikit.atomicxcore.api.login.LoginState
import io.trtc.tuikit.atomicxcore.api.login.LoginStatus
import io.trtc.tuikit.atomicxcore.api.login.LoginStore
import io.trtc.tuikit.atomicxcore.api.login.UserProfile
import io.trtc.tuikit.atomicxcore.impl.common.ListenerRegistry
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The LoginStore: logs in to the IM service and keeps the login status and the user's profile.
 */
class EventUploader : LoginStore() {
    /**
     * Starts logged out with no profile. Only SDK callbacks write these flows.
     */
    private val loginStatus = MutableStateFlow(LoginStatus.UNLOGIN)
    private val loginUserInfo = MutableStateFlow<UserProfile?>(null)
    private val listeners = ListenerRegistry<LoginListener>()
    /** The last login's context, user and signature (the room engine logs in with them). */
    lateinit var context: Context
    /**
     * Empty until the first login. logout does not clear these values.
     */
    var userId = ""
    var userSig = ""

    /**
     * These are read-only views, so callers cannot write the status or profile.
     */
    override val loginState: LoginState = LoginState(loginStatus.asStateFlow(), loginUserInfo.asStateFlow())

    private val sdkListener = object : V2TIMSDKListener() {
        // A kick changes only the status; the held profile stays until logout.
        override fun onKickedOffline() {
            loginStatus.value = LoginStatus.UNLOGIN
            listeners.notify { it.onKickedOffline() }
        }

        override fun onUserSigExpired() {
            loginStatus.value = LoginStatus.UNLOGIN
            listeners.notify { it.onLoginExpired() }
        }

        override fun onSelfInfoUpdated(info: V2TIMUserFullInfo?) {
            // A null update is ignored rather than clearing the profile.
            info?.let { loginUserInfo.value = toUserProfile(it) }
        }
    }

    override fun login(context: Context, sdkAppID: Int, userId: String, userSig: String, completion: CompletionHandler?) {
        // These are stored before the SDK is touched, so they hold this attempt's values even if
        // the login fails.
        this.sdkAppID = sdkAppID
        this.context = context
        this.userId = userId
        this.userSig = userSig
        val manager = V2TIMManager.getInstance()
        // initSDK and addIMSDKListener run on every call to login, before the login request is
        // sent.
        manager.initSDK(context, sdkAppID, V2TIMSDKConfig())
        manager.addIMSDKListener(sdkListener)
        manager.login(userId, userSig, object : V2TIMCallback {
            override fun onSuccess() {
                loginStatus.value = LoginStatus.LOGINED
                // Status and a bare profile holding only the user ID are set together, so
                // observers see LOGINED before the full profile arrives.
                loginUserInfo.value = UserProfile(userId)
                manager.getUsersInfo(listOf(userId), object : V2TIMValueCallback<List<V2TIMUserFullInfo>> {
                    override fun onSuccess(result: List<V2TIMUserFullInfo>?) {
                        // The first returned entry replaces the bare profile. A null or empty
                        // result keeps the bare profile, and completion still reports success.
                        result?.firstOrNull()?.let { loginUserInfo.value = toUserProfile(it) }
                        completion?.onSuccess()
                    }

                    override fun onError(code: Int, desc: String?) {
                        // The login itself went through, so a failed profile fetch still reports
                        // success and leaves the bare profile in place.
                        completion?.onSuccess()
                    }
                })
            }

            override fun onError(code: Int, desc: String?) {
                // A failed login leaves loginStatus unchanged. A null description becomes an empty
                // string.
                completion?.onFailure(code, desc ?: "")
            }
        })
    }

    override fun logout(completion: CompletionHandler?) {
        V2TIMManager.getInstance().logout(object : V2TIMCallback {
            override fun onSuccess() {
                loginStatus.value = LoginStatus.UNLOGIN
                loginUserInfo.value = null
                completion?.onSuccess()
            }

            // A failed logout leaves the status and profile as they were.
            override fun onError(code: Int, desc: String?) {
                completion?.onFailure(code, desc ?: "")
            }
        })
    }

    override fun setSelfInfo(userProfile: UserProfile, completion: CompletionHandler?) {
        // Only non-null fields are set on the SDK object; the others keep the object's defaults.
        val info = V2TIMUserFullInfo().apply {
            userProfile.nickname?.let { nickName = it }
            userProfile.avatarURL?.let { faceUrl = it }
            userProfile.selfSignature?.let { selfSignature = it }
            // Gender and allowType are sent as their value fields.
            userProfile.gender?.let { gender = it.value }
            userProfile.birthday?.let { birthday = it }
            userProfile.level?.let { level = it }
            userProfile.role?.let { role = it }
            userProfile.allowType?.let { allowType = it.value }
            userProfile.customInfo?.let { customInfo = it }
        }
        V2TIMManager.getInstance().setSelfInfo(info, object : V2TIMCallback {
            override fun onSuccess() {
                // With no profile held, for example after logout, the merge starts from a profile
                // holding only the given user ID.
                val current = loginUserInfo.value ?: UserProfile(userProfile.userID)
                // The merge mirrors what was sent: a non-null field replaces the held one, and a
                // null field keeps it. For example, nickname "A" with avatarURL null changes the
                // nickname and keeps the old avatar.
                loginUserInfo.value = current.copy(
                    nickname = userProfile.nickname ?: current.nickname,
                    avatarURL = userProfile.avatarURL ?: current.avatarURL,
                    selfSignature = userProfile.selfSignature ?: current.selfSignature,
                    gender = userProfile.gender ?: current.gender,
                    birthday = userProfile.birthday ?: current.birthday,
                    level = userProfile.level ?: current.level,
                    role = userProfile.role ?: current.role,
                    allowType = userProfile.allowType ?: current.allowType,
                    customInfo = userProfile.customInfo ?: current.customInfo
                )
                completion?.onSuccess()
            }

            // On error the held profile is not touched.
            override fun onError(code: Int, desc: String?) {
                completion?.onFailure(code, desc ?: "")
            }
        })
    }

    override fun addLoginListener(listener: LoginListener) {
        listeners.add(listener)
    }

    override fun removeLoginListener(listener: LoginListener) {
        listeners.remove(listener)
    }

    /**
     * A null userID becomes an empty string. Gender and allowType go through their parse
     * functions, and every other field is copied as is, nulls included.
     */
    private fun toUserProfile(info: V2TIMUserFullInfo): UserProfile = UserProfile(
        userID = info.userID ?: "",
        nickname = info.nickName,
        avatarURL = info.faceUrl,
        selfSignature = info.selfSignature,
        gender = Gender.parse(info.gender),
        role = info.role,
        level = info.level,
        birthday = info.birthday,
        allowType = AllowType.parse(info.allowType),
        customInfo = info.customInfo
    )
}
