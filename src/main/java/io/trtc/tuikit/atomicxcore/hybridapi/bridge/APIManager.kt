/*
 * Turns a JSON request string into a call on one of thirteen feature objects and hands that object
 * the caller's callback. The public entry point, callAPI, first parses the text into a
 * HybridRequest with sharedGson. It then offers the request to a chain of private handlers, one
 * per feature group. Each handler matches request.api against the method names it knows, forwards
 * the request and callback on a match, and reports whether it matched. Parse failures and names
 * that no group claims are answered here with a failure response whose code is -1.
 */
package io.trtc.tuikit.atomicxcore.hybridapi.bridge

import android.content.Context

import io.trtc.tuikit.atomicxcore.hybridapi.api.AudioEffectAPI
import io.trtc.tuikit.atomicxcore.hybridapi.api.BarrageAPI
import io.trtc.tuikit.atomicxcore.hybridapi.api.BaseBeautyAPI
import io.trtc.tuikit.atomicxcore.hybridapi.api.BattleAPI
import io.trtc.tuikit.atomicxcore.hybridapi.api.CoGuestAPI
import io.trtc.tuikit.atomicxcore.hybridapi.api.CoHostAPI
import io.trtc.tuikit.atomicxcore.hybridapi.api.DeviceAPI
import io.trtc.tuikit.atomicxcore.hybridapi.api.GiftAPI
import io.trtc.tuikit.atomicxcore.hybridapi.api.LikeAPI
import io.trtc.tuikit.atomicxcore.hybridapi.api.LiveAudienceAPI
import io.trtc.tuikit.atomicxcore.hybridapi.api.LiveListAPI
import io.trtc.tuikit.atomicxcore.hybridapi.api.LiveSeatAPI
import io.trtc.tuikit.atomicxcore.hybridapi.api.LoginAPI
import io.trtc.tuikit.atomicxcore.hybridapi.json.sharedGson

/**
 * The feature objects are built once, when the manager is constructed, and all share the same
 * Context. Any state they keep therefore lasts across every callAPI made on this manager instance.
 */
class APIManager(private val context: Context) {
    /**
     * Each field below is used by exactly one handle method, which is the only place its methods
     * are reached from a request.
     */
    private val loginAPI = LoginAPI(context)
    private val liveListAPI = LiveListAPI(context)
    private val deviceAPI = DeviceAPI(context)
    private val baseBeautyAPI = BaseBeautyAPI(context)
    private val audioEffectAPI = AudioEffectAPI(context)
    private val likeAPI = LikeAPI(context)
    private val giftAPI = GiftAPI(context)
    private val battleAPI = BattleAPI(context)
    private val coGuestAPI = CoGuestAPI(context)
    private val coHostAPI = CoHostAPI(context)
    private val liveAudienceAPI = LiveAudienceAPI(context)
    private val liveSeatAPI = LiveSeatAPI(context)
    private val barrageAPI = BarrageAPI(context)

    /**
     * Every handle method follows the same contract. It returns true once it has forwarded the
     * request, or false from the else branch when the name is not in its list. The callback is
     * passed through untouched, so whether and when it fires is up to the feature object, not this
     * method.
     */
    private fun handleLoginAPI(request: HybridRequest, callback: (HybridResponse) -> Unit): Boolean {
        // Matching is an exact, case-sensitive string comparison on request.api; for example
        // "Login" falls to else and returns false.
        when (request.api) {
            "login" -> loginAPI.login(request, callback)
            "setSelfInfo" -> loginAPI.setSelfInfo(request, callback)
            "logout" -> loginAPI.logout(request, callback)
            else -> return false
        }
        // Reached only when a branch above ran. The true it returns is what stops callAPI from
        // trying the later groups.
        return true
    }

