/*
 * Reasons passed to onKickedOutOfRoom, carrying no integer codes.
 */
package app.util;

public enum KickedReason {
    BY_ADMIN,
    BY_LOGGED_ON_OTHER_DEVICE,
    BY_SERVER,
    NETWORK_DISCONNECTED,
    JOIN_ROOM_STATUS_INVALID_DURING_OFFLINE,
    COUNT_OF_JOINED_ROOMS_EXCEED_LIMIT,
}
