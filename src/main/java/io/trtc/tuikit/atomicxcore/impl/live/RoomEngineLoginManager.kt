/*
 * Keeps the room engine's login in line with LoginStore. startAutoLogin logs in at once if
 * LoginStore is already logged in, then follows loginStatus on the main dispatcher, logging the
 * engine in on LOGINED and out on UNLOGIN. lastLoginInfo holds the account of the last engine
 * login and decides whether a LOGINED value needs a new login and whether an UNLOGIN needs a
 * logout. Calling startAutoLogin again cancels the previous collecting job, so only one job
 * follows the status at a time.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import app.util.RoomEngine
import io.trtc.tuikit.atomicxcore.api.login.LoginStatus
import io.trtc.tuikit.atomicxcore.api.login.LoginStore
import io.trtc.tuikit.atomicxcore.api.view.LoggerFactory
import io.trtc.tuikit.atomicxcore.impl.common.CompletionAdapter
import io.trtc.tuikit.atomicxcore.impl.login.EventUploader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.push.VendorPushTask
import app.room.engine.RoomEngineManager

object RoomEngineLoginManager {

    val logger = LoggerFactory.getLogger("RoomEngineLogin", "file", "AtomicXCore-Live", "RoomEngineLogin")

    /**
     * The job collecting loginStatus; each startAutoLogin call cancels and replaces it.
     */
    var autoLoginJob: Job? = null
    /**
     * Compared with LoginStore's current sdkAppID, userId and userSig on LOGINED; while null,
     * UNLOGIN sends no engine logout.
     */
    internal var lastLoginInfo: LoginParam? = null

    fun startAutoLogin() {
        logger.log(0, "API: startAutoLogin called")
        // The cast requires LoginStore.shared to be an EventUploader; otherwise it throws
        // ClassCastException.
        val loginStore = LoginStore.shared as EventUploader

        // When the store is already logged in, the engine login happens here, and this flag makes
        // the first collected status skip its own login, so the same LOGINED state does not log in
        // twice.
        var skipReplayedLogin = false
        if (loginStore.loginState.loginStatus.value == LoginStatus.LOGINED) {
            skipReplayedLogin = true
            val context = loginStore.context
            val sdkAppId = loginStore.sdkAppID
            val userId = loginStore.userId
            val userSig = loginStore.userSig
            logger.log(0, "API: login room engine with userId=$userId")
            RoomEngine.login(
                context,
                sdkAppId,
                userId,
                userSig,
                CompletionAdapter(
                    onSuccess = LoginSuccessAction(this, sdkAppId, userId, userSig, context),
                    onError = LoginFailureAction(this)
                )
            )
        }

        autoLoginJob?.cancel()
        autoLoginJob = CoroutineScope(Dispatchers.Main).launch {
            loginStore.loginState.loginStatus.collect { status ->
                val replayedLogin = skipReplayedLogin
                // The flag is read and cleared on every status, so only the first one collected
                // can see it set.
                skipReplayedLogin = false
                logger.log(0, "Listener: loginStatus changed to $status")
                when (status) {
                    LoginStatus.LOGINED -> {
                        val context = loginStore.context
                        val sdkAppId = loginStore.sdkAppID
                        val userId = loginStore.userId
                        val userSig = loginStore.userSig

                        val last = lastLoginInfo
                        val isSameAccount = last?.let {
                            it.sdkAppId == sdkAppId && it.userId == userId && it.userSig == userSig
                        } ?: false

                        // Logs in again when the sdkAppId, userId or userSig differs from
                        // lastLoginInfo, or when none is stored; e.g. a changed userSig for the
                        // same userId still triggers a login.
                        if (!isSameAccount && !replayedLogin) {
                            logger.log(0, "API: login room engine with userId=$userId")
                            RoomEngine.login(
                                context,
                                sdkAppId,
                                userId,
                                userSig,
                                CompletionAdapter(
                                    onSuccess = LoginSuccessAction(this@RoomEngineLoginManager, sdkAppId, userId, userSig, context),
                                    onError = LoginFailureAction(this@RoomEngineLoginManager)
                                )
                            )
                        }
                    }
                    LoginStatus.UNLOGIN -> {
                        if (lastLoginInfo != null) {
                            logger.log(0, "API: logout room engine")
                            RoomEngineManager.runOnMainThread(
                                VendorPushTask(
                                    3,
                                    CompletionAdapter(
                                        onSuccess = LogoutSuccessAction(this@RoomEngineLoginManager),
                                        onError = LogoutFailureAction(this@RoomEngineLoginManager)
                                    )
                                )
                            )
                            // Cleared right after the logout is dispatched, without waiting for
                            // its result, so a repeated UNLOGIN sends no second logout.
                            lastLoginInfo = null
                        }
                    }
                    else -> {}
                }
            }
        }
    }
}