    /**
     * This group claims the plain name "reset". Because callAPI asks it before the device group, a
     * request named "reset" is forwarded to liveListAPI.
     */
    private fun handleLiveListAPI(request: HybridRequest, callback: (HybridResponse) -> Unit): Boolean {
        when (request.api) {
            "fetchLiveList" -> liveListAPI.fetchLiveList(request, callback)
            "createLive" -> liveListAPI.createLive(request, callback)
            "updateLiveInfo" -> liveListAPI.updateLiveInfo(request, callback)
            "endLive" -> liveListAPI.endLive(request, callback)
            "joinLive" -> liveListAPI.joinLive(request, callback)
            "leaveLive" -> liveListAPI.leaveLive(request, callback)
            "updateLiveMetaData" -> liveListAPI.updateLiveMetaData(request, callback)
            "queryMetaData" -> liveListAPI.queryMetaData(request, callback)
            "reset" -> liveListAPI.reset(request, callback)
            else -> return false
        }
        return true
    }

    /**
     * This group also lists "reset", but callAPI only asks it after handleLiveListAPI has returned
     * false.
     */
    private fun handleDeviceAPI(request: HybridRequest, callback: (HybridResponse) -> Unit): Boolean {
        when (request.api) {
            "openLocalCamera" -> deviceAPI.openLocalCamera(request, callback)
            "closeLocalCamera" -> deviceAPI.closeLocalCamera(request, callback)
            "switchCamera" -> deviceAPI.switchCamera(request, callback)
            "switchMirror" -> deviceAPI.switchMirror(request, callback)
            "updateVideoQuality" -> deviceAPI.updateVideoQuality(request, callback)
            "startScreenShare" -> deviceAPI.startScreenShare(request, callback)
            "stopScreenShare" -> deviceAPI.stopScreenShare(request, callback)
            "openLocalMicrophone" -> deviceAPI.openLocalMicrophone(request, callback)
            "closeLocalMicrophone" -> deviceAPI.closeLocalMicrophone(request, callback)
            "setAudioRoute" -> deviceAPI.setAudioRoute(request, callback)
            "setOutputVolume" -> deviceAPI.setOutputVolume(request, callback)
            "setCaptureVolume" -> deviceAPI.setCaptureVolume(request, callback)
            "reset" -> deviceAPI.reset(request, callback)
            else -> return false
        }
        return true
    }

    /**
     * The reset here is exposed as "resetBaseBeauty" rather than "reset", so it does not overlap
     * with the plain name claimed by an earlier group.
     */
    private fun handleBaseBeautyAPI(request: HybridRequest, callback: (HybridResponse) -> Unit): Boolean {
        when (request.api) {
            "setSmoothLevel" -> baseBeautyAPI.setSmoothLevel(request, callback)
            "setWhitenessLevel" -> baseBeautyAPI.setWhitenessLevel(request, callback)
            "setRuddyLevel" -> baseBeautyAPI.setRuddyLevel(request, callback)
            "resetBaseBeauty" -> baseBeautyAPI.reset(request, callback)
            else -> return false
        }
        return true
    }

    /**
     * Like the beauty group, this group's reset is reached through its own name,
     * "resetAudioEffect".
     */
    private fun handleAudioEffectAPI(request: HybridRequest, callback: (HybridResponse) -> Unit): Boolean {
        when (request.api) {
            "setAudioChangerType" -> audioEffectAPI.setAudioChangerType(request, callback)
            "setAudioReverbType" -> audioEffectAPI.setAudioReverbType(request, callback)
            "setVoiceEarMonitorEnable" -> audioEffectAPI.setVoiceEarMonitorEnable(request, callback)
            "setVoiceEarMonitorVolume" -> audioEffectAPI.setVoiceEarMonitorVolume(request, callback)
            "resetAudioEffect" -> audioEffectAPI.reset(request, callback)
            else -> return false
        }
        return true
    }

    /**
     * This is the smallest group: only "sendLike" returns true, and any other name returns false.
     */
    private fun handleLikeAPI(request: HybridRequest, callback: (HybridResponse) -> Unit): Boolean {
        when (request.api) {
            "sendLike" -> likeAPI.sendLike(request, callback)
            else -> return false
        }
        return true
    }

