package io.trtc.tuikit.atomicxcore.api.room

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.ListResultCompletionHandler
import io.trtc.tuikit.atomicxcore.impl.room.RoomParticipantStoreImpl
import io.trtc.tuikit.atomicxcore.impl.room.RoomSessionRegistry
import io.trtc.tuikit.atomicxcore.impl.room.RoomStoreImpl
import java.util.concurrent.ConcurrentHashMap

/**
 * Instances come only from shared(). The internal constructor keeps implementations inside this
 * module.
 */
abstract class RoomStore internal constructor() {
    /**
     * Room state (scheduled room list, current room info, etc.)
     */
    abstract val state: RoomState

    /**
     * Add room event listener.
     *
     * @param listener Room event listener
     */
    abstract fun addRoomListener(listener: RoomListener)

    /**
     * Remove room event listener.
     *
     * @param listener Room event listener
     */
    abstract fun removeRoomListener(listener: RoomListener)

    /**
     * Create and join room.
     *
     * - Starts a new room and automatically joins it after creation.
     *
     * @param roomID Room ID
     * @param options Options for the new room.
     * @param completion Callback invoked on success or failure.
     */
    abstract fun createAndJoinRoom(
        roomID: String, options: CreateRoomOptions, completion: CompletionHandler?
    )

    /**
     * Join an existing room.
     *
     * @param roomID Room ID
     * @param password Optional password
     * @param completion Callback invoked on success or failure.
     */
    abstract fun joinRoom(
        roomID: String,
        password: String = "",
        completion: CompletionHandler?
    )

    /**
     * Leave the current room.
     *
     * @param completion Callback invoked on success or failure.
     */
    abstract fun leaveRoom(completion: CompletionHandler?)

    /**
     * Get room information.
     *
     * @param roomID Room ID
     * @param completion Callback invoked on success or failure. Returns room info on success.
     */
    abstract fun getRoomInfo(roomID: String, completion: GetRoomInfoCompletionHandler?)

    /**
     * Update room information.
     *
     * @param roomID Room ID
     * @param options Updated room options.
     * @param modifyFlagList Updated flag list.
     * @param completion Callback invoked on success or failure.
     */
    abstract fun updateRoomInfo(
        roomID: String,
        options: UpdateRoomOptions,
        modifyFlagList: List<UpdateRoomOptions.ModifyFlag>,
        completion: CompletionHandler?
    )

    /**
     * End the current room.
     *
     * @param completion Callback invoked on success or failure.
     */
    abstract fun endRoom(completion: CompletionHandler?)

    /**
     * Get pending call list.
     *
     * - Supports cursor-based pagination.
     *
     * @param roomID Room ID
     * @param cursor Pagination cursor.
     * @param completion Callback invoked on success or failure. Returns list of pending calls on success.
     */
    abstract fun getPendingCalls(roomID: String, cursor: String, completion: ListResultCompletionHandler<RoomCall?>?)

    /**
     * Call a user to join a room (send call request).
     *
     * @param roomID Room ID
     * @param userIDList List of user IDs to call
     * @param timeout Call timeout.
     * @param message Call message content (Optional).
     * @param completion Callback invoked on success or failure.
     */
    abstract fun callUserToRoom(
        roomID: String,
        userIDList: List<String>,
        timeout: Int = 0,
        message: String? = null,
        completion: CallUserToRoomCompletionHandler
    )

    /**
     * Cancel a call request.
     *
     * @param roomID Room ID
     * @param userIDList List of user IDs to cancel call
     * @param completion Callback invoked on success or failure.
     */
    abstract fun cancelCall(roomID: String, userIDList: List<String>, completion: CompletionHandler?)

    /**
     * Accept a call request (accepts an invitation to join a room).
     *
     * @param roomID Room ID
     * @param completion Callback invoked on success or failure.
     */
    abstract fun acceptCall(roomID: String, completion: CompletionHandler?)

