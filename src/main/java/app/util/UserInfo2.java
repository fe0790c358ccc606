/*
 * Mutable user record. The role defaults to GENERAL_USER, and nameCard starts as a string, not
 * null.
 */
package app.util;

public final class UserInfo2 {
    public String userId = null;
    public String userName = null;
    public String avatarUrl = null;
    public UserRole userRole = UserRole.GENERAL_USER;
    public String nameCard = "";
}
