// Stand-in for the IM SDK (com.tencent.imsdk.v2), which is a native library talking to a cloud
// service and cannot run here: part of a small in-memory IM service, called members only.
package com.tencent.imsdk.v2;

/** Base of message elements; holds the progress type of downloads. */
public class V2TIMElem implements java.io.Serializable {
    /** Bytes done of bytes total. */
    public static class V2ProgressInfo {
        private final long currentSize;
        private final long totalSize;

        public V2ProgressInfo(long currentSize, long totalSize) {
            this.currentSize = currentSize;
            this.totalSize = totalSize;
        }

        public long getCurrentSize() {
            return currentSize;
        }

        public long getTotalSize() {
            return totalSize;
        }
    }

    /** Copies a local file to the path the caller asked for, as the download of a file the service holds. */
    static void copyFile(String from, String to, V2TIMDownloadCallback callback) {
        if (from == null || to == null) {
            if (callback != null) callback.onError(6017, "invalid path");
            return;
        }
        try {
            java.io.File src = new java.io.File(from);
            java.io.File dst = new java.io.File(to);
            if (!src.getCanonicalPath().equals(dst.getCanonicalPath())) {
                if (dst.getParentFile() != null) dst.getParentFile().mkdirs();
                java.nio.file.Files.copy(src.toPath(), dst.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            }
            if (callback != null) {
                callback.onProgress(new V2ProgressInfo(src.length(), src.length()));
                callback.onSuccess();
            }
        } catch (java.io.IOException e) {
            if (callback != null) callback.onError(6001, e.getMessage() == null ? "" : e.getMessage());
        }
    }
}