    /**
     * Maps three gift names onto giftAPI. Anything else is left for the battle group and the
     * groups after it.
     */
    private fun handleGiftAPI(request: HybridRequest, callback: (HybridResponse) -> Unit): Boolean {
        when (request.api) {
            "setLanguage" -> giftAPI.setLanguage(request, callback)
            "refreshUsableGifts" -> giftAPI.refreshUsableGifts(request, callback)
            "sendGift" -> giftAPI.sendGift(request, callback)
            else -> return false
        }
        return true
    }

    /**
     * Covers both sides of a battle: the requester side (request, cancel, exit) and the receiver
     * side (accept, reject).
     */
    private fun handleBattleAPI(request: HybridRequest, callback: (HybridResponse) -> Unit): Boolean {
        when (request.api) {
            "requestBattle" -> battleAPI.requestBattle(request, callback)   
            "exitBattle" -> battleAPI.exitBattle(request, callback)
            "cancelBattleRequest" -> battleAPI.cancelBattleRequest(request, callback)
            "acceptBattle" -> battleAPI.acceptBattle(request, callback)
            "rejectBattle" -> battleAPI.rejectBattle(request, callback)
            else -> return false
        }
        return true 
    }

    /**
     * Covers both seat flows. Names with "Application" start from an audience request, and names
     * with "Invitation" start from a host invite. "disconnect" is also handled here.
     */
    private fun handleCoGuestAPI(request: HybridRequest, callback: (HybridResponse) -> Unit): Boolean {
        when (request.api) {
            "applyForSeat" -> coGuestAPI.applyForSeat(request, callback)
            "cancelApplication" -> coGuestAPI.cancelApplication(request, callback)
            "acceptApplication" -> coGuestAPI.acceptApplication(request, callback)
            "rejectApplication" -> coGuestAPI.rejectApplication(request, callback)
            "disconnect" -> coGuestAPI.disconnect(request, callback)
            "inviteToSeat" -> coGuestAPI.inviteToSeat(request, callback)
            "cancelInvitation" -> coGuestAPI.cancelInvitation(request, callback)
            "acceptInvitation" -> coGuestAPI.acceptInvitation(request, callback)
            "rejectInvitation" -> coGuestAPI.rejectInvitation(request, callback)
            else -> return false
        }
        return true
    }

    /**
     * Host-to-host connection names. Each one carries the "HostConnection" suffix, so none of them
     * overlaps with the co-guest names above.
     */
    private fun handleCoHostAPI(request: HybridRequest, callback: (HybridResponse) -> Unit): Boolean {
        when (request.api) {
            "requestHostConnection" -> coHostAPI.requestHostConnection(request, callback)
            "cancelHostConnection" -> coHostAPI.cancelHostConnection(request, callback)
            "acceptHostConnection" -> coHostAPI.acceptHostConnection(request, callback)
            "rejectHostConnection" -> coHostAPI.rejectHostConnection(request, callback)
            "exitHostConnection" -> coHostAPI.exitHostConnection(request, callback)
            else -> return false
        }
        return true
    }

    /**
     * Audience management names. The request is passed as-is, so any user identifiers are read by
     * liveAudienceAPI, not here.
     */
    private fun handleLiveAudienceAPI(request: HybridRequest, callback: (HybridResponse) -> Unit): Boolean {
        when (request.api) {
            "fetchAudienceList" -> liveAudienceAPI.fetchAudienceList(request, callback)
            "kickUserOutOfRoom" -> liveAudienceAPI.kickUserOutOfRoom(request, callback)
            "disableSendMessage" -> liveAudienceAPI.disableSendMessage(request, callback)
            "setAdministrator" -> liveAudienceAPI.setAdministrator(request, callback)
            "revokeAdministrator" -> liveAudienceAPI.revokeAdministrator(request, callback)
            else -> return false
        }
        return true
    }

