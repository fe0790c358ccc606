/*
 * Names of changed user fields, listed in onUserInfoChanged's modifiedFlags.
 */
package app.util;

public enum UserInfoField {
    NONE,
    USER_ROLE,
    NAME_CARD,
}
