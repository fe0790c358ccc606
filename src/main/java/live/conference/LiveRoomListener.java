/*
 * Empty-default callbacks for room info edits and statistics updates; each reports which fields or
 * statistic types changed.
 */
package live.conference;

import java.util.List;

public abstract class LiveRoomListener {
    public void onLiveInfoChanged(LiveRoomInfo liveInfo, List<RoomInfoField> fields) {}
    public void onLiveStatisticsChanged(String roomId, StopLiveStatistics statistics, List<StatisticsType> types) {}
}
