// Stand-in for the IM SDK (com.tencent.imsdk.v2), which is a native library talking to a cloud
// service and cannot run here: part of a small in-memory IM service, called members only.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/** An image of a message, held as its original, large and thumb sizes (here all the one local file). */
public class V2TIMImageElem extends V2TIMElem {
    public static final int V2TIM_IMAGE_TYPE_ORIGIN = 0;
    public static final int V2TIM_IMAGE_TYPE_THUMB = 1;
    public static final int V2TIM_IMAGE_TYPE_LARGE = 2;

    private String path;
    private final List<V2TIMImage> imageList = new ArrayList<>();

    V2TIMImageElem(String path, String uuid, int width, int height, int size) {
        this.path = path;
        for (int type : new int[]{V2TIM_IMAGE_TYPE_ORIGIN, V2TIM_IMAGE_TYPE_LARGE, V2TIM_IMAGE_TYPE_THUMB}) {
            imageList.add(new V2TIMImage(path, uuid, type, width, height, size));
        }
    }

    public String getPath() {
        return path;
    }

    public List<V2TIMImage> getImageList() {
        return imageList;
    }

    /** One size of the image. */
    public static class V2TIMImage implements java.io.Serializable {
        private final String source;
        private final String uuid;
        private final int type;
        private final int width;
        private final int height;
        private final int size;

        V2TIMImage(String source, String uuid, int type, int width, int height, int size) {
            this.source = source;
            this.uuid = uuid;
            this.type = type;
            this.width = width;
            this.height = height;
            this.size = size;
        }

        public String getUUID() {
            return uuid;
        }

        public int getType() {
            return type;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public int getSize() {
            return size;
        }

        public String getUrl() {
            return source;
        }

        public void downloadImage(String path, V2TIMDownloadCallback callback) {
            V2TIMElem.copyFile(source, path, callback);
        }
    }
}
