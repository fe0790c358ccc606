// Stand-in for the IM SDK class of this name: a plain value object of the in-memory IM service (see V2TIMManager).
package com.tencent.imsdk.v2;

/** A video of a message and its snapshot. */
public class V2TIMVideoElem extends V2TIMElem {
    String videoPath;
    String videoUUID;
    int videoSize;
    int duration;
    String snapshotPath;
    String snapshotUUID;
    int snapshotWidth;
    int snapshotHeight;

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoUUID() {
        return videoUUID;
    }

    public void setVideoUUID(String videoUUID) {
        this.videoUUID = videoUUID;
    }

    public int getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(int videoSize) {
        this.videoSize = videoSize;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getSnapshotPath() {
        return snapshotPath;
    }

    public void setSnapshotPath(String snapshotPath) {
        this.snapshotPath = snapshotPath;
    }

    public String getSnapshotUUID() {
        return snapshotUUID;
    }

    public void setSnapshotUUID(String snapshotUUID) {
        this.snapshotUUID = snapshotUUID;
    }

    public int getSnapshotWidth() {
        return snapshotWidth;
    }

    public void setSnapshotWidth(int snapshotWidth) {
        this.snapshotWidth = snapshotWidth;
    }

    public int getSnapshotHeight() {
        return snapshotHeight;
    }

    public void setSnapshotHeight(int snapshotHeight) {
        this.snapshotHeight = snapshotHeight;
    }

    /**
     * Hands videoPath and path to V2TIMElem.copyFile; the SDK instead downloads the video from its
     * cloud service to path.
     */
    public void downloadVideo(String path, V2TIMDownloadCallback callback) {
        V2TIMElem.copyFile(videoPath, path, callback);
    }

    /**
     * Likewise passes snapshotPath to V2TIMElem.copyFile instead of downloading the snapshot.
     */
    public void downloadSnapshot(String path, V2TIMDownloadCallback callback) {
        V2TIMElem.copyFile(snapshotPath, path, callback);
    }
}
