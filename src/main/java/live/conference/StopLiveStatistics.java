package live.conference;

/**
 * What a live room's run added up to, answered when its owner stops it.
 */
public final class StopLiveStatistics {
    public String roomId = "";
    public long liveDuration;
    public int totalViewers;
    public int totalGiftsSent;
    public int totalGiftCoins;
    public int totalUniqueGiftSenders;
    public int totalLikesReceived;
    public int totalMessageSent;
}
