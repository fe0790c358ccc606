package live.conference;

import app.util.SeatInfo2;

import java.util.List;

/**
 * 预约任务信息
 */
public final class ConferenceInfo {
    /** 预约任务所有者 */
    public SeatInfo2 owner;

    /** 预约任务状态 */
    public ConferenceStatus status;

    /** 接收预约任务的用户列表 */
    public List attendees;

    /** 该任务总的接收者数量 */
    public int attendeeCount;

    /** 预约任务开始时间 */
    public long startTime;

    /** 预约任务结束时间 */
    public long endTime;
}
