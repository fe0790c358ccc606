/*
 * Defines the participant-management API of a room: a state holder, listener registration, and
 * calls that act on participants' devices, messages, roles, name cards and metadata, all but
 * muteMicrophone reporting through an optional completion handler. The create factory resolves a
 * store through the shared session registry, where each room ID maps to a table of stores keyed by
 * type name. The first request for a room builds an implementation bound to that room ID and
 * caches it, and later requests for the same ID return that same instance.
 */
package io.trtc.tuikit.atomicxcore.api.room

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.ListResultCompletionHandler
import io.trtc.tuikit.atomicxcore.api.device.DeviceType
import io.trtc.tuikit.atomicxcore.impl.room.RoomParticipantStoreImpl
import io.trtc.tuikit.atomicxcore.impl.room.RoomSessionRegistry
import io.trtc.tuikit.atomicxcore.impl.room.RoomStoreImpl
import java.util.concurrent.ConcurrentHashMap

/**
 * The internal constructor keeps subclasses inside this module, so callers outside it obtain
 * instances through create.
 */
abstract class RoomParticipantStore internal constructor() {
    abstract val state: RoomParticipantState

    abstract fun addRoomParticipantListener(listener: RoomParticipantListener)

    abstract fun removeRoomParticipantListener(listener: RoomParticipantListener)

    companion object {
        @JvmStatic
        @Throws(Exception::class)
        fun create(roomID: String): RoomParticipantStore {
            val registry = RoomSessionRegistry.instance
            val result: RoomParticipantStore
            if (RoomParticipantStore::class.java.name == RoomStore::class.java.name) {
                result = RoomStoreImpl.storeLazy.value as RoomParticipantStore
            } else {
                // One store instance per type is cached for each room
                val roomStores = registry.stores.getOrPut(roomID) { ConcurrentHashMap() }
                // The key is the abstract type's class name, so one room's table can hold a store
                // of each type side by side.
                val key = RoomParticipantStore::class.java.name
                var store: Any? = roomStores[key]
                // On a miss, the new implementation is bound to roomID and put in the room's
                // table; a later create with the same ID finds it here, while another ID gets its
                // own instance.
                if (store == null) {
                    if (RoomParticipantStore::class.java.name != RoomParticipantStore::class.java.name) {
                        throw Exception("type is not supported")
                    }
                    store = RoomParticipantStoreImpl(roomID)
                    roomStores[key] = store
                }
                result = store as RoomParticipantStore
            }
            return result
        }
    }

    abstract fun acceptOpenDeviceInvitation(type: String, deviceType: DeviceType, completion: CompletionHandler?)

    abstract fun approveOpenDeviceRequest(
        deviceType: DeviceType, userID: String, completion: CompletionHandler?
    )

    abstract fun cancelOpenDeviceInvitation(
        type: String, deviceType: DeviceType, completion: CompletionHandler?
    )

    abstract fun cancelOpenDeviceRequest(deviceType: DeviceType, completion: CompletionHandler?)

    abstract fun closeParticipantDevice(
        type: String, deviceType: DeviceType, completion: CompletionHandler?
    )

    abstract fun declineOpenDeviceInvitation(
        type: String, deviceType: DeviceType, completion: CompletionHandler?
    )

    abstract fun disableAllDevices(deviceType: DeviceType, disabled: Boolean, completion: CompletionHandler?)

    abstract fun disableAllMessages(disabled: Boolean, completion: CompletionHandler?)

    abstract fun disableUserMessage(userID: String, disabled: Boolean, completion: CompletionHandler?)

    abstract fun getParticipantList(cursor: String, completion: ListResultCompletionHandler<RoomParticipant>?)

    abstract fun inviteToOpenDevice(
        userID: String, deviceType: DeviceType, timeoutSeconds: Int = 0, completion: CompletionHandler?
    )

    abstract fun kickUser(userID: String, completion: CompletionHandler?)

    /**
     * Unlike unmuteMicrophone, this takes no completion handler, so the caller gets no success or
     * failure result from it.
     */
    abstract fun muteMicrophone()

    abstract fun rejectOpenDeviceRequest(deviceType: DeviceType, userID: String, completion: CompletionHandler?)

    abstract fun requestToOpenDevice(
        deviceType: DeviceType, timeoutSeconds: Int = 0, completion: CompletionHandler?
    )

    abstract fun revokeAdmin(userID: String, completion: CompletionHandler?)

    abstract fun setAdmin(userID: String, completion: CompletionHandler?)

    abstract fun transferOwner(userID: String, completion: CompletionHandler?)

    abstract fun unmuteMicrophone(completion: CompletionHandler?)

    abstract fun updateParticipantMetaData(
        userID: String, metaData: HashMap<String, ByteArray?>?, completion: CompletionHandler?
    )

    abstract fun updateParticipantNameCard(userID: String, nameCard: String, completion: CompletionHandler?)
}
