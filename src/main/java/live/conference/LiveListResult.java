package live.conference;

import java.util.List;

/**
 * One page of the live list, and the cursor of the next page ("" after the last).
 */
public final class LiveListResult {
    public String cursor;

    public List<LiveRoomInfo> liveInfoList;
}
