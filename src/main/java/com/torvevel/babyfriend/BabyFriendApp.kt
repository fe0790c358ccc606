/*
 * Sets up the app process: Coil's image loader, local SharedPreferences-backed stores, and, once
 * the user has accepted the privacy policy, the third-party SDKs. onCreate always runs the local
 * setup first, including restoring the shortcut list. It then returns early outside the main
 * process, and calls initSdks only if the stored privacy flag is already true. Otherwise initSdks
 * waits for an outside call after consent. initSdks runs at most once per process and wires up the
 * player, WeChat, IM, push, analytics, channel attribution and the lifecycle observers. Later
 * steps read state that earlier steps set, such as EventTracker.sp and ChannelConfig.sp.
 */
package com.torvevel.babyfriend

import android.app.Application
import android.content.ClipboardManager
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import app.common.AppContext
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.CachePolicy
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMSDKConfig
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.qcloud.tim.push.TIMPushManager
import com.torvevel.babyfriend.core.network.ApiClient
import guide.AppGuide
import im.ImConversationStore
import app.im2.ImLoginManager
import app.im2.ImMsgNotifier
import app.im2.PushClickListener
import app.im2.collectUnreadCount
import app.im2.collectUnreadTotal
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import main.ForegroundObserver
import app.push2.observeLoginState
import app.push2.DeviceInfo
import app.push2.PushManager
import app.push2.PushTask
import app.session.SessionManager
import settings.AppSettings
import app.cart.SatShortcut
import app.cart.ShortcutRepository
import app.analytics.AppStopObserver
import app.analytics.batchUpload
import app.analytics.collectEvents
import app.analytics.ChannelConfig
import app.analytics.EventTracker
import java.io.File
import java.util.UUID
import kotlin.jvm.internal.Ref
import wechat.WeChatHelper

class BabyFriendApp : Application(), ImageLoaderFactory {

    companion object {
        private const val TAG = "BabyFriendApp"
        /**
         * Set in onCreate before anything else, so it is null only before the Application is
         * created.
         */
        var instance: BabyFriendApp? = null
            private set
    }

    // initSdks() 是否已执行，防止重复初始化
    var initialized = false
        private set

    override fun newImageLoader(): ImageLoader {
        return ImageLoader.Builder(this)
            .components {
                // On API 28 and above, ImageDecoderDecoder handles animated images through the
                // platform decoder; older devices fall back to GifDecoder.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    add(ImageDecoderDecoder.Factory())
                } else {
                    add(GifDecoder.Factory())
                }
            }
            .crossfade(false)
            .memoryCachePolicy(CachePolicy.ENABLED)
            .diskCachePolicy(CachePolicy.ENABLED)
            .build()
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        AppContext.init(this)

        // 以下初始化只涉及本地存储与网络层，可在隐私同意前执行
        SessionManager.sp = applicationContext.getSharedPreferences("baby_friend_session", 0)
        ApiClient.init(this)

        // 快捷导航：读取本地保存的条目，"post" 类条目强制启用；没有该类条目时追加默认条目
        ShortcutRepository.sp = applicationContext.getSharedPreferences("sat_shortcuts", 0)
        // The stored value is a JSON list; if it is missing or fails to decode, the defaults are
        // used unchanged.
        val stored = ShortcutRepository.sp.getString("items", null)
        var shortcuts = ShortcutRepository.defaults
        if (stored != null) {
            val list = runCatching {
                ShortcutRepository.json.decodeFromString(ListSerializer(SatShortcut.serializer()), stored)
            }.getOrNull()
            if (list != null) {
                val hasPost = list.any { it.kind == "post" }
                // Each "post" entry is rebuilt with its last field set to true, and every other
                // entry is kept as stored. Example: [x(kind=a), y(kind=post, false)] becomes [x,
                // y(true)]. A list with no post entry, such as [x(kind=a)], becomes [x,
                // defaults.first()].
                val updated = list.map {
                    if (it.kind == "post") SatShortcut(it.id, it.kind, it.cat, it.label, it.icon, true) else it
                }
                shortcuts = if (hasPost) updated else updated + ShortcutRepository.defaults.first()
            }
        }
        ShortcutRepository.shortcuts.value = shortcuts

        AppGuide.sp = applicationContext.getSharedPreferences("app_guide", 0)
        AppSettings.sp = applicationContext.getSharedPreferences("app_settings", 0)

