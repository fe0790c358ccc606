package app.util;

/**
 * Element type of the deprecated onSeatListChanged lists; all fields start null.
 */
public final class SeatUser {
    public String userId = null;
    
    public String userName = null;
    
    public String cardInfo = null;
}
