/*
 * Sends smoothing, whitening and ruddiness levels to the room engine's beauty manager and records
 * each in an Int state flow read through BaseBeautyState. Each setter takes a Float and sends it
 * unchanged, but the state keeps it truncated toward zero, so 4.7 reaches the engine as 4.7 and is
 * shown as 4. reset sets all three levels back to 0.
 */
package io.trtc.tuikit.atomicxcore.impl.device

import app.room.engine.RoomEngineManager
import io.trtc.tuikit.atomicxcore.api.device.BaseBeautyState
import io.trtc.tuikit.atomicxcore.api.device.BaseBeautyStore
import io.trtc.tuikit.atomicxcore.api.view.LoggerFactory
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Smoothing, whitening and ruddiness of the local camera picture, set on the room engine's beauty
 * manager and kept as state.
 */
class BaseBeautyStoreImpl : BaseBeautyStore() {
    private val logger = LoggerFactory.getLogger("AtomicXCore-Device", "BaseBeautyStoreImpl")
    /**
     * All three levels start at 0, the value reset restores.
     */
    private val smooth = MutableStateFlow(0)
    private val whiteness = MutableStateFlow(0)
    private val ruddy = MutableStateFlow(0)

    override val baseBeautyState = BaseBeautyState(smooth, whiteness, ruddy)

    /**
     * This is looked up again on every call rather than held, so it always uses the engine the
     * manager currently holds.
     */
    private val beauty get() = RoomEngineManager.getInstance().engine.getTrtcCloud().getBeautyManager()

    override fun setSmoothLevel(smoothLevel: Float) {
        logger.info("API: setSmoothLevel $smoothLevel")
        beauty.setBeautyLevel(smoothLevel)
        smooth.value = smoothLevel.toInt()
    }

    override fun setRuddyLevel(ruddyLevel: Float) {
        logger.info("API: setRuddyLevel $ruddyLevel")
        beauty.setRuddyLevel(ruddyLevel)
        ruddy.value = ruddyLevel.toInt()
    }

    override fun setWhitenessLevel(whitenessLevel: Float) {
        logger.info("API: setWhitenessLevel $whitenessLevel")
        beauty.setWhitenessLevel(whitenessLevel)
        whiteness.value = whitenessLevel.toInt()
    }

    /**
     * reset goes through the public setters, so each reset level is logged and sent to the engine
     * as well as stored.
     */
    override fun reset() {
        setSmoothLevel(0f)
        setWhitenessLevel(0f)
        setRuddyLevel(0f)
    }

    companion object {
        val instance: BaseBeautyStoreImpl by lazy { BaseBeautyStoreImpl() }
    }
}
