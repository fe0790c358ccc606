/*
 * Who changed a user's audio or video state: self or admin.
 */
package app.util;

public enum OperatorType {
    BY_SELF,
    BY_ADMIN,
}
