/*
 * Mutable custom room message, sent through sendCustomMessage and received through
 * onReceiveCustomMessage.
 */
package app.util;

public final class CustomMessage {
    public String senderId;
    public String message;
    public String roomId;
    public UserInfo2 sender;
    public String businessId;
    public String data;
}