    /**
     * This is the largest group, with twelve names. The remote microphone and camera names control
     * other users, while muteMicrophone and unmuteMicrophone are forwarded under their own names.
     */
    private fun handleLiveSeatAPI(request: HybridRequest, callback: (HybridResponse) -> Unit): Boolean {
        when (request.api) {
            "takeSeat" -> liveSeatAPI.takeSeat(request, callback)
            "leaveSeat" -> liveSeatAPI.leaveSeat(request, callback)
            "kickUserOutOfSeat" -> liveSeatAPI.kickUserOutOfSeat(request, callback)
            "lockSeat" -> liveSeatAPI.lockSeat(request, callback)
            "unlockSeat" -> liveSeatAPI.unlockSeat(request, callback)
            "moveUserToSeat" -> liveSeatAPI.moveUserToSeat(request, callback)
            "openRemoteMicrophone" -> liveSeatAPI.openRemoteMicrophone(request, callback)
            "closeRemoteMicrophone" -> liveSeatAPI.closeRemoteMicrophone(request, callback)
            "muteMicrophone" -> liveSeatAPI.muteMicrophone(request, callback)
            "unmuteMicrophone" -> liveSeatAPI.unmuteMicrophone(request, callback)
            "openRemoteCamera" -> liveSeatAPI.openRemoteCamera(request, callback)
            "closeRemoteCamera" -> liveSeatAPI.closeRemoteCamera(request, callback)
            else -> return false
        }
        return true
    }

    /**
     * This is the last group asked. If it returns false, callAPI falls through to the unknown-api
     * error.
     */
    private fun handleBarrageAPI(request: HybridRequest, callback: (HybridResponse) -> Unit): Boolean {
        when (request.api) {
            "sendTextMessage" -> barrageAPI.sendTextMessage(request, callback)
            "sendCustomMessage" -> barrageAPI.sendCustomMessage(request, callback)
            "appendLocalTip" -> barrageAPI.appendLocalTip(request, callback)
            else -> return false
        }
        return true
    }

    /**
     * Failures created here always carry the code -1, whatever the cause. Callers tell them apart
     * only by the api and message fields.
     */
    private fun sendErrorResponse(callback: (HybridResponse) -> Unit, api: String, message: String) {
        callback.invoke(HybridResponse.failure(api, -1, message))
    }

    /**
     * Always ends in exactly one path: a parse error response, a forward to a handler, or an
     * unknown-api response. No exception from parsing escapes this method.
     */
    fun callAPI(json: String, callback: (HybridResponse) -> Unit) {
        // A parse exception is turned into null, so it takes the same error path as a null result
        // from fromJson.
        val request = try {
            sharedGson.fromJson(json, HybridRequest::class.java)
        } catch (e: Exception) {
            null
        }
        // The request is unavailable at this point, so the error is labelled with api "unknown"
        // rather than a real name.
        if (request == null) {
            sendErrorResponse(callback, "unknown", "Json parse failed")
            return
        }

        when {
            // The groups are asked in this fixed order, and the first one to return true ends the
            // search. Reordering these lines changes which object receives any name listed in more
            // than one group, such as "reset".
            handleLoginAPI(request, callback) -> return
            handleLiveListAPI(request, callback) -> return
            handleDeviceAPI(request, callback) -> return
            handleBaseBeautyAPI(request, callback) -> return
            handleAudioEffectAPI(request, callback) -> return
            handleLikeAPI(request, callback) -> return
            handleGiftAPI(request, callback) -> return
            handleBattleAPI(request, callback) -> return
            handleCoGuestAPI(request, callback) -> return
            handleCoHostAPI(request, callback) -> return
            handleLiveAudienceAPI(request, callback) -> return
            handleLiveSeatAPI(request, callback) -> return
            handleBarrageAPI(request, callback) -> return
        }

        // Reached only after all thirteen handlers have returned false. For example, an api of
        // "foo" produces the failure ("foo", -1, "Unknown api: foo").
        sendErrorResponse(callback, request.api, "Unknown api: ${request.api}")
    }
}
