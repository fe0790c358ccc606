package app.util;

import java.util.Map;

/**
 * A text message sent in a room.
 */
public final class TextMessage {
    public String roomId;
    public UserInfo2 sender;
    public String textContent;
    public Map<String, String> extensionInfo;
}
