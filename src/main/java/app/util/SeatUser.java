package app.util;

/**
 * Element type of the deprecated onSeatListChanged lists; all fields start null.
 */
public final class SeatUser {
    public String userId = null;
    
    public String userName = null;
    
    public String cardInfo = null;

    // The seat's place and state, as the deprecated live view's seat list fills them.
    public int index;

    public String name = null;

    public String roomId = null;

    public boolean isLock;

    public boolean allowOpenCamera = true;

    public boolean allowOpenMicrophone = true;
}
