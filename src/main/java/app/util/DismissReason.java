/*
 * Reasons passed to onRoomDismissed when a room is dismissed.
 */
package app.util;

public enum DismissReason {
    BY_OWNER,
    BY_SERVER,
}
