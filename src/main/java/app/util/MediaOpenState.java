/*
 * Media open states carrying integer codes 0 to 2 in value.
 */
package app.util;

public enum MediaOpenState {
    OPENED(0),
    CLOSED_BY_SELF(1),
    CLOSED_BY_ADMIN(2),
    ;

    public final int value;

    private MediaOpenState(int value) {
        this.value = value;
    }
}
