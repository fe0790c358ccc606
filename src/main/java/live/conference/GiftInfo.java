package live.conference;

/**
 * A gift of the live room's catalogue.
 */
public final class GiftInfo {
    public String giftId = "";
    public String name = "";
    public String desc = "";
    public String iconUrl = "";
    public String resourceUrl = "";
    public int level;
    public int coins;
}
