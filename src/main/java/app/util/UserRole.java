/*
 * User roles with codes 0 to 2; UserInfo2 defaults to GENERAL_USER.
 */
package app.util;

public enum UserRole {
    ROOM_OWNER(0),
    MANAGER(1),
    GENERAL_USER(2);

    public final int value;

    private UserRole(int value) {
        this.value = value;
    }
}
