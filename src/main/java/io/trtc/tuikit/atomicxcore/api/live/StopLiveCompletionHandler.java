/*
 * Callback pair for stopping a live session: success carries the session statistics, and failure
 * carries an error code and description.
 */
package io.trtc.tuikit.atomicxcore.api.live;

import live.conference.StopLiveStatistics;

public interface StopLiveCompletionHandler {

    void onSuccess(StopLiveStatistics statistics);

    void onFailure(int code, String desc);
}