    /**
     * Reject a call request.
     *
     * @param roomID Room ID
     * @param reason Reason for rejection.
     * @param completion Callback invoked on success or failure.
     */
    abstract fun rejectCall(roomID: String, reason: CallRejectionReason, completion: CompletionHandler?)

    /**
     * Reset the Store.
     */
    abstract fun reset()

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        @Throws(Exception::class)
        fun shared(): RoomStore {
            val registry = RoomSessionRegistry.instance
            val result: RoomStore
            // RoomStore maps to RoomStoreImpl.shared. This is the same instance
            // RoomParticipantStore.create returns when asked for RoomStore, so both entry points
            // agree.
            if (RoomStore::class.java.name == RoomStore::class.java.name) {
                result = RoomStoreImpl.storeLazy.value
            } else {
                // One store instance per type is cached for each room
                val roomStores = registry.stores.getOrPut("") { ConcurrentHashMap() }
                // The key is the class name inside the per-room map shared with
                // RoomParticipantStore.create. Only one instance per type is kept there.
                val key = RoomStore::class.java.name
                var store: Any? = roomStores[key]
                if (store == null) {
                    // Only RoomParticipantStoreImpl can be constructed here, so any other
                    // requested type throws and nothing is cached.
                    if (RoomStore::class.java.name != RoomParticipantStore::class.java.name) {
                        throw Exception("type is not supported")
                    }
                    store = RoomParticipantStoreImpl("")
                    // The instance is cached before the cast so later calls find it instead of
                    // creating another.
                    roomStores[key] = store
                }
                // The as cast throws ClassCastException if the cached object is not a RoomStore.
                result = store as RoomStore
            }
            return result
        }
    }

    // ========== Scheduled Room ==========
    /**
     * Schedule a room.
     *
     * @param roomID Scheduled room ID
     * @param options Scheduled room options.
     * @param completion Callback invoked on success or failure.
     */
    abstract fun scheduleRoom(
        roomID: String, options: ScheduleRoomOptions, completion: CompletionHandler?
    )

    /**
     * Update a scheduled room.
     *
     * @param roomID Scheduled room ID
     * @param options New scheduled room options.
     * @param modifyFlagList Modify flag list.
     * @param completion Callback invoked on success or failure.
     */
    abstract fun updateScheduledRoom(
        roomID: String,
        options: ScheduleRoomOptions,
        modifyFlagList: List<ScheduleRoomOptions.ModifyFlag>,
        completion: CompletionHandler?
    )

    /**
     * Delete a scheduled room.
     *
     * @param roomID Scheduled room ID
     * @param completion Callback invoked on success or failure.
     */
    abstract fun cancelScheduledRoom(roomID: String, completion: CompletionHandler?)

    /**
     * Get scheduled room list.
     *
     * - Supports cursor-based pagination.
     *
     * @param cursor Pagination cursor.
     * @param completion Callback invoked on success or failure. Returns list of scheduled rooms on success.
     */
    abstract fun getScheduledRoomList(cursor: String, completion: ListResultCompletionHandler<RoomInfo?>?)

    /**
     * Add scheduled room attendees.
     *
     * @param roomID Scheduled room ID
     * @param userIDList List of user IDs to add
     * @param completion Callback invoked on success or failure.
     */
    abstract fun addScheduledAttendees(roomID: String, userIDList: List<String>, completion: CompletionHandler?)

    /**
     * Remove scheduled room attendees.
     *
     * @param roomID Scheduled room ID
     * @param userIDList List of user IDs to remove
     * @param completion Callback invoked on success or failure.
     */
    abstract fun removeScheduledAttendees(
        roomID: String, userIDList: List<String>, completion: CompletionHandler?
    )

    /**
     * Get scheduled room attendees.
     *
     * - Supports cursor-based pagination.
     *
     * @param roomID Scheduled room ID
     * @param cursor Pagination cursor.
     * @param completion Callback invoked on success or failure. Returns list of room users on success.
     */
    abstract fun getScheduledAttendees(roomID: String, cursor: String, completion: ListResultCompletionHandler<RoomUser?>?)
}