        // 第三方 SDK 初始化：仅在主进程执行，且用户已同意隐私政策时才初始化
        val processName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Application.getProcessName()
        } else {
            try {
                val method = Class.forName("android.app.ActivityThread")
                    .getDeclaredMethod("currentProcessName")
                method.invoke(null) as? String
            } catch (e: Throwable) {
                null
            }
        }
        // A null name is treated as the main process. A name that differs from the package, as in
        // a ":remote" style process, skips all SDK setup.
        if (processName != null && processName != packageName) return

        // 用户已同意过隐私政策（非首次启动），直接初始化 SDK
        if (SessionManager.sp.getBoolean("privacy_policy_accepted", false)) {
            Log.d(TAG, "隐私已同意，直接初始化 SDK（非首次启动）")
            initSdks()
        } else {
            // 首次启动：SDK 暂不初始化，等待用户同意后再调用 initSdks()
            Log.d(TAG, "隐私未同意，延迟 SDK 初始化，等待用户授权")
        }
    }

    /**
     * 用户同意隐私政策后调用，初始化所有第三方 SDK。
     * 也可能在应用启动时（用户已同意）直接调用。
     */
    fun initSdks() {
        if (initialized) return
        // Set before any SDK call, so a second call returns even if an earlier run threw partway
        // through.
        initialized = true
        Log.d(TAG, "===== initSdks 开始（用户已同意隐私政策）=====")

        // 初始化视频播放器工厂
        runCatching {
            PlayerFactory.setPlayManager(IjkPlayerManager::class.java)
            IjkPlayerManager.setLogLevel(8)
        }

        // 初始化微信分享
        WeChatHelper.context = applicationContext
        val wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true)
        wxApi.registerApp("YOUR_WECHAT_APP_ID")
        WeChatHelper.api = wxApi

        // 腾讯云 IM SDK
        try {
            val sdkConfig = V2TIMSDKConfig()
            sdkConfig.logLevel = 5
            V2TIMManager.getInstance().initSDK(this, 1600151735, sdkConfig)
        } catch (_: Throwable) { }

        // 未读数收集
        ImLoginManager.scope.launch { collectUnreadCount() }
        // 总未读数收集
        ImLoginManager.scope.launch { collectUnreadTotal() }

        // 消息通知
        try {
            ImMsgNotifier.ensureChannel(this)
        } catch (_: Throwable) { }

        // 注册推送点击监听（只注册一次）
        if (!ImConversationStore.pushListenerAdded) {
            // The flag is set before the attempt, so a failed registration is logged and not
            // retried on a later call.
            ImConversationStore.pushListenerAdded = true
            runCatching {
                TIMPushManager.getInstance().addPushListener(PushClickListener())
            }.exceptionOrNull()?.let { Log.w("TimPushHelper", "addPushListener failed", it) }
        }

        // 监听登录状态
        PushManager.scope.launch { observeLoginState() }

        // 厂商推送通道：识别到国内厂商时，5 秒后读取 token
        val vendorType = DeviceInfo.vendorType.value
        // A null vendorType means no vendor push channel is used, so the token task is never
        // scheduled.
        if (vendorType == null) {
            Log.w("VendorPush", "===== [厂商检测] 厂商=${DeviceInfo.deviceBrand} 不属于国内厂商通道，跳过")
        } else {
            Log.w("VendorPush", "===== [厂商检测] 厂商=${DeviceInfo.deviceBrand} → vendorType=$vendorType，5秒后开始读取token")
            // PushTask runs on the main thread 5000 ms after this point.
            Handler(Looper.getMainLooper()).postDelayed(PushTask(vendorType, 0), 5000L)
        }

        // 进程生命周期监听
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppStopObserver())

        // 埋点初始化：存储、设备标识（SharedPreferences 与文件双份保存）、版本号
        if (!EventTracker.enabled) {
            // This guard keeps the tracker state and both coroutines from being set up twice.
            EventTracker.enabled = true
            val context = applicationContext
            EventTracker.sp = context.getSharedPreferences("baby_friend_track", 0)
            EventTracker.deviceIdFile = File(context.filesDir, "bf_device_id")
            EventTracker.appVersion = runCatching {
                context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
            }.getOrDefault("")
            // A blank value is treated as missing in both copies.
            val savedId = EventTracker.sp.getString("device_id", null)?.takeUnless { it.isBlank() }
            val fileId = runCatching {
                EventTracker.deviceIdFile.takeIf { it.exists() }?.readText()?.trim()
            }.getOrNull()?.takeUnless { it.isBlank() }
            // The order of preference is prefs, then file, then a new UUID with dashes stripped to
            // 32 hex characters. Example: cleared prefs with a file holding "abc" reuse "abc" and
            // write it back to prefs. Whichever copy was missing is restored below, and a failed
            // file write is ignored.
            val deviceId = savedId ?: fileId ?: UUID.randomUUID().toString().replace("-", "")
            if (savedId == null) {
                EventTracker.sp.edit().putString("device_id", deviceId).apply()
            }
            if (fileId == null) {
                runCatching { EventTracker.deviceIdFile.writeText(deviceId) }
            }
            EventTracker.scope.value.launch { collectEvents() }
            EventTracker.scope.value.launch { batchUpload() }
        }

        // 渠道来源：首次启动时读取剪贴板口令（子渠道、邀请码）和 manifest 中的渠道
        if (!ChannelConfig.initialized) {
            ChannelConfig.initialized = true
            ChannelConfig.sp = applicationContext.getSharedPreferences("baby_friend_channel", 0)
            // The clipboard and manifest are read only while first_launch_done is false, and that
            // flag is set further down in this method.
            if (!ChannelConfig.sp.getBoolean("first_launch_done", false)) {
                val clipText = runCatching {
                    val manager = getSystemService("clipboard") as? ClipboardManager
                    val primaryClip = manager?.primaryClip
                    if (primaryClip == null || primaryClip.itemCount <= 0) {
                        null
                    } else {
                        primaryClip.getItemAt(0)?.coerceToText(this)?.toString()
                    }
                }.onFailure {
                    Log.d("ChannelManager", "读取剪贴板失败：" + it.message)
                }.getOrNull()
                if (clipText != null && !clipText.isBlank()) {
                    // Each pattern stores its first capture group only when it matches, so a clip
                    // can set sub_channel, invite_code, both or neither.
                    ChannelConfig.sharePattern.find(clipText)?.groupValues?.getOrNull(1)?.let { subChannel ->
                        ChannelConfig.sp.edit().putString("sub_channel", subChannel).apply()
                        Log.d("ChannelManager", "剪贴板口令命中 subChannel=$subChannel")
                    }
                    ChannelConfig.inviteLinkPattern.find(clipText)?.groupValues?.getOrNull(1)?.let { inviteCode ->
                        ChannelConfig.sp.edit().putString("invite_code", inviteCode).apply()
                        Log.d("ChannelManager", "剪贴板命中 inviteCode=$inviteCode")
                    }
                }
                val storedChannel = ChannelConfig.sp.getString("channel", null)
                // An existing non-blank channel is never overwritten. When the manifest CHANNEL
                // entry is missing or blank, "unknown" is stored instead.
                if ((storedChannel ?: "").isBlank()) {
                    val manifestChannel = runCatching {
                        val applicationInfo =
                            packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
                        applicationInfo.metaData?.getString("CHANNEL") ?: ""
                    }.getOrDefault("")
                    ChannelConfig.sp.edit()
                        .putString("channel", if (manifestChannel.isBlank()) "unknown" else manifestChannel)
                        .apply()
                    val shownChannel = if (manifestChannel.isBlank()) "<空>" else manifestChannel
                    val resolvedChannel = ChannelConfig.channel
                    Log.d("ChannelManager", "渠道判定：manifest=$shownChannel → channel=$resolvedChannel")
                }
            }
        }

        // 首次启动：标记已完成并上报渠道
        val firstLaunch = if (ChannelConfig.initialized &&
            !ChannelConfig.sp.getBoolean("first_launch_done", false)
        ) {
            ChannelConfig.sp.edit().putBoolean("first_launch_done", true).apply()
            true
        } else {
            false
        }
        // Enqueued on every initSdks run, with launchType fixed to "cold".
        EventTracker.enqueue("app_launch", mapOf("launchType" to "cold", "firstLaunch" to firstLaunch))
        if (firstLaunch) {
            val channel = ChannelConfig.channel
            val subChannel = if (ChannelConfig.initialized) {
                ChannelConfig.sp.getString("sub_channel", null) ?: ""
            } else {
                ""
            }
            // The scene is always sent empty, and subChannel falls back to "" when the clipboard
            // gave none.
            EventTracker.enqueue("channel_report", mapOf("channel" to channel, "subChannel" to subChannel, "scene" to ""))
        }

        // 前后台切换监听，初始状态取当前进程是否已在前台
        val processLifecycle = ProcessLifecycleOwner.get().lifecycle
        // The mutable box is shared with ForegroundObserver, so the observer can update the same
        // flag that was seeded here from the process state at registration time.
        val wasForeground = Ref.BooleanRef()
        wasForeground.element = processLifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
        processLifecycle.addObserver(ForegroundObserver(0, wasForeground))

        Log.d(TAG, "===== initSdks 完成 =====")
    }
}
