/*
 * Holds the observable profile and chat settings for one peer user. It writes private
 * MutableStateFlows that callers see read-only through c2cSettingState. The constructor registers
 * a conversation listener and a muted-change event listener, so SDK events can update the flows
 * for as long as the object exists. Most public operations launch a coroutine on the main
 * dispatcher and delegate to an action object or a suspend wrapper that turns an SDK callback into
 * a resumption. A flow is updated only after the SDK confirms the change. checkBlacklistStatus
 * skips the coroutine and hands the SDK call a callback directly.
 */
package io.trtc.tuikit.atomicxcore.impl.contact

import com.tencent.imsdk.v2.V2TIMFriendInfo
import com.tencent.imsdk.v2.V2TIMManager
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.contact.C2CSettingState
import io.trtc.tuikit.atomicxcore.api.contact.C2CSettingStore
import io.trtc.tuikit.atomicxcore.api.contact.ReceiveMessageOpt
import io.trtc.tuikit.atomicxcore.impl.common.ApiError
import io.trtc.tuikit.atomicxcore.impl.common.CommonEventListener
import io.trtc.tuikit.atomicxcore.impl.common.ConversationListenerAdapter
import io.trtc.tuikit.atomicxcore.impl.common.EventRegistry
import io.trtc.tuikit.atomicxcore.impl.common.NoOpCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject

@Suppress("DEPRECATION")
class C2CSettingStoreImpl(override val userID: String) : C2CSettingStore(userID) {
    /**
     * Work launched here starts on the Android main thread. Flow writes made directly in these
     * coroutines, such as the remark, therefore happen there.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    internal val nicknameFlow = MutableStateFlow("")
    internal val avatarUrlFlow = MutableStateFlow("")
    internal val signatureFlow = MutableStateFlow("")
    internal val remarkFlow = MutableStateFlow("")
    @JvmField internal val muteFlow = MutableStateFlow(false)
    @JvmField internal val blacklistFlow = MutableStateFlow(false)
    internal val addFriendAllowedFlow = MutableStateFlow(false)
    internal val dndFlow = MutableStateFlow(false)
    @JvmField internal val receiveMessageOptFlow = MutableStateFlow(ReceiveMessageOpt.RECEIVE)

    @Volatile
    private var conversationHandler = ConversationChangeListener(this)

    @Volatile
    private var muteListener: CommonEventListener =
        CommonEventListener { key, param -> onConversationMutedChanged(key, param) }

    /**
     * Each entry is a read-only view of the matching internal flow. Callers observe changes but
     * can only cause them through the store's operations.
     */
    override val c2cSettingState: C2CSettingState = C2CSettingState(
        nicknameFlow.asStateFlow(),
        avatarUrlFlow.asStateFlow(),
        signatureFlow.asStateFlow(),
        remarkFlow.asStateFlow(),
        muteFlow.asStateFlow(),
        blacklistFlow.asStateFlow(),
        addFriendAllowedFlow.asStateFlow(),
        dndFlow.asStateFlow(),
        receiveMessageOptFlow.asStateFlow()
    )

    init {
        // Registration runs once per instance, before any operation can be called. Muted-change
        // events therefore reach onConversationMutedChanged from the start.
        V2TIMManager.getConversationManager().addConversationListener(ConversationListenerAdapter(conversationHandler))
        EventRegistry.register("onConversationMutedChanged", muteListener)
    }

    /**
     * The usage report goes first and its result goes to a NoOpCallback. Its outcome never affects
     * or delays the friend-info load launched after it.
     */
    override fun fetchUserInfo(handler: CompletionHandler?) {
        val jsonObject = JSONObject().apply {
            put("UIComponentType", 1009L)
        }
        V2TIMManager.getInstance().callExperimentalAPI("reportTUIFeatureUsage", jsonObject.toString(), NoOpCallback())

        scope.launch {
            LoadFriendInfoAction(this@C2CSettingStoreImpl, handler).execute()
        }
    }

    override fun deleteFriend(handler: CompletionHandler?) {
        scope.launch {
            DeleteFriendAction(this@C2CSettingStoreImpl, handler).execute()
        }
    }

    override fun addToBlacklist(handler: CompletionHandler?) {
        scope.launch {
            AddToBlacklistCoroutine(this@C2CSettingStoreImpl, handler).execute()
        }
    }

    override fun removeFromBlacklist(handler: CompletionHandler?) {
        scope.launch {
            removeFromBlacklistContinuation(handler)
        }
    }

    /**
     * The remark reaches remarkFlow only after setFriendRemarkInternal returns normally. On
     * ApiError the flow keeps its old value and only onFailure runs.
     */
    override fun setUserRemark(remark: String, handler: CompletionHandler?) {
        scope.launch {
            try {
                setFriendRemarkInternal(userID, remark)

                remarkFlow.value = remark

                handler?.onSuccess()
            } catch (e: ApiError) {
                handler?.onFailure(e.code, e.message)
            }
        }
    }

    override fun setReceiveMessageOpt(opt: ReceiveMessageOpt, handler: CompletionHandler?) {
        scope.launch {
            setReceiveMessageOptContinuation(opt, handler)
        }

    }

    override fun checkBlacklistStatus(handler: CompletionHandler?) {
        // The whole blacklist is requested, and FriendListCheckCallback gets this store and the
        // handler to work out the peer's status.
        V2TIMManager.getFriendshipManager().getBlackList(FriendListCheckCallback(this, handler))
    }

    /**
     * Suspends until VoidContinuationCallback resumes the continuation. Only userID and
     * friendRemark are set on the outgoing V2TIMFriendInfo. The userID parameter shadows the class
     * property.
     */
    private suspend fun setFriendRemarkInternal(userID: String, remark: String) =
        suspendCancellableCoroutine<Unit> { continuation ->
            val friendInfo = V2TIMFriendInfo().apply {
                this.userID = userID
                friendRemark = remark
            }
            V2TIMManager.getFriendshipManager().setFriendInfo(
                friendInfo,
                VoidContinuationCallback(continuation)
            )
        }

    /**
     * The request always targets a one-item list holding this store's peer and sends the option's
     * raw value. The callback gets this store, the requested option and the continuation to
     * resume.
     */
    internal suspend fun setReceiveMessageOptInternal(opt: ReceiveMessageOpt) =
        suspendCancellableCoroutine<Unit> { continuation ->
            V2TIMManager.getMessageManager().setC2CReceiveMessageOpt(
                listOf(userID),
                opt.value,
                SetReceiveMessageOptCallback(this, opt, continuation)
            )
        }

    /**
     * Events with a param that is not a map, or with a missing or wrongly typed conversationID or
     * mute, are dropped silently. The key argument is not used. For example, with userID "u1" the
     * map conversationID "c2c_u1", mute true sets muteFlow to true, while "group_g1" leaves it
     * unchanged.
     */
    private fun onConversationMutedChanged(key: String, param: Any) {
        val map = param as? Map<*, *> ?: return
        val conversationID = map["conversationID"] as? String ?: return
        val mute = map["mute"] as? Boolean ?: return
        // C2C conversation IDs are the peer's user ID prefixed with "c2c_"
        if (conversationID == "c2c_$userID") {
            muteFlow.value = mute
        }
    }
}
